// Stand-in for Play Billing's shaded immutable list (obfuscated e7.t_2).
package e7;

public abstract class t_2<E> extends h_2<E> {
    public static final h_2 q = b_2.t;

    @Override
    public r_2<E> iterator() {
        return new r_2<E>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < size();
            }

            @Override
            public E next() {
                if (!hasNext()) {
                    throw new java.util.NoSuchElementException();
                }
                return get(next++);
            }
        };
    }
}
