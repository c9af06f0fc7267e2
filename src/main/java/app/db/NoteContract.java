/*
 * Holds the SQLite schema for the note table through one shared NoteColumns instance. The static
 * initializer builds the CREATE TABLE statement, a CREATE INDEX statement and the projection array
 * once. The index statement needs the table to exist, so the table statement comes first.
 */
package app.db;

import app.data.dao.BaseDao;
import kotlin.text.StringsKt;

public interface NoteContract {
    NoteColumns columns = NoteColumns.INSTANCE;

    final class NoteColumns {
        static final NoteColumns INSTANCE = new NoteColumns();

        private NoteColumns() {}

        private static final String tableName = "note";

        public final String getTableName() {
            return tableName;
        }

        private static final String dateColumn = "date";

        public final String getDateColumn() {
            return dateColumn;
        }

        private static final String textColumn = "text";

        public final String getTextColumn() {
            return textColumn;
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
            // date is stored as text and is UNIQUE with ON CONFLICT REPLACE. Saving a note for a
            // date that already has one therefore deletes the old row, leaving at most one note
            // per date. The text column is unbounded TEXT and required.
            createTableSql = StringsKt.trimMargin(
                    "CREATE TABLE IF NOT EXISTS " + tableName + "\n" +
                            "                |(\n" +
                            "                |" + BaseDao.Companion.getIdColumn()
                            + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n"
                            + "                |" + dateColumn + " VARCHAR(30) NOT NULL,\n"
                            + "                |" + textColumn + " TEXT NOT NULL,\n"
                            + "                |UNIQUE(" + dateColumn + ") ON CONFLICT REPLACE\n" +
                            "                |);", "|");
            // Sorts by date descending. Because there is no IF NOT EXISTS, this statement fails in
            // SQLite if note_index already exists, so it runs only once.
            indexSql = StringsKt.trimMargin(
                    "CREATE INDEX 'note_index' ON '" + tableName + "'\n" +
                            "                |(\n" +
                            "                |'" + dateColumn + "' DESC\n" +
                            "                |);", "|");
            // Follows the column order of the CREATE TABLE statement, id first.
            columnNames = new String[]{BaseDao.Companion.getIdColumn(),
                    dateColumn,
                    textColumn};
        }
    }
}
