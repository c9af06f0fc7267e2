package app.timeout

import app.timeout.e2_2
import app.timeout.f2_2
import app.timeout.i1_2
import app.timeout.m1_2
import app.timeout.n0_2
import i8.b_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a given suspending block of code inside a coroutine with a specified timeout and returns
 * `null` if the timeout was exceeded.
 *
 * A timeout exception that does not belong to the coroutine started here is rethrown.
 *
 * @param timeMillis timeout time in milliseconds.
 * @param block the suspending block to be executed within the specified timeout.
 * @return the result of the `block`, or `null` if the timeout was exceeded or [timeMillis] is not positive.
 */
suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // A non-positive timeout returns null at once, without running the block.
    if (timeMillis <= 0L) {
        return null
    }

    // Holds the coroutine created inside the lambda, so the catch below can tell its own timeout
    // from an outer one.
    var coroutine: Any? = null

    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val timedCoroutine = f2_2<T?, T?>(timeMillis, uCont)
            coroutine = timedCoroutine
            runBlock(timedCoroutine, block)
        }
    } catch (e: e2_2) {
        // Matches only by identity; a timeout raised by another coroutine passes through
        // unchanged.
        if (e.b === coroutine) {
            // means that the `block` has timed out
            return null
        }
        throw e
    }
}

// Registers the timeout for the coroutine, then starts the block in it.
private fun <T> runBlock(coroutine: f2_2<T, T>, block: suspend CoroutineScope.() -> T): Any? {
    // The timeout is registered before the block starts, so even a block that never suspends is
    // covered.
    m1_2.c(coroutine, n0_2.b(coroutine.d.context).d(coroutine.e, coroutine, coroutine.context))
    return b_2.c(coroutine, coroutine, block)
}

fun newTimeoutException(timeMillis: Long, coroutine: i1_2?): e2_2 = e2_2(
    "Timed out waiting for $timeMillis ms",
    coroutine
)
