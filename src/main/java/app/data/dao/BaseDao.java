/*
 * Shared SQLite CRUD for table DAOs: subclasses supply the table name, the column list and the two
 * conversions between a row and a model (fromCursor and toContentValues), and this class builds
 * counts, reads, deletes, inserts and updates from them. The database handle must be set with
 * setDatabase before any query method runs, because getDatabase throws while it is unset. Reads
 * pass through queryWithDefaults$default to queryTable and then SQLiteDatabase.query, and each
 * resulting row becomes a model through fromCursor. save chooses between update and insert by
 * first looking the item up by id.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import com.garsalio.period.db.model.BaseModel;
import app.logging.ErrorReporter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class used by all DAOs which handles database interactions (using SQLiteDatabase class)
 */
@SuppressWarnings({"java:S1104"})
public abstract class BaseDao {

    // Default key column, held statically and shared by every DAO; getIdColumnName returns it
    // unless overridden, but insertRecord reads this field directly.
    private static String idColumn = "id";

    // Kotlin-style companion that exposes the static id column name; the marker constructor only
    // delegates to the private one.
    public final static class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final String getIdColumn() {
            return BaseDao.getIdColumn();
        }
    }

    // Single companion instance; PeriodRecordDao reads the id column name through it.
    public final static Companion Companion = new Companion(null);

    /**
     * SQLiteDatabase object used in this DAO
     */
    public SQLiteDatabase db;

    protected BaseDao() {
    }

    /**
     * Returns the default id column name
     */
    public static final String getIdColumn() {
        return idColumn;
    }

    /**
     * Sets SQLiteDatabase object used in this DAO
     */
    public final void setDatabase(SQLiteDatabase database) {
        // Rejects null, so once set, db cannot be reset to null through this setter.
        Intrinsics.checkNotNullParameter(database, "<set-?>");
        db = database;
    }

    /**
     * Returns SQLiteDatabase object used in this DAO
     */
    public final SQLiteDatabase getDatabase() {
        SQLiteDatabase database = db;
        if (database != null) {
            return database;
        }
        // An unset db makes this throw the Kotlin uninitialized-property exception, so the
        // following return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("db");
        return null;
    }

    /**
     * Returns table columns
     */
    public abstract String[] getColumns();

    /**
     * Returns table name
     */
    public abstract String getTableName();

    /**
     * Returns total number of records in table
     */
    public long count(){
        // Runs a row count over the whole table with no selection.
        return DatabaseUtils.queryNumEntries(getDatabase(), getTableName());
    }

    /**
     * Converts cursor object to record
     */
    protected abstract BaseModel fromCursor(Cursor cursor);

    /**
     * Returns column name used to search record by id
     */
    public String getIdColumnName(){
        // Subclasses may override this to match records on another column; deleteById, deleteItem,
        // findById and save use it, while insertRecord does not.
        return idColumn;
    }

    /**
     * Returns first record from cursor
     */
    public final BaseModel readFirst(Cursor cursor) {
        // readAll consumes and closes the cursor, so nothing here needs to close it.
        List records = readAll(cursor);
        // Extra rows are only reported, not thrown; with two matching rows the report is sent and
        // the first row is still returned.
        if (records.size() >= 2) {
            ErrorReporter.INSTANCE.report(new IllegalStateException("More than one records in cursor"));
        }
        return records.isEmpty() ? null : (BaseModel)records.get(0);
    }

    /**
     * Returns all records from cursor
     */
    public final List readAll(Cursor cursor) {
        // A null cursor gives an empty list.
        List<Object> records = new ArrayList<>();
        if (cursor != null) {
            try {
                // A fresh cursor sits before the first row, so this first moveToNext lands on row
                // one; on an empty cursor it goes straight past the end and the loop body never
                // runs.
                cursor.moveToNext();
                while (!cursor.isAfterLast()) {
                    records.add(fromCursor(cursor));
                    cursor.moveToNext();
                }
            } finally {
                // Closing in finally releases the cursor even when fromCursor throws.
                cursor.close();
            }
        }
        return records;
    }

    /**
     * Delete records with provided id
     */
    public final boolean deleteById(final String id) {
        Intrinsics.checkNotNullParameter(id, "id")
                ;
        int result = getDatabase().delete(getTableName(),
                getIdColumnName() + "=?",
                new String[]{id});

        // True only when at least one row was removed; an unknown id gives false.
        return result > 0;
    }

    /**
     * Delete record(s) from database
     */
    public final boolean deleteItem(final BaseModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int result = getDatabase().delete(getTableName(),
                getIdColumnName() + "=?",
                new String[]{String.valueOf(item.getId())});

        return result > 0;
    }

    /**
     * Deletes all records from table
     */
    public final boolean deleteAll() {
        // A null where clause deletes every row; on an already empty table the result is false.
        int result = getDatabase().delete(getTableName(),
                null, null);

        return result > 0;
    }

    /**
     * Returns first record in cursor having id provided as argument
     */
    public final BaseModel findById(final String id) {
        Intrinsics.checkNotNullParameter(id, "id")
                ;
        BaseModel note = null;
        // Mask 48 is 16 plus 32, so both orderBy and limit are dropped, which leaves them null as
        // passed.
        Cursor c = queryWithDefaults$default(
                this, getTableName(), getColumns(),
                getIdColumnName() + " =?", new String[]{id},
                null, null, 48, null);

        if (c != null) {
            // With no rows the cursor ends up after the last row, so note stays null and null is
            // returned.
            c.moveToFirst();

            if (!c.isAfterLast()) {
                note = fromCursor(c);
            }

            c.close();
        }

        return note;
    }

    /**
     * Returns all records in table
     */
    public List getAll(){
        // Uses no ORDER BY, so rows come back in SQLite's own order; DateBasedDao and
        // PeriodRecordDao replace this method.
        List<Object> result = new ArrayList<>();

        Cursor c = queryWithDefaults$default(this, getTableName(), getColumns(),
                null, null, null, null, 48, null);

        if (c != null) {
            c.moveToFirst();

            while (!c.isAfterLast()) {

                BaseModel note = fromCursor(c);
                result.add(note);

                c.moveToNext();
            }

            c.close();
        }

        return result;
    }

    private BaseModel insertRecord(final String tableName, final ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure and the new rowid otherwise.
        long row = getDatabase().insert(tableName, null, values);

        if (row == -1) {
            throw new RuntimeException("Unable to insert record");
        }

        // Reads the new row back by comparing the id column with the returned rowid, so the model
        // handed back reflects what the table stored.
        Cursor cursor = getDatabase().query(
                tableName, getColumns(), idColumn + " = " + row,
                null, null, null, null);
        // Moves onto the single expected row before fromCursor reads it.
        cursor.moveToNext();
        Intrinsics.checkNotNullExpressionValue(cursor, "cursor");
        BaseModel note = fromCursor(cursor);
        cursor.close();

        return note;
    }

    // Thin wrapper around update; selection must not be null, and the affected row count it
    // returns is ignored by save.
    protected final int updateTable(String tableName, ContentValues values, String selection, String[] selectionArgs){
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        Intrinsics.checkNotNullParameter(values, "values");
        Intrinsics.checkNotNullParameter(selection, "selection");
        return getDatabase().update(tableName, values,
                selection, selectionArgs);
    }

    /**
     * Updates the record if it already exists, inserts it otherwise, and returns the stored record
     */
    public final BaseModel save(BaseModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The same values serve both the update and the insert path.
        ContentValues values = toContentValues(item);
        String id = item.getId();
        // A null id, or an id with no stored row, falls through to insert; for id "5" with row 5
        // present the row is updated and then re-read.
        if (id != null && findById(id) != null) {
            updateTable(getTableName(), values, (getIdColumnName() + "=?"), new String[]{id});
            // Re-reading returns the model as stored rather than the caller's object.
            BaseModel note = findById(id);
            Intrinsics.checkNotNull(note);
            return note;
        }

        return insertRecord(getTableName(), values);
    }

    // Maps a model to column values; save uses it for both update and insert.
    protected abstract ContentValues toContentValues(BaseModel item);

    /**
     * Kotlin default-argument bridge: bit 16 of the mask drops the order, bit 32 the limit
     */
    public static Cursor queryWithDefaults$default(BaseDao dao,
                                                   String tableName,
                                                   String[] columns,
                                                   String selection,
                                                   String[] selectionArgs,
                                                   String orderBy,
                                                   String limit,
                                                   int mask,
                                                   Object marker) {
        // A non-null marker signals a super call with defaults, which this bridge rejects.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: query");
        } else {
            // Mask 48 clears both values; mask 32, which DateBasedDao passes, clears only the
            // limit, so its ordering survives.
            if ((mask & 16) != 0) {
                orderBy = null;
            }

            if ((mask & 32) != 0) {
                limit = null;
            }

            // The adjusted orderBy and limit go on to queryTable unchanged otherwise.
            return dao.queryTable(tableName, columns, selection, selectionArgs, orderBy, limit);
        }
    }

    protected final Cursor queryTable(final String tableName,
                                      final String[] columns,
                                      final String selection,
                                      final String[] selectionArgs,
                                      final String orderBy,
                                      final String limit) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        Intrinsics.checkNotNullParameter(columns, "columns");
        // groupBy and having are always null here.
        return getDatabase().query(
                tableName, columns,
                selection, selectionArgs,
                null, null,
                orderBy, limit);
    }
}
