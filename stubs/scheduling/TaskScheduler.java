// Stand-in for Google DataTransport's work scheduler.
package scheduling;

public interface TaskScheduler {
}
