/*
 * Iterable of cells, returned by Sheet.getCells; its iterator yields untyped Objects.
 */
package spreadsheet;

import java.util.Iterator;

/**
 * Cell iterable.
 */
public interface CellIterable extends Iterable {

    @Override
    Iterator iterator();
}
