// Stand-in for DataTransport's Uploader (transport-runtime keeps its fields private): the client-health metrics store that an upload resets.
package i5;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;

public final class j_2 {
    public ClientHealthMetricsStore clientHealthMetricsStore;
}
