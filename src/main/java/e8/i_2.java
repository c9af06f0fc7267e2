/*
 * Lazily maps each element of a source b_2 through an l_2 transform. Each call to iterator() opens
 * a new source iterator, and each next() calls invoke on the element it yields, so no work happens
 * until iteration.
 */
package e8;

import java.util.Iterator;

import app.functions.l_2;

import y7.k_2;

public final class i_2 implements b_2 {
    private final b_2 a;
    private final l_2 b;

    public i_2(b_2 sequence, l_2 transformer) {
        k_2.e(sequence, "sequence");
        k_2.e(transformer, "transformer");
        a = sequence;
        b = transformer;
    }

    /**
     * Static accessors let the inner iterator class read the private source and transformer
     * fields.
     */
    public static final b_2 a(i_2 owner) {
        return owner.a;
    }

    public static final l_2 b(i_2 owner) {
        return owner.b;
    }

    @Override
    public Iterator iterator() {
        final class _a implements Iterator, z7.a_2 {
            private final Iterator b = i_2.a(i_2.this).iterator();

            _a() {}

            @Override
            public boolean hasNext() {
                return b.hasNext();
            }

            @Override
            public Object next() {
                return i_2.b(i_2.this).invoke(b.next());
            }

            @Override
            public void remove() {
                // remove always throws, so iterating the mapped view can never change its source.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new _a();
    }
}
