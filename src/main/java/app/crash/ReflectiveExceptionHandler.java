/*
 * Coroutine exception handler that, on Android API levels below 28, finds Thread's
 * getUncaughtExceptionPreHandler by reflection and forwards the exception to the handler it
 * returns. The lookup runs once and its result is cached in a volatile field. On API 28 and above,
 * or when the method or the returned handler is missing, the exception is dropped without being
 * forwarded. It registers under CoroutineExceptionHandler.Key, so it can be added to a coroutine
 * context.
 */
package app.crash;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ReflectiveExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this instance until the lookup has run, then the found method or null
    private volatile Object _preHandler;

    public ReflectiveExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
        // Using this instance as the "not looked up yet" marker lets null mean "looked up, not
        // found", so a failed lookup is cached too.
        this._preHandler = this;
    }

    private final Method findUncaughtPreHandler() {
        Object cached = this._preHandler;
        if (cached != this) {
            return (Method) cached;
        }
        Method preHandler = null;
        // Any reflection failure leaves preHandler null, and so does a method that is not both
        // public and static.
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            boolean isPublicStatic = Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers());
            if (isPublicStatic) {
                preHandler = declaredMethod;
            }
        } catch (Throwable unused) {
        }
        // Two threads that call this at once may both do the lookup; each stores an equivalent
        // result.
        this._preHandler = preHandler;
        return preHandler;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
        if (Build.VERSION.SDK_INT < 28) {
            Method preHandler = findUncaughtPreHandler();
            // The static method is invoked with a null receiver, and a null or non-handler return
            // counts as no handler.
            Object handlerObject = preHandler != null ? preHandler.invoke(null, new Object[0]) : null;
            if (!(handlerObject instanceof Thread.UncaughtExceptionHandler)) {
                handlerObject = null;
            }
            uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) handlerObject;
        } else {
            uncaughtExceptionHandler = null;
        }
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
