package analytics;

/**
 * Enumeration for referencing associated in-app event actions.
 */
public enum EventAction {

    /**
     * Dispatched by name(), so renaming a constant changes the recorded action text.
     */
    CLICK,

    OPEN,

    CLOSE,

    CANCEL,

    START,

    STOP,

    PAUSE,

    RESUME,

    RESET,

    ADD,

    REMOVE,

    EDIT,

    SAVE,

    SEND,

    LOAD,

    SHARE,

    REQUEST,

    COMPLETE,

    SUCCESS,

    FAILURE,

    GET
}
