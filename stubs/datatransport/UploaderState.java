// Stand-in for the state of DataTransport's Uploader (transport-runtime keeps its fields private): the client-health metrics store that an upload resets.
package datatransport;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

public final class UploaderState {
    public ClientHealthMetricsStore clientHealthMetricsStore;
}
