// Stand-in for DataTransport's CCT backend (CctTransportBackend, internal to transport-backend-cct): the JSON encoder and read timeout of an upload, with its HTTP request and response.
package a5;

import b5.o_2;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.net.URL;

public final class c_2 {
    /**
     * Writes a request body as JSON.
     */
    public final DataEncoder a;
    /**
     * Read timeout of an upload, in ms.
     */
    public final int g;

    public c_2(int readTimeoutMillis) {
        this.a = new q9.d_2(new JsonDataEncoderBuilder()
                .registerEncoder(o_2.class, (o_2 body, ObjectEncoderContext context) -> context.add("logRequest", body.a))
                .ignoreNullValues(true));
        this.g = readTimeoutMillis;
    }

    /**
     * An upload: where it goes, its body and the API key it carries (null for none).
     */
    public static final class a_2 {
        public final URL a;
        public final o_2 b;
        public final String c;

        public a_2(URL url, o_2 body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    /**
     * The server's answer: status code, redirect target (or null) and the wait before the next
     * upload, in ms.
     */
    public static final class b_2 {
        public final int a;
        public final URL b;
        public final long c;

        public b_2(int code, URL redirectUrl, long nextRequestMillis) {
            this.a = code;
            this.b = redirectUrl;
            this.c = nextRequestMillis;
        }
    }
}
