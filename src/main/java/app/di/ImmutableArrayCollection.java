/*
 * Read-only collection base: every mutator here throws UnsupportedOperationException, and
 * subclasses supply size and fillArray to copy their elements out. toArray keeps the Collection
 * contract, copying a start-to-end range straight from a backing array when a subclass exposes
 * one, and otherwise filling either the given array or a new one of its runtime type.
 */
package app.di;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;

@SuppressWarnings({
        "DuplicateExpressions", "SpellCheckingInspection", "RedundantUnboxing",
        "unchecked", "rawTypes"})
public abstract class ImmutableArrayCollection extends AbstractCollection<Object> implements Serializable {
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    public final Object[] toArray(Object[] other) {
        // getClass makes a null argument fail with NullPointerException.
        other.getClass();
        int size = size();
        int otherLength = other.length;
        // The given array is too small, so a new one with the same component type is needed.
        if (otherLength < size) {
            Object[] originalArray = getBackingArray();
            if (originalArray != null) {
                return Arrays.copyOfRange(originalArray, getStart(), getEnd(), other.getClass());
            }
            if (otherLength != 0) {
                // Shrinking to zero and then growing to size gives a fresh array of the right
                // type; a String[2] for five elements becomes String[0], then String[5].
                other = Arrays.copyOf(other, 0);
            }
            other = Arrays.copyOf(other, size);
        } else if (otherLength > size) {
            // Per the Collection contract, the slot after the last element is set to null when the
            // array is longer.
            other[size] = null;
        }

        fillArray(other, 0);
        return other;
    }

    private static final Object[] EMPTY_ARRAY = new Object[0];

    ImmutableArrayCollection() {
    }

    public  final boolean add(Object object) {
        throw new UnsupportedOperationException();
    }

    public  final boolean addAll(Collection<?> from) {
        throw new UnsupportedOperationException();
    }

    public  final void clear() {
        throw new UnsupportedOperationException();
    }

    abstract int fillArray(Object[] array, int offset);

    public  final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    public  final boolean removeAll(Collection<?> elements) {
        throw new UnsupportedOperationException();
    }

    public  final boolean retainAll(Collection<?> elements) {
        throw new UnsupportedOperationException();
    }

    // getStart and getEnd are only called when getBackingArray returns non-null, so a subclass
    // exposing a backing array must override both.
    int getStart() {
        throw new UnsupportedOperationException();
    }

    int getEnd() {
        throw new UnsupportedOperationException();
    }

    // Null means there is no backing array, and toArray falls back to fillArray.
    Object[] getBackingArray() {
        return null;
    }
}
