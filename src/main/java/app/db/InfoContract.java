/*
 * Holds the SQLite schema for the info table through one shared InfoColumns instance: its column
 * names, a CREATE TABLE statement, a CREATE INDEX statement and a projection array. Both
 * statements and the array are built once in the static initializer. The index statement refers to
 * the table, so the table statement has to run first.
 */
package app.db;

import app.data.dao.BaseDao;
import kotlin.text.StringsKt;

public interface InfoContract {
    InfoColumns columns = InfoColumns.INSTANCE;

    final class InfoColumns {
        static final InfoColumns INSTANCE = new InfoColumns();

        private InfoColumns() {}

        private static final String tableName = "info";

        public final String getTableName() {
            return tableName;
        }

        private static final String dateColumn = "date";

        public final String getDateColumn() {
            return dateColumn;
        }

        private static final String typeColumn = "type";

        public final String getTypeColumn() {
            return typeColumn;
        }

        private static final String subtypeColumn = "subtype";

        public final String getSubtypeColumn() {
            return subtypeColumn;
        }

        private static final String amountColumn = "amount";

        public final String getAmountColumn() {
            return amountColumn;
        }

        private static final String unitColumn = "unit";

        public final String getUnitColumn() {
            return unitColumn;
        }

        private static final String detailsColumn = "details";

        public final String getDetailsColumn() {
            return detailsColumn;
        }

        private static final String createTableSql;

        public final String getCreateTableSql() {
            return createTableSql;
        }

        private static final String[] columnNames;

        public final String[] getColumnNames() {
            return columnNames;
        }

        private static final String indexSql;

        public final String getIndexSql() {
            return indexSql;
        }

        static {
            // date is an INTEGER, while type, subtype and unit are required strings, and amount
            // and details may be null. The pair (date, subtype) is unique with ON CONFLICT
            // REPLACE, so a second insert with the same date and subtype leaves only the newer
            // row. Rows that share a date but differ in subtype all stay.
            createTableSql = StringsKt.trimMargin(
                    "CREATE TABLE IF NOT EXISTS " + tableName + "\n" +
                            "                |(\n" +
                            "                |" + BaseDao.Companion.getIdColumn()
                            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
                            + "                |" + dateColumn + " INTEGER NOT NULL,\n"
                            + "                |" + typeColumn + " VARCHAR(30) NOT NULL,\n"
                            + "                |" + subtypeColumn + " VARCHAR(30) NOT NULL,\n"
                            + "                |" + amountColumn + " REAL,\n"
                            + "                |" + unitColumn + " VARCHAR(10) NOT NULL,\n"
                            + "                |" + detailsColumn + " VARCHAR(100),\n"
                            + "                |UNIQUE(" + dateColumn + ", " + subtypeColumn
                            + ") ON CONFLICT REPLACE\n" +
                            "                |);", "|");
            // Sorts date newest first, then subtype. The statement has no IF NOT EXISTS, so SQLite
            // rejects it if info_index already exists. It must therefore run only once, after the
            // table is first created.
            indexSql = StringsKt.trimMargin(
                    "CREATE INDEX 'info_index' ON '" + tableName + "'\n" +
                            "                |(\n" +
                            "                |'" + dateColumn + "' DESC,\n" +
                            "                |'" + subtypeColumn + "'\n" +
                            "                |);", "|");
            // Lists all seven columns in the same order as the CREATE TABLE statement, id first.
            columnNames = new String[]{BaseDao.Companion.getIdColumn(),
                    dateColumn,
                    typeColumn,
                    subtypeColumn,
                    amountColumn,
                    unitColumn,
                    detailsColumn};
        }
    }
}
