/*
 * Looks up Throwable's addSuppressed and getSuppressed methods by reflection and caches them in
 * static fields of a nested holder, whose static initializer runs on first access.
 * addSuppressedSafely calls the cached addSuppressed to attach one throwable to another. Anything
 * it throws, checked or not, goes back to the caller through rethrowUnchecked.
 */
package app.suppress;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public class SuppressionHelper {

    /**
     * Does nothing when no addSuppressed overload with exactly one Throwable parameter was found;
     * null arguments fail the checks inside the try and leave through the same rethrow.
     */
    public void addSuppressedSafely(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = ThrowableMethods.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // A failure inside addSuppressed arrives wrapped in InvocationTargetException and is
            // rethrown still wrapped; rethrowUnchecked never returns, so this throw only ends the
            // path for the compiler.
            throw rethrowUnchecked(thrown);
        }
    }

    public a8.c_2 createDefault() {
        return new a8.b_2();
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through unchanged.
        throw (T) thrown;
    }

    private static final class ThrowableMethods {
        public static final ThrowableMethods INSTANCE = new ThrowableMethods();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            // getMethods returns public methods only, inherited ones included.
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            Method found = null;
            for (Method method : throwableMethods) {
                // An addSuppressed overload is taken only when singleOrNull of its parameter types equals
                // Throwable.class.
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        found = method;
                        break;
                    }
                }
            }
            addSuppressedMethod = found;
            Method getter = null;
            // Matched by name alone, taking the first match in array order.
            for (Method method2 : throwableMethods) {
                if (Intrinsics.areEqual(method2.getName(), "getSuppressed")) {
                    getter = method2;
                    break;
                }
            }
            getSuppressedMethod = getter;
        }
    }
}
