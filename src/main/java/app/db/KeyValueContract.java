/*
 * Holds the SQLite schema for a key/value table through one shared KeyValueColumns instance,
 * reached through columns. The static initializer builds the CREATE TABLE text and the column
 * array once, and the getters return those same objects.
 */
package app.db;

import app.data.dao.BaseDao;
import kotlin.text.StringsKt;

public interface KeyValueContract {
    KeyValueColumns columns = KeyValueColumns.INSTANCE;

    final class KeyValueColumns {
        static final KeyValueColumns INSTANCE = new KeyValueColumns();

        private KeyValueColumns() {}

        private static final String tableName = "key_value";

        public final String getTableName() {
            return tableName;
        }

        private static final String keyColumn = "key";

        public final String getKeyColumn() {
            return keyColumn;
        }

        private static final String valueColumn = "value";

        public final String getValueColumn() {
            return valueColumn;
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
            // Both key and value are required strings of up to 50 characters. UNIQUE(key) ON
            // CONFLICT REPLACE makes an insert for an existing key replace that row, so the table
            // keeps one value per key.
            createTableSql = StringsKt.trimMargin(
                    "CREATE TABLE IF NOT EXISTS " + tableName + "\n" +
                            "                |(\n" +
                            "                |" + BaseDao.Companion.getIdColumn()
                            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
                            + "                |" + keyColumn + " VARCHAR(50) NOT NULL,\n"
                            + "                |" + valueColumn + " VARCHAR(50) NOT NULL,\n"
                            + "                |UNIQUE(" + keyColumn + ") ON CONFLICT REPLACE\n" +
                            "                |);", "|");
            // Column order matches the table definition, id first.
            columnNames = new String[]{BaseDao.Companion.getIdColumn(),
                    keyColumn,
                    valueColumn};
        }
    }
}
