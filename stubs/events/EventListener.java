// Stand-in for Firebase's event handler.
package events;

public interface EventListener {
  void onEvent(EventPayload payload);
}
