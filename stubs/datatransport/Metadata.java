// Stand-in for a metadata entry of DataTransport's SQLiteEventStore (private in transport-runtime): one key/value pair of a stored event.
package datatransport;

public final class Metadata {
    public final String key;
    public final String value;

    /**
     * The third argument is unused (R8's access marker; callers pass null).
     */
    public Metadata(String key, String value, Object unused) {
        this.key = key;
        this.value = value;
    }
}
