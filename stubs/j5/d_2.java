// Stand-in for DataTransport's event-store clean-up, run under the store's lock (an Uploader internal): hands on to the served EventStore.
package j5;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class d_2 {
    private final EventStore store;

    public d_2(EventStore store) {
        this.store = store;
    }

    /**
     * Drops the outdated events; returns how many went.
     */
    public Object d() {
        return store.cleanUp();
    }
}
