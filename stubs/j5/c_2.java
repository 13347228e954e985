// Stand-in for DataTransport's client-metrics load, run under the store's lock (an Uploader internal): hands on to the served ClientHealthMetricsStore.
package j5;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

public final class c_2 {
    private final ClientHealthMetricsStore store;

    public c_2(ClientHealthMetricsStore store) {
        this.store = store;
    }

    /**
     * The client metrics gathered so far.
     */
    public Object a() {
        return store.loadClientMetrics();
    }
}
