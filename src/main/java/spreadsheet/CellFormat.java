/*
 * Cell format given as a numeric index and a pattern string; FormatEntry copies both.
 */
package spreadsheet;

/**
 * Cell format.
 */
public interface CellFormat {

    short getFormatIndex();

    String getFormatString();
}
