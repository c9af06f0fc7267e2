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

    /**
     * settingsChanged is in every group, so a screen registered for any group redraws on a
     * settings change.
     */
    val settingsEvents = arrayOf(settingsChanged, pinEvent)
    val periods = arrayOf(periodEvent, settingsChanged)
    val intimacies = arrayOf(intimacyEvent, settingsChanged)
    val dataChangeEvents = arrayOf(periodEvent, intimacyEvent, notesEvent, settingsChanged)
}
