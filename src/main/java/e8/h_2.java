/*
 * Builds mapped sequences and copies sequences into lists: map returns an i_2 that applies the
 * transform only during iteration, toMutableList fills a new ArrayList through toCollection, and
 * toList passes that list to j_2.g.
 */
package e8;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import n7.j_2;

import app.functions.l_2;

import y7.k_2;

abstract class h_2 extends g_2 {
    public static b_2 map(b_2 sequence, l_2 transform) {
        k_2.e(sequence, "<this>");
        k_2.e(transform, "transform");
        return new i_2(sequence, transform);
    }

    public static final Collection toCollection(b_2 sequence, Collection destination) {
        k_2.e(sequence, "<this>");
        k_2.e(destination, "destination");
        // Walks one iterator from start to end and adds elements in iteration order; duplicates
        // are kept if the destination's add accepts them, and the destination passed in is the one
        // returned.
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            destination.add(element);
        }
        return destination;
    }

    public static List toList(b_2 sequence) {
        k_2.e(sequence, "<this>");
        return j_2.g(toMutableList(sequence));
    }

    public static final List toMutableList(b_2 sequence) {
        k_2.e(sequence, "<this>");
        return (List) toCollection(sequence, new ArrayList<>());
    }
}
