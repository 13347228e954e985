// Stand-in for Firebase's event.
package events;

public class EventPayload {
}
