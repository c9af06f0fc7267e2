/*
 * Flattens nested Object arrays into one flat array.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayUtils {

    /**
     * Recurses into each element that is an Object[], at any depth. Other elements, including null
     * and primitive arrays, are kept as they are. For example, {1, {2, {3}}, null} becomes {1, 2,
     * 3, null}, and a null input gives an empty array.
     */
    public static Object[] flatten(Object[] array) {
        List<Object> arr = new ArrayList<>();
        if (array != null) {
            for (Object item : array) {
                if (item instanceof Object[]) {
                    Object[] subarr = flatten((Object[]) item);
                    for (Object subitem : subarr) {
                        arr.add(subitem);
                    }
                } else {
                    arr.add(item);
                }
            }
        }
        return arr.toArray();
    }
}
