/*
 * Groups stateless helpers: an install check against a fixed package name, conversion to Joda
 * LocalDate, deep copies through serialization, dp-to-pixel conversion, the first day of the week
 * stored in PreferenceStore, keyboard hiding, HTML highlighting of search matches and URL opening.
 * getFirstDayOfWeek stores names from dayToName and later reads them back through nameToDay, so
 * those two mappings must stay in step.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.browser.UrlOpener
import androidx.core.os.ConfigurationCompat
import app.logging.ErrorReporter
import storage.PreferenceStore
import app.settings.WeekDay
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Random
import org.joda.time.LocalDate

object AppUtils {

    private val random = Random()

    /**
     * Looks up the app registered under the fixed package name. If the running package name is
     * non-empty and differs from it, the method throws a NullPointerException when that APK file
     * was last modified more than 30 days ago, and otherwise only reports the mismatch. Any
     * exception during the lookup, including a missing package, is swallowed, so the check then
     * passes.
     */
    fun verifyInstallation(context: Context) {
        var invalid = false
        try {
            val ai = context.packageManager.getApplicationInfo("com.garsalio.period", 0)
            val appFile = ai.sourceDir
            val lastUpdateTime = LocalDate(File(appFile).lastModified())
            val packageName = context.packageName
            if (!packageName.isNullOrEmpty() && "com.garsalio.period" != packageName) {
                val now = LocalDate()
                if (lastUpdateTime.isBefore(now.minusDays(30))) {
                    invalid = true
                } else {
                    ErrorReporter.report(Exception("package"))
                }
            }
        } catch (ignored: Exception) {
        }
        if (invalid) {
            throw NullPointerException()
        }
    }

    /**
     * Reads the fields in the default time zone. Calendar months are zero-based, hence the +1: a
     * January date gives month 1.
     */
    fun toLocalDate(date: Date): LocalDate {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = date
        return LocalDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DATE)
        )
    }

    /**
     * Writes the object to an in-memory byte stream and reads it back, so every object in its
     * graph must be Serializable. Any failure, such as a NotSerializableException, is wrapped in a
     * RuntimeException.
     */
    fun deepCopy(serializable: Serializable): Serializable {
        var oos: ObjectOutputStream? = null
        var ois: ObjectInputStream? = null
        return try {
            val bos = ByteArrayOutputStream()
            oos = ObjectOutputStream(bos)
            oos.writeObject(serializable)
            oos.flush()
            val bin = ByteArrayInputStream(bos.toByteArray())
            ois = ObjectInputStream(bin)
            return ois.readObject() as Serializable
        } catch (e: Exception) {
            throw RuntimeException("Unable to copy object", e)
        } finally {
            // Errors while closing are ignored, so they never hide the copy's result or its
            // exception.
            try {
                oos?.close()
                ois?.close()
            } catch (ex: IOException) {
            }
        }
    }

    /**
     * Scales by the display density; for example, 16 dp at a density of 2.0 gives 32 px.
     */
    fun dpToPx(dp: Float, resources: Resources): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }

    fun getInstallDate(context: Context): LocalDate {
        try {
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            return LocalDate(packageInfo.firstInstallTime)
        } catch (e: PackageManager.NameNotFoundException) {
            // Falls back to today when the package info cannot be found.
            return LocalDate()
        }

    }

    /**
     * Takes Calendar day constants. Any day other than the listed ones is stored as SUNDAY, so a
     * locale whose week starts on Friday is read back as Sunday.
     */
    fun dayToName(day: Int): String {
        return when (day) {
            0, 7 -> "SATURDAY"
            2 -> "MONDAY"
            else -> "SUNDAY"
        }
    }

    /**
     * Returns Calendar constants: SATURDAY 7, MONDAY 2, anything else 1 (Sunday). valueOf throws
     * IllegalArgumentException for a name that is not a WeekDay.
     */
    fun nameToDay(name: String): Int {
        return when (WeekDay.valueOf(name.toUpperCase())) {
            WeekDay.SATURDAY -> 7
            WeekDay.MONDAY -> 2
            else -> 1
        }
    }

    /**
     * When no setting is stored yet, the first day is taken from the primary locale's Calendar and
     * its name is saved; later calls read the stored name instead.
     */
    fun getFirstDayOfWeek(context: Context): Int {
        val settings = PreferenceStore.getInstance()
        val day: Int
        val firstDayOfWeek = settings.firstDayOfWeek
        if (firstDayOfWeek == null || firstDayOfWeek.isEmpty()) {
            val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
            day = Calendar.getInstance(locale).firstDayOfWeek
            settings.firstDayOfWeek = dayToName(day)
        } else {
            day = nameToDay(firstDayOfWeek)
        }
        return day
    }

    fun hideKeyboard(view: View?, context: Context?) {
        // Does nothing if either argument is null.
        if (view == null || context == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Wraps each case-insensitive match of the query in a font tag while keeping the text's own
     * casing. For example, "Cat cat" with query "cat" and color "red" gives <font
     * color="red">Cat</font> <font color="red">cat</font>.
     */
    fun highlightText(text: String, query: String?, color: String): String {
        if (query == null || query.isEmpty()) return text
        var start = 0
        val sb = StringBuilder()
        while (true) {
            // we need this to allow case insensitive search; matching char by char keeps the
            // indices those of the original text
            val matchStart = text.indexOf(query, start, ignoreCase = true)
            if (matchStart == -1) {
                sb.append(text.substring(start, text.length))
                return sb.toString()
            }
            sb.append(text.substring(start, matchStart))
            sb.append("<font color=\"").append(color).append("\">")
            sb.append(text.substring(matchStart, matchStart + query.length))
            sb.append("</font>")
            // Resuming at the end of the match keeps matches from overlapping: in "aaa", the query
            // "aa" highlights only the first two characters.
            start = matchStart + query.length
        }
    }

    fun maxDate(date1: LocalDate, date2: LocalDate): LocalDate {
        // Equal dates return date2.
        return if (date1.isAfter(date2)) date1 else date2
    }

    fun openUrl(context: Context, url: String) {
        UrlOpener(context, url).open()
    }

}
