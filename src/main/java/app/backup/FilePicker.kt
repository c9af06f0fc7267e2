package app.backup

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Opens the system document picker through the activity's result registry and suspends until it
 * returns. A cancelled pick gives null.
 */
object FilePicker {
    private const val KEY = "app.backup.FilePicker"

    /**
     * The key is fixed, so every call reuses it. Both the result callback and cancellation
     * unregister it, which frees it for the next pick.
     */
    suspend fun pickFile(activity: FragmentActivity): Uri? = suspendCancellableCoroutine { continuation ->
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(KEY, ActivityResultContracts.OpenDocument()) { uri ->
            launcher.unregister()
            // A result that arrives after cancellation is dropped.
            if (continuation.isActive) continuation.resume(uri)
        }
        continuation.invokeOnCancellation { launcher.unregister() }
        launcher.launch(arrayOf("*/*"))
    }
}
