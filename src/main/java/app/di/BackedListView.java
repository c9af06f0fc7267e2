/*
 * Iterates a FixedList by index: the base IndexedIterator gets the list size and starting offset,
 * and get reads each element from the list.
 */
package app.di;

@SuppressWarnings({
        "NullableProblems", "SpellCheckingInspection", "RedundantUnboxing", "unchecked",
        "rawTypes"})
final class BackedListView extends IndexedIterator {

    private final FixedList list;

    BackedListView(FixedList list, int offset) {
        super(list.size(), offset);
        this.list = list;
    }

    protected final Object get(int index) {
        return list.get(index);
    }
}
