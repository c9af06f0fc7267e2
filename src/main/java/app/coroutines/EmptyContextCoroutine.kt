package app.coroutines

import app.coroutines.internal.BaseContinuation
import kotlin.coroutines.Continuation

// Runs a block that is not a creatable suspend lambda, for a completion with an empty context
class EmptyContextCoroutine(
    completion: Continuation<Any?>,
    @field:Suppress("unused") private val block: suspend Any?.() -> Any?,
    private val receiver: Any?
) : BaseContinuation(completion) {
    // 0: not started, 1: block started, 2: completed
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The first resume starts the block; the next resume delivers the block's result; any
        // later resume throws.
        when (label) {
            0 -> {
                label = 1
                // A failed first resume rethrows here, and the block never runs.
                result.getOrThrow()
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
