/*
 * Creates Handlers for a Looper, preferring asynchronous ones, and builds one for the main looper
 * when the object is first used.
 */
package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching turns any failure while building this into null, including reflection errors
     * other than NoSuchMethodException, so callers must handle a null handler.
     */
    val mainThreadHandler: MainDispatcher? = runCatching {
        MainThreadHandler(createHandler(Looper.getMainLooper(), async = true))
    }.getOrNull()

    // Prefers an asynchronous handler, falling back to a plain one when it cannot be created.
    fun createHandler(looper: Looper, async: Boolean) =
        when {
            async -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Before P, the hidden constructor whose last flag marks messages as
                    // asynchronous is looked up; only its absence falls back to an ordinary
                    // Handler.
                    Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
                } else {
                    try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.java
                        ).newInstance(looper, null, true)
                    } catch (ignored: NoSuchMethodException) {
                        Handler(looper)
                    }
                }
            }
            else -> Handler(looper)
        }
}
