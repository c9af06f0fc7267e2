/*
 * Spreadsheet workbook that can be closed and iterated over, with sheets looked up by name.
 */
package spreadsheet;

import java.io.Closeable;

/**
 * Spreadsheet workbook.
 */
public interface Workbook extends Closeable, Iterable {

    Sheet getSheetByName(String sheetName);
}
