package app.consent

import android.content.Context
import app.util.CountryUtils

/**
 * The user's consent choices, kept in the app's preferences: the first is the agreement to the terms and data
 * processing, the second the agreement to third-party (personalised) use.
 */
class ConsentPrefs(context: Context) {

    private val prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE)
    /**
     * Read once per instance; isNotEea uses this value, not the current country.
     */
    private val country = CountryUtils.getCountryCode(context)

    /**
     * Both choices read false until set.
     */
    fun firstChoice() = prefs.getBoolean(FIRST_CHOICE, false)

    fun setFirstChoice(value: Boolean) = prefs.edit().putBoolean(FIRST_CHOICE, value).apply()

    fun secondChoice() = prefs.getBoolean(SECOND_CHOICE, false)

    fun setSecondChoice(value: Boolean) = prefs.edit().putBoolean(SECOND_CHOICE, value).apply()

    /**
     * The set holds lower-case codes and the test is an exact match, so case matters.
     */
    fun isNotEea() = country !in EEA_COUNTRIES

    /**
     * isConsentGiven and hasConsent both return the first choice.
     */
    fun isConsentGiven() = firstChoice()

    fun isPersonalizationAllowed() = secondChoice()

    fun hasConsent() = firstChoice()

    private companion object {
        const val FIRST_CHOICE = "first_choice"
        const val SECOND_CHOICE = "second_choice"
        val EEA_COUNTRIES = setOf(
            "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "is", "ie", "it", "lv",
            "li", "lt", "lu", "mt", "nl", "no", "pl", "pt", "ro", "sk", "si", "es", "se", "gb", "ch"
        )
    }
}
