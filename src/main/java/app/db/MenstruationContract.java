/*
 * Holds the SQLite schema for the menstruation table, which stores date ranges, through one shared
 * MenstruationColumns instance. The static initializer builds the CREATE TABLE statement, a CREATE
 * INDEX statement and the column array once. The index statement needs the table, so it runs after
 * the table statement.
 */
package app.db;

import app.data.dao.BaseDao;
import kotlin.text.StringsKt;

public interface MenstruationContract {
    MenstruationColumns columns = MenstruationColumns.INSTANCE;

    final class MenstruationColumns {
        static final MenstruationColumns INSTANCE = new MenstruationColumns();

        private MenstruationColumns() {}

        private static final String tableName = "menstruation";

        public final String getTableName() {
            return tableName;
        }

        private static final String fromDateColumn = "from_date";

        public final String getFromDateColumn() {
            return fromDateColumn;
        }

        private static final String toDateColumn = "to_date";

        public final String getToDateColumn() {
            return toDateColumn;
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
            // Both dates are required and stored as text. SQLite therefore compares and sorts them
            // as strings. No UNIQUE constraint is declared, so identical ranges can be inserted
            // more than once.
            createTableSql = StringsKt.trimMargin(
                    "CREATE TABLE IF NOT EXISTS " + tableName + "\n" +
                            "                |(\n" +
                            "                |" + BaseDao.Companion.getIdColumn()
                            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
                            + "                |" + fromDateColumn + " VARCHAR(30) NOT NULL,\n"
                            + "                |" + toDateColumn + " VARCHAR(30) NOT NULL\n" +
                            "                |);", "|");
            // Orders rows by from_date, then to_date, both descending, so the newest range comes
            // first. Without IF NOT EXISTS, SQLite rejects this statement when menstruation_index
            // already exists, so it must run only once.
            indexSql = StringsKt.trimMargin(
                    "CREATE INDEX 'menstruation_index' ON '" + tableName + "'\n" +
                            "                |(\n" +
                            "                |'" + fromDateColumn + "' DESC,\n" +
                            "                |'" + toDateColumn + "' DESC\n" +
                            "                |);", "|");
            // Same order as the table definition, id first.
            columnNames = new String[]{BaseDao.Companion.getIdColumn(),
                    fromDateColumn,
                    toDateColumn};
        }
    }
}
