// Stand-in for DataTransport's SQLiteEventStore internals (package-private in transport-runtime): its cursor function and a metadata entry.
package j5;

public final class w_2 {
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
        public final String key;
        public final String value;

        /**
         * The third argument is unused (R8's access marker; callers pass null).
         */
        public c_2(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }
}
