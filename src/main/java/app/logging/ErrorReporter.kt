package app.logging

import android.util.Log

/**
 * The app's one error reporter: writes caught errors to the log.
 */
object ErrorReporter {

    fun report(throwable: Throwable) {
        // A null message falls back to the class name, and the stack trace is always logged.
        Log.e("ErrorReporter", throwable.message ?: throwable.javaClass.name, throwable)
    }
}
