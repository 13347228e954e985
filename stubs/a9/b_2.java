// Stand-in for Crashlytics' deferred proxy of the native crash component (not served): holds the component once it is available.
package a9;

import java.util.concurrent.atomic.AtomicReference;

public final class b_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>(null);
}
