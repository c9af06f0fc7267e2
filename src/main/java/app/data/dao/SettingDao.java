/*
 * Stores string settings as key-value rows in one table. getByKey looks up the row for a key, and
 * setValue uses that lookup to decide whether to update the row, insert a new one or delete it.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.db.KeyValueContract;
import com.garsalio.period.db.model.BaseModel;
import app.model.SettingRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingDao extends BaseDao {

    /**
     * Table name and column list are read from KeyValueContract once per instance.
     */
    private String tableName = KeyValueContract.columns.getTableName();
    private String[] columns = KeyValueContract.columns.getColumnNames();

    @Override
    @NotNull
    public String[] getColumns() {
        return columns;
    }

    @Override
    @NotNull
    public String getTableName() {
        return tableName;
    }

    @Override
    @NotNull
    public ContentValues toContentValues(@NotNull BaseModel item) {
        // Casts to SettingRecord, so passing any other model type throws ClassCastException.
        return toValues((SettingRecord) item);
    }

    @NotNull
    protected ContentValues toValues(@NotNull SettingRecord record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(BaseDao.Companion.getIdColumn(), record.getId());
        contentValues.put(KeyValueContract.columns.getKeyColumn(), record.getKey());
        contentValues.put(KeyValueContract.columns.getValueColumn(), record.getValue());
        return contentValues;
    }

    @Override
    @NotNull
    public SettingRecord fromCursor(@NotNull Cursor cursor) {
        SettingRecord record = new SettingRecord();
        // Id, key and value are each copied from the row as strings.
        record.setId(cursor.getString(cursor.getColumnIndexOrThrow(BaseDao.Companion.getIdColumn())));
        String key = cursor.getString(cursor.getColumnIndexOrThrow(KeyValueContract.columns.getKeyColumn()));
        record.setKey(key);
        String value = cursor.getString(cursor.getColumnIndexOrThrow(KeyValueContract.columns.getValueColumn()));
        record.setValue(value);
        return record;
    }

    @Nullable
    public final SettingRecord getByKey(@NotNull String key) {
        // Single quotes in the key are doubled so it stays one SQL literal. IS compares like =
        // here because the key literal is never null.
        String selection = KeyValueContract.columns.getKeyColumn() + " is '" + key.replace("'", "''") + "'";
        // 48 = use the defaults for orderBy and limit
        return (SettingRecord) readFirst(BaseDao.queryWithDefaults$default(this, getTableName(), getColumns(), selection, null, null, null, 48, null));
    }

    // Stores the value under the key; a null value deletes the stored entry
    public final void setValue(@NotNull String key, @Nullable String value) {
        // The lookup comes first so that an existing row is reused with its id, rather than a
        // second row being added for the same key.
        SettingRecord item = getByKey(key);
        String id = null;
        if (item != null) {
            id = item.getId();
        }
        if (value != null) {
            // Only a missing row gets a new record, and its key is set once because the key is the
            // lookup field.
            if (item == null) {
                item = new SettingRecord();
                item.setKey(key);
            }
            item.setValue(value);
            save(item);
        } else if (id != null) {
            deleteById(id);
        }
    }
}
