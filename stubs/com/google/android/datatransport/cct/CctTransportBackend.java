// Stand-in for DataTransport's CCT backend (CctTransportBackend, transport-backend-cct is not a dependency here): the JSON encoder and read timeout of an upload, with its HTTP request and response.
package com.google.android.datatransport.cct;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.net.URL;

public final class CctTransportBackend {
    /**
     * Writes a request body as JSON.
     */
    public final DataEncoder dataEncoder;
    /**
     * Read timeout of an upload, in ms.
     */
    public final int readTimeout;

    public CctTransportBackend(int readTimeoutMillis) {
        this.dataEncoder = new JsonDataEncoderBuilder()
                .registerEncoder(BatchedLogRequest.class, (BatchedLogRequest body, ObjectEncoderContext context) -> context.add("logRequest", body.logRequests))
                .ignoreNullValues(true)
                .build();
        this.readTimeout = readTimeoutMillis;
    }

    /**
     * An upload: where it goes, its body and the API key it carries (null for none).
     */
    public static final class HttpRequest {
        public final URL url;
        public final BatchedLogRequest requestBody;
        public final String apiKey;

        public HttpRequest(URL url, BatchedLogRequest requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    /**
     * The server's answer: status code, redirect target (or null) and the wait before the next
     * upload, in ms.
     */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
