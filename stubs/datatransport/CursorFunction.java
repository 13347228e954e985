// Stand-in for DataTransport's SQLiteEventStore.Function (package-private in transport-runtime): a step applied to a query's cursor.
package datatransport;

public interface CursorFunction {
    Object apply(Object cursor);
}
