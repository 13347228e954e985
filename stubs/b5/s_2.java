// Stand-in for DataTransport's CCT log-response reader (internal to transport-backend-cct): parses the server's JSON reply.
package b5;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

public final class s_2 {
    private s_2() {
    }

    /**
     * Reads the reply object's nextRequestWaitMillis (a number or a numeric string).
     */
    public static m_2 a(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        json.beginObject();
        while (json.hasNext()) {
            if ("nextRequestWaitMillis".equals(json.nextName())) {
                return new m_2(json.nextLong());
            }
            json.skipValue();
        }
        throw new IOException("Reply has no nextRequestWaitMillis");
    }
}
