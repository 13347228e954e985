// Stand-in for DataTransport's SQLiteEventStore internals (package-private in transport-runtime): its payload encoding, its cursor function and a metadata entry.
package j5;

import com.google.android.datatransport.Encoding;

public final class w_2 {
    /**
     * The encoding of payloads stored without one.
     */
    public static final Encoding u = Encoding.of("proto");

    private w_2() {
    }

    /**
     * A step applied to a query's cursor.
     */
    public interface b_2 {
        Object a(Object cursor);
    }

    /**
     * One key/value metadata entry of a stored event.
     */
    public static final class c_2 {
        public final String a;
        public final String b;

        /**
         * The third argument is unused (R8's access marker; callers pass null).
         */
        public c_2(String key, String value, Object unused) {
            this.a = key;
            this.b = value;
        }
    }
}
