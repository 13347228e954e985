package crashhandler;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * A main dispatcher backed by an Android Handler (kotlinx's own HandlerDispatcher is sealed).
 * Both constructors are empty. The marker argument is ignored.
 */
public abstract class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {
    public HandlerDispatcher(DefaultConstructorMarker marker) {
    }

    public HandlerDispatcher() {
    }
}
