package crashhandler;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

public final class PreHandlerExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this until the lookup has run, then the method found or null.
    private volatile Object preHandler;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
        // The instance itself marks the lookup as not yet done, because null means the lookup
        // found nothing.
        this.preHandler = this;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // The pre-handler is only looked up on API levels 26 and 27.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object cached = this.preHandler;
            Method method;
            if (cached == this) {
                try {
                    // The lookup runs once. A missing method, one that is not public static, or
                    // any failure is cached as null and never retried.
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        method = declaredMethod;
                    } else {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    method = null;
                }
                this.preHandler = method;
            } else {
                method = (Method) cached;
            }
            // Exceptions from invoke propagate out of handleException, the checked ones wrapped in
            // a RuntimeException. Results that are not an UncaughtExceptionHandler are dropped
            // silently.
            try {
                Object invoke = method == null ? null : method.invoke(null, new Object[0]);
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
                if (uncaughtExceptionHandler == null) {
                    return;
                }
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
