/*
 * Public static entry points that forward to f_2.asSequence, h_2.map and h_2.toList, so callers
 * can reach all three through a single class.
 */
package e8;

import java.util.Iterator;
import java.util.List;

import app.functions.l_2;

public abstract class c_2 extends h_2 {
    public static b_2 asSequence(Iterator iterator) {
        return f_2.asSequence(iterator);
    }

    public static b_2 map(b_2 sequence, l_2 transform) {
        return h_2.map(sequence, transform);
    }

    public static List toList(b_2 sequence) {
        return h_2.toList(sequence);
    }
}
