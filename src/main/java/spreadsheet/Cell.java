/*
 * Cell in a sheet row that gives its row, sheet, comment, font and format, reports its type and
 * numeric value, and sets or clears its content.
 */
package spreadsheet;

import model.Comment;

/**
 * Workbook's cell.
 */
public interface Cell {

    Row getRow();

    Sheet getSheet();

    Comment getComment();

    void setValue(final String string);

    void clear();

    int getColumnIndex();

    int getCellType();

    boolean isBlank();

    double getNumericValue();

    Font getFont();

    CellFormat getCellFormat();
}
