/*
 * Stores each setting as a string row through SettingDao. Values are turned back into Boolean, Int
 * or LocalDate when read and stored with toString when written. The typed properties wrap the
 * private get and set, while getAll and putAll move the whole table as a string map. getInstance
 * needs AppContainer.init first and builds a new store when the container's DAO changes.
 */
package storage

import app.cycle.CycleCalculator
import app.data.dao.SettingDao
import app.util.DateUtils
import core.AppContainer
import org.joda.time.LocalDate

/**
 * The app's settings, kept as keys and values in the key_value table.
 */
class PreferenceStore private constructor(private val dao: SettingDao) {

    private fun get(key: String): String? = dao.getByKey(key)?.value

    /**
     * A null value is stored as null, and anything else by its toString, so true becomes "true"
     * and 28 becomes "28".
     */
    private fun set(key: String, value: Any?) = dao.setValue(key, value?.toString())

    private fun getDate(key: String): LocalDate? = get(key)?.let { DateUtils.INSTANCE.parseDate(it) }

    private fun setDate(key: String, date: LocalDate?) = set(key, date?.let { DateUtils.INSTANCE.formatDate(it) })

    var pin: String?
        get() = get("pin")
        set(value) = set("pin", value)

    var securityQuestion: String?
        get() = get("security_question")
        set(value) = set("security_question", value)

    var securityAnswer: String?
        get() = get("security_answer")
        set(value) = set("security_answer", value)

    var firstDayOfWeek: String?
        get() = get("first_day_of_week")
        set(value) = set("first_day_of_week", value)

    /**
     * String?.toBoolean is true only for "true" in any letter case, so a missing row reads as
     * false.
     */
    var isSetupComplete: Boolean
        get() = get("setup_complete").toBoolean()
        set(value) = set("setup_complete", value)

    var privacyAcceptedDate: LocalDate?
        get() = getDate("privacy_accepted_date")
        set(value) = setDate("privacy_accepted_date", value)

    /**
     * A missing row falls back to the calculator's default; a stored value that is not a number
     * throws NumberFormatException.
     */
    var cycleLength: Int
        get() = get("cycle_length")?.toInt() ?: CycleCalculator.defaultCycleLength()
        set(value) = set("cycle_length", value)

    var menstruationLength: Int
        get() = get("menstruation_length")?.toInt() ?: CycleCalculator.defaultMenstruationLength()
        set(value) = set("menstruation_length", value)

    /**
     * Unlike isRated, a missing row reads as true here, and nothing in this class writes it.
     */
    val isAnalyticsAllowed: Boolean
        get() = get("analytics_allowed")?.toBoolean() ?: true

    var isRated: Boolean
        get() = get("rated").toBoolean()
        set(value) = set("rated", value)

    var promptCount: Int
        get() = get("prompt_count")?.toInt() ?: 0
        set(value) = set("prompt_count", value)

    var lastPromptDate: LocalDate?
        get() = getDate("last_prompt_date")
        set(value) = setDate("last_prompt_date", value)

    val storedInstallDate: LocalDate?
        get() = getDate("install_date")

    var lastNotificationDate: LocalDate?
        get() = getDate("last_notification_date")
        set(value) = setDate("last_notification_date", value)

    /**
     * Each row becomes a key-to-value pair; if a key appears twice, the later row wins in the map.
     */
    fun getAll(): Map<String, String> = dao.all.associate { (it as app.model.SettingRecord).key to it.value }

    fun putAll(values: Map<String, *>) = values.forEach { (key, value) -> set(key, value) }

    companion object {
        private var instance: PreferenceStore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): PreferenceStore {
            val dao = AppContainer.getInstance().settingDao
            // This is the same identity check as AppContainer.init: the cached store is kept only
            // while it wraps the current container's SettingDao.
            return instance?.takeIf { it.dao === dao } ?: PreferenceStore(dao).also { instance = it }
        }

        /**
         * Returns the same shared store as getInstance.
         */
        @JvmStatic
        fun create(): PreferenceStore = getInstance()
    }
}
