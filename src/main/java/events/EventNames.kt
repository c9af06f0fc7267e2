package events

/**
 * Event names posted on the bus, and the groups that screens register for.
 */
object EventNames {
    val periodEvent = "period_changed"
    val intimacyEvent = "intimacy_changed"
    val notesEvent = "notes_changed"
    val settingsChanged = "settings_changed"
    private val pinEvent = "pin_enabled"

    fun pinEnabled() = pinEvent

    fun notesChanged() = notesEvent

    val settingsEvents = arrayOf(settingsChanged, pinEvent)
    val periods = arrayOf(periodEvent, settingsChanged)
    val intimacies = arrayOf(intimacyEvent, settingsChanged)
    val dataChanged = arrayOf(periodEvent, intimacyEvent, notesEvent, settingsChanged)
    val dataChangeEvents = dataChanged
    val firstEvent = periodEvent
    val secondEvent = intimacyEvent
    val thirdEvent = settingsChanged
}
