package spreadsheet;

/**
 * Row within a {@link Sheet}.
 */
public interface Row extends Iterable {

    /**
     * Policy to apply for rows.
     */
    enum MissingCellPolicy {

        /**
         * The interface defines the policies only; getCell takes none of them.
         */
        RETURN_NULL_AND_BLANK,

        RETURN_BLANK_AS_NULL,

        CREATE_NULL_AS_BLANK
    }

    Sheet getSheet();

    /**
     * Indexes are column positions within this row.
     */
    Cell getCell(int cellIndex);
}
