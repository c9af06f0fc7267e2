/*
 * Runs a suspend block with a receiver as a continuation that keeps a non-empty coroutine context.
 * invokeSuspend steps through label: the first call starts the block, the second returns the
 * block's result, and any later call throws.
 */
package app.coroutines

import app.coroutines.internal.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ContextCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @field:Suppress("unused") private val block: suspend Any?.() -> Any?,
    private val receiver: Any?,
) : ContinuationImpl(completion, context) {
    // 0: not started, 1: block started, 2: completed
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                label = 1
                // If the start was resumed with a failure, it is rethrown here and the block never
                // runs.
                result.getOrThrow()
                // The suspend lambda is called as a Function2 that takes this continuation as its
                // last argument; with label already 1, the next invokeSuspend call returns the
                // block's result.
                return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
