// Stand-in for Google DataTransport's event store.
package store;

public interface RecordStore {
}
