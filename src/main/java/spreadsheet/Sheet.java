package spreadsheet;

/**
 * Worksheet object within a {@link Workbook}.
 */
public interface Sheet extends Iterable {

    void setColumnWidth(int column, int width);

    Row getRow(int rowIndex);

    /**
     * Returns cells related to the given cell, as iterable.
     */
    CellIterable getCells(Cell cell);

    String getSheetName();
}
