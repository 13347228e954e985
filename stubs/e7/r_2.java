// Stand-in for Play Billing's shaded unmodifiable iterator (obfuscated e7.r_2).
package e7;

import java.util.Iterator;

public abstract class r_2<E> implements Iterator<E> {
}
