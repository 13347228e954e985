// Stand-in for DataTransport's CCT log response (transport-backend-cct is not a dependency here): the server's next-request wait, read from its JSON reply.
package com.google.android.datatransport.cct.internal;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

public final class LogResponse {
    /**
     * How long to wait before the next upload, in ms.
     */
    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /**
     * Reads the reply object's nextRequestWaitMillis (a number or a numeric string).
     */
    public static LogResponse fromJson(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        json.beginObject();
        while (json.hasNext()) {
            if ("nextRequestWaitMillis".equals(json.nextName())) {
                return new LogResponse(json.nextLong());
            }
            json.skipValue();
        }
        throw new IOException("Reply has no nextRequestWaitMillis");
    }
}
