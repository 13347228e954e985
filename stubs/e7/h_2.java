// Stand-in for Play Billing's shaded immutable collection (obfuscated e7.h_2).
package e7;

import java.util.AbstractList;

public abstract class h_2<E> extends AbstractList<E> {
}
