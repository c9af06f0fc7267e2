/*
 * Maps dated text notes to rows and back, and searches their text. searchText builds a LIKE
 * selection on the upper-cased text column and maps each matching row with fromCursor, newest date
 * first.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.garsalio.period.db.model.Note;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.NoteContract;
import com.garsalio.period.db.model.BaseModel;
import app.util.DateUtils;

import org.jetbrains.annotations.NotNull;

public final class NoteDao extends DateBasedDao {

    private String tableName = NoteContract.columns.getTableName();
    private String[] columns = NoteContract.columns.getColumnNames();
    /**
     * Returned by getDateColumn and used as the sort column for notes.
     */
    private String orderColumn = NoteContract.columns.getDateColumn();

    @NotNull
    protected ContentValues toValues(@NotNull Note record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(BaseDao.Companion.getIdColumn(), record.getId());
        contentValues.put(NoteContract.columns.getDateColumn(), DateUtils.INSTANCE.formatDate(record.getDate()));
        contentValues.put(NoteContract.columns.getTextColumn(), record.getText());
        return contentValues;
    }

    @Override
    @NotNull
    protected Note fromCursor(@NotNull Cursor cursor) {
        // id, date and text are then all set from the row, whatever the constructor arguments put
        // there.
        Note note = new Note(null, null, 3, null);
        note.setId(cursor.getString(cursor.getColumnIndexOrThrow(BaseDao.Companion.getIdColumn())));
        note.setDate(DateUtils.INSTANCE.parseDate(cursor.getString(cursor.getColumnIndexOrThrow(NoteContract.columns.getDateColumn()))));
        note.setText(cursor.getString(cursor.getColumnIndexOrThrow(NoteContract.columns.getTextColumn())));
        return note;
    }

    @NotNull
    public final List searchText(@NotNull String query, @NotNull String limit) {
        List result = new ArrayList();
        // Single quotes in the query are doubled so it stays inside one SQL literal, and each %%
        // in the format string becomes a literal % wildcard. Example: the query it's gives
        // UPPER(text column)  LIKE '%it''s%', which matches the query anywhere in the text.
        String selection = String.format("UPPER(%s)  LIKE '%%%s%%'", Arrays.copyOf(new Object[]{NoteContract.columns.getTextColumn(), query.replace("'", "''")}, 2));
        // Notes are sorted newest date first, and limit is passed straight through as the SQL
        // limit text.
        Cursor cursor = queryTable(getTableName(), getColumns(), selection, null, getDateColumn() + " DESC", limit);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                result.add(fromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return result;
    }

    @Override
    @NotNull
    public ContentValues toContentValues(@NotNull BaseModel item) {
        // Casts to Note, so passing any other model type throws ClassCastException.
        return toValues((Note) item);
    }

    @Override
    @NotNull
    public String[] getColumns() {
        return this.columns;
    }

    @Override
    @NotNull
    public String getDateColumn() {
        return this.orderColumn;
    }

    @Override
    @NotNull
    public String getTableName() {
        return this.tableName;
    }
}
