// Stand-in for Google DataTransport's client health metrics store.
package store;

public interface StatsStore {
}
