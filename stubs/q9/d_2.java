// Stand-in for the JSON DataEncoder that firebase-encoders-json's JsonDataEncoderBuilder builds (its class is not public): hands each call on to it.
package q9;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.io.Writer;

public final class d_2 implements DataEncoder {
    private final DataEncoder json;

    public d_2(JsonDataEncoderBuilder builder) {
        this.json = builder.build();
    }

    /**
     * Writes value as JSON to writer and flushes it.
     */
    public void a(Object value, Writer writer) throws IOException {
        json.encode(value, writer);
    }

    @Override
    public void encode(Object value, Writer writer) throws IOException {
        a(value, writer);
    }

    @Override
    public String encode(Object value) {
        return json.encode(value);
    }
}
