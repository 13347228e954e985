package consent;

/**
 * Marks a screen that takes part in the consent flow; it has nothing to answer yet.
 */
public interface ConsentListener {
}
