/*
 * Starts coroutines by wrapping them with their context's interceptor and resuming them with Unit
 * through the cancellable resume path. Any exception during creation or that first resume is
 * passed to the completion continuation as a failure and then rethrown to the caller.
 */
package kotlinx.coroutines.intrinsics;

import coroutines.Continuation;

import app.functions.Function1;
import app.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import lang.Result;
import lang.ResultKt;
import lang.Unit;

import app.coroutines.SuspendIntrinsics;

public abstract class CoroutineUtils {
    public static final void startCoroutineCatching(Continuation continuation, Continuation completion) {
        try {
            // The coroutine is already created here; it is only intercepted and started.
            Continuation intercepted = SuspendIntrinsics.intercepted(continuation);
            DispatchedContinuationKt.resumeCancellableWith$default(intercepted, Result.of(Unit.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    public static final void startCoroutine(Function2 block, Object receiver, Continuation completion, Function1 onCancellation) {
        try {
            // Creates the coroutine from block and receiver with completion as its final
            // continuation, then intercepts it; onCancellation is handed to the cancellable
            // resume.
            Continuation intercepted = SuspendIntrinsics.intercepted(SuspendIntrinsics.createCoroutineUnintercepted(block, receiver, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.of(Unit.INSTANCE), onCancellation);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    public static void startCoroutine$default(Function2 block, Object receiver, Continuation continuation, Function1 onCancellation, int mask, Object marker) {
        // Bit 4 marks onCancellation as omitted, which makes it null; example: mask 4 starts the
        // coroutine with no cancellation handler.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutine(block, receiver, continuation, onCancellation);
    }

    private static final void resumeWithException(Continuation continuation, Throwable e) {
        // Completion is resumed with the failure first, then the same throwable is thrown to the
        // caller, so both see it.
        continuation.resumeWith(Result.of(ResultKt.createFailure(e)));
        throw sneakyThrow(e);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
