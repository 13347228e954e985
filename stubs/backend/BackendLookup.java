// Stand-in for Google DataTransport's backend registry.
package backend;

public interface BackendLookup {
}
