/*
 * Runs a suspending two-argument block at once in the caller's thread, with no dispatch, and turns
 * its outcome into a resume or a return value. runUnintercepted resumes the given continuation
 * with the block's value or failure unless the block suspended. The two startUndispatchedOrReturn
 * variants complete a scope coroutine with the block's result. They return the suspended marker
 * while the block or the scope's children still run, rethrow a failure, or return the unboxed
 * final state; the IgnoreTimeout variant does not rethrow the scope's own timeout.
 */
package kotlinx.coroutines.intrinsics;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import app.functions.Function2;

import jobs.CompletedExceptionally;
import jobs.JobStates;
import jobs.TimeoutCancellation;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import lang.Result;
import lang.ResultKt;

import probes.DebugProbes;

import runtime.TypeIntrinsics;

import app.coroutines.SuspendIntrinsics;

public abstract class CoroutineIntrinsics {
    public static final void runUnintercepted(Function2 block, Object receiver, Continuation continuation) {
        // The continuation returned by the debug probe is the one the block receives and the one
        // that gets resumed.
        Continuation probed = DebugProbes.probeCoroutineCreated(continuation);
        Object result;
        try {
            CoroutineContext context = continuation.getContext();
            // The context's thread state is installed around the call and restored in finally,
            // even when the block throws.
            Object threadState = ThreadContextKt.updateThreadContext(context, null);
            try {
                result = ((Function2) TypeIntrinsics.checkFunctionArity(block, 2)).invoke(receiver, probed);
            } finally {
                ThreadContextKt.restoreThreadContext(context, threadState);
            }
        } catch (Throwable e) {
            // A throwing block is reported through the continuation as a failed result rather than
            // propagating to the caller.
            probed.resumeWith(Result.of(ResultKt.createFailure(e)));
            return;
        }
        // When the block returns the suspended marker, resuming is left to the suspended block.
        if (result != SuspendIntrinsics.coroutineSuspended()) {
            probed.resumeWith(Result.of(result));
        }
    }

    public static final Object startUndispatchedOrReturn(ScopeCoroutine scope, Object receiver, Function2 block) {
        Object result;
        try {
            result = ((Function2) TypeIntrinsics.checkFunctionArity(block, 2)).invoke(receiver, scope);
        } catch (Throwable e) {
            // A throw becomes an exceptional result, so it goes through the same completion path
            // as a normal value.
            result = new CompletedExceptionally(e, false, 2, null);
        }
        if (result == SuspendIntrinsics.coroutineSuspended()) {
            return SuspendIntrinsics.coroutineSuspended();
        }
        // Completes the scope once with the result and yields its new state.
        Object state = scope.makeCompletingOnce$kotlinx_coroutines_core(result);
        // The scope has finished its own work but waits for children, so the caller suspends.
        if (state == JobStates.COMPLETING_WAITING_CHILDREN) {
            return SuspendIntrinsics.coroutineSuspended();
        }
        if (state instanceof CompletedExceptionally) {
            throw sneakyThrow(((CompletedExceptionally) state).cause);
        }
        // Unwraps the stored final state into the plain value.
        return JobStates.unboxState(state);
    }

    public static final Object startUndispatchedOrReturnIgnoreTimeout(ScopeCoroutine scope, Object receiver, Function2 block) {
        boolean rethrow;
        Object result;
        try {
            result = ((Function2) TypeIntrinsics.checkFunctionArity(block, 2)).invoke(receiver, scope);
        } catch (Throwable e) {
            result = new CompletedExceptionally(e, false, 2, null);
        }
        if (result == SuspendIntrinsics.coroutineSuspended()) {
            return SuspendIntrinsics.coroutineSuspended();
        }
        Object state = scope.makeCompletingOnce$kotlinx_coroutines_core(result);
        if (state == JobStates.COMPLETING_WAITING_CHILDREN) {
            return SuspendIntrinsics.coroutineSuspended();
        }
        if (state instanceof CompletedExceptionally) {
            Throwable cause = ((CompletedExceptionally) state).cause;
            // A timeout of this very scope is not rethrown.
            if ((cause instanceof TimeoutCancellation) && ((TimeoutCancellation) cause).coroutine == scope) {
                rethrow = false;
            } else {
                rethrow = true;
            }
            if (rethrow) {
                throw sneakyThrow(cause);
            }
            // Reached only for the scope's own timeout: if the block itself threw, that exception
            // is rethrown; otherwise the block's plain result is returned.
            if (result instanceof CompletedExceptionally) {
                throw sneakyThrow(((CompletedExceptionally) result).cause);
            }
            return result;
        }
        return JobStates.unboxState(state);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
