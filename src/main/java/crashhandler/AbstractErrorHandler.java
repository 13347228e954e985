package crashhandler;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Both constructors are empty. The marker argument is ignored.
 */
public abstract class AbstractErrorHandler extends MainCoroutineDispatcher implements Delay {
    public AbstractErrorHandler(DefaultConstructorMarker marker) {
    }

    public AbstractErrorHandler() {
    }
}
