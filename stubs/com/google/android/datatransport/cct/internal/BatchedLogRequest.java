// Stand-in for DataTransport's CCT batched log request (transport-backend-cct is not a dependency here): the body of an upload.
package com.google.android.datatransport.cct.internal;

import java.util.List;

public final class BatchedLogRequest {
    /**
     * The batch's log requests, each a value the JSON encoder writes (map, list, string, number).
     */
    public final List<?> logRequests;

    public BatchedLogRequest(List<?> logRequests) {
        this.logRequests = logRequests;
    }
}
