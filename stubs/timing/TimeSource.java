// Stand-in for Google DataTransport's clock.
package timing;

public interface TimeSource {
}
