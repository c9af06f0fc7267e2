/*
 * Builds a startable continuation for a suspend function with a receiver, and wraps continuations
 * with their interceptor. Creatable lambdas build their own continuation. Other blocks are wrapped
 * in EmptyContextCoroutine or ContextCoroutine, chosen by whether the completion's context is
 * empty.
 */
package app.coroutines

import app.coroutines.internal.ContinuationImpl
import app.coroutines.internal.CreatableLambda
import app.coroutines.internal.ProbeHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Every branch below receives this probed completion, not the original one.
    val probeCompletion = ProbeHelper.probeCoroutineCreated(completion)
    return if (this is CreatableLambda) {
        create(receiver, probeCompletion)
    } else {
        val context = probeCompletion.context
        // Without a context there is nothing to intercept, so the restricted continuation is enough
        if (context === EmptyCoroutineContext) {
            EmptyContextCoroutine(probeCompletion as Continuation<Any?>, this as suspend Any?.() -> Any?, receiver)
        } else {
            // A non-empty context is handed to ContextCoroutine, which passes it on to its
            // ContinuationImpl base.
            ContextCoroutine(probeCompletion as Continuation<Any?>, context, this as suspend Any?.() -> Any?, receiver)
        }
    }
}

/**
 * A continuation that is not a ContinuationImpl is returned unchanged.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
