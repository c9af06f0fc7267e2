/*
 * Holds the SQLite schema for the alarm table behind one shared AlarmColumns instance, reached
 * through the interface constant columns. The static initializer builds the CREATE TABLE statement
 * and the projection array once, so each getter returns the same objects.
 */
package app.db;

import app.data.dao.BaseDao;
import kotlin.text.StringsKt;

public interface AlarmContract {
    AlarmColumns columns = AlarmColumns.INSTANCE;

    final class AlarmColumns {
        static final AlarmColumns INSTANCE = new AlarmColumns();

        private AlarmColumns() {}

        private static final String tableName = "alarm";

        public final String getTableName() {
            return tableName;
        }

        private static final String typeColumn = "type";

        public final String getTypeColumn() {
            return typeColumn;
        }

        private static final String enabledColumn = "enabled";

        public final String getEnabledColumn() {
            return enabledColumn;
        }

        private static final String createTableSql;

        public final String getCreateTableSql() {
            return createTableSql;
        }

        private static final String[] columnNames;

        public final String[] getColumnNames() {
            return columnNames;
        }

        static {
            // trimMargin strips each line's leading blanks up to and including the | mark. Because
            // type is UNIQUE with ON CONFLICT REPLACE, inserting a row whose type already exists
            // deletes the old row and keeps the new one, so each type has at most one row. The
            // enabled column is a nullable string.
            createTableSql = StringsKt.trimMargin(
                    "CREATE TABLE IF NOT EXISTS " + tableName + "\n" +
                            "                |(\n" +
                            "                |" + BaseDao.Companion.getIdColumn()
                            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
                            + "                |" + typeColumn + " VARCHAR(30) NOT NULL,\n"
                            + "                |" + enabledColumn + " VARCHAR(10),\n"
                            + "                |UNIQUE(" + typeColumn + ") ON CONFLICT REPLACE\n" +
                            "                |);", "|");
            // Same order as the columns in the CREATE TABLE statement, id first.
            columnNames = new String[]{BaseDao.Companion.getIdColumn(),
                    typeColumn,
                    enabledColumn};
        }
    }
}
