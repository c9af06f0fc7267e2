/*
 * Finds the device's country as a lowercase two-letter code. It tries the SIM country first, then
 * the network country, which on CDMA phones comes from a system property, then the primary
 * locale's country, and finally "us". A source is used only when it yields exactly two characters.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Returns country code in ISO 3166-1 alpha-2 format.
 */
object CountryUtils {

    /**
     * Reads the CDMA home operator property through reflection on the hidden SystemProperties
     * class. Its first three digits are taken as the mobile country code and looked up in a fixed
     * table of uppercase codes. An unlisted code, a value shorter than three characters or any
     * reflection failure gives null.
     */
    @SuppressLint("PrivateApi")
    private fun getCdmaCountry(): String? {
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getProperty = systemProperties.getMethod("get", String::class.java)
            // The get method is static, so the receiver passed to invoke is ignored.
            val operator =
                getProperty.invoke(systemProperties, "ro.cdma.home.operator.numeric") as String
            val mcc = operator.substring(0, 3)
            when (Integer.parseInt(mcc)) {
                204 -> return "NL"
                232 -> return "AT"
                247 -> return "LV"
                255 -> return "UA"
                262 -> return "DE"
                283 -> return "AM"
                310, 311, 312, 316 -> return "US"
                330 -> return "PR"
                414 -> return "MM"
                434 -> return "UZ"
                450 -> return "KR"
                455 -> return "MO"
                460 -> return "CN"
                619 -> return "SL"
                634 -> return "SD"
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    fun getCountryCode(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        telephonyManager?.let {
            telephonyManager.simCountryIso?.let { simCountry ->
                if (simCountry.length == 2) {
                    return simCountry.toLowerCase(Locale.ROOT)
                }
            }

            // CDMA phones use the operator property rather than networkCountryIso.
            val networkCountry = if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                getCdmaCountry()
            } else {
                telephonyManager.networkCountryIso
            }

            networkCountry?.let { country ->
                if (country.length == 2) {
                    return country.toLowerCase(Locale.ROOT)
                }
            }
        }
        // The locale country can be empty, which leads to the "us" fallback.
        val configCountry = context.resources.configuration.locales.get(0).country
        return if (configCountry != null && configCountry.length == 2) configCountry.toLowerCase(Locale.ROOT) else "us"
    }

    fun isRussia(context: Context): Boolean {
        // Compares with a lowercase code, which is the only form getCountryCode returns.
        return getCountryCode(context) == "ru"
    }
}
