// Stand-in for Google DataTransport's synchronization guard.
package sync;

public interface SyncGuard {
}
