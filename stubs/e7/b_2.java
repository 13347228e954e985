// Stand-in for Play Billing's shaded array-backed immutable list (obfuscated e7.b_2); t is the empty list.
package e7;

public final class b_2<E> extends t_2<E> {
    public static final t_2 t = new b_2<>(new Object[0]);

    private final Object[] items;

    b_2(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
