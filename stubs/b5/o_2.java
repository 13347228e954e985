// Stand-in for DataTransport's CCT batched log request (internal to transport-backend-cct): the body of an upload.
package b5;

import java.util.List;

public final class o_2 {
    /**
     * The batch's log requests, each a value the JSON encoder writes (map, list, string, number).
     */
    public final List<?> a;

    public o_2(List<?> logRequests) {
        this.a = logRequests;
    }
}
