/*
 * Immutable pair of a format index and a format string, copied from a cell's CellFormat. fromCell
 * returns null for a null cell, and also when the cell has no format. Otherwise it passes the
 * format to fromFormat.
 */
package spreadsheet;

import format.FormatSettings;

/**
 * Entry for a format.
 */
public class FormatEntry {

    private final String format;

    private final int index;

    public FormatEntry(int index, String format) {
        this.index = index;
        this.format = format;
    }

    public static FormatEntry fromCell(Cell cell, FormatSettings settings) {
        FormatEntry parsed = null;
        if (cell != null) {
            parsed = fromFormat(cell.getCellFormat());
        }
        return parsed;
    }

    public static FormatEntry fromFormat(CellFormat cellFormat) {
        if (cellFormat == null) {
            return null;
        }
        // The short format index is widened to int.
        return new FormatEntry(cellFormat.getFormatIndex(), cellFormat.getFormatString());
    }

    public String getFormat() {
        return this.format;
    }

    public int getIndex() {
        return this.index;
    }
}
