package spreadsheet;

/**
 * Named item.
 */
public interface NamedItem {

    /**
     * Returns the item's name as given by the implementation.
     */
    String getName();
}
