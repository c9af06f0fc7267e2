/*
 * Turns an Iterator into a b_2 whose iterator() hands back that same iterator object, then passes
 * the result through constrainOnce.
 */
package e8;

import java.util.Iterator;

import y7.k_2;

abstract class f_2 extends e_2 {
    public static b_2 asSequence(Iterator iterator) {
        k_2.e(iterator, "<this>");
        return constrainOnce(new b_2() {
            @Override
            public Iterator iterator() {
                return iterator;
            }
        });
    }

    public static final b_2 constrainOnce(b_2 sequence) {
        k_2.e(sequence, "<this>");
        // An existing a_2 is returned as is, so wrapping twice never nests an a_2 inside another.
        return !(sequence instanceof a_2) ? new a_2(sequence) : sequence;
    }
}
