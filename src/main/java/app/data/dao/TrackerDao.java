/*
 * Stores an on/off setting for each FeatureFlag and merges the stored rows with built-in defaults.
 * getAll starts from a deepCopy of the three defaults and replaces any default whose type has a
 * stored row. getByType returns the stored row for one type or, failing that, a copy of its
 * default. The enabled state is stored as the text of a boolean.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.db.FeatureContract;
import app.model.FeatureFlag;
import com.garsalio.period.db.model.BaseModel;
import app.model.TrackerRecord;
import app.util.AppUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrackerDao extends BaseDao {

    /**
     * Table name and column list are read from FeatureContract once per instance.
     */
    private String tableName = FeatureContract.columns.getTableName();
    private String[] columns = FeatureContract.columns.getColumnNames();

    // Built-in trackers, used for every type that has no stored row
    private final ArrayList defaultTrackers = CollectionsKt.arrayListOf(
            new TrackerRecord[]{
                    new TrackerRecord(FeatureFlag.FERTILITY, true),
                    new TrackerRecord(FeatureFlag.INTIMACY, true),
                    new TrackerRecord(FeatureFlag.CYCLE_DAY, false)
            }
    );

    @Override
    @NotNull
    public String getTableName() {
        return tableName;
    }

    @Override
    @NotNull
    public String[] getColumns() {
        return columns;
    }

    @Override
    @NotNull
    public ContentValues toContentValues(@NotNull BaseModel item) {
        // Casts to TrackerRecord, so passing any other model type throws ClassCastException.
        return toValues((TrackerRecord) item);
    }

    @Override
    public List getAll() {
        // 48 = use the defaults for orderBy and limit
        Cursor cursor = BaseDao.queryWithDefaults$default(this, getTableName(), getColumns(), null, null, null, null, 48, null);
        // Works on the list returned by deepCopy rather than on defaultTrackers, so the removeAll
        // and add calls below change that list and not the field.
        ArrayList result = (ArrayList) AppUtils.INSTANCE.deepCopy(this.defaultTrackers);
        if (cursor != null) {
            try {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    TrackerRecord tracker = fromCursor(cursor);
                    // A stored row replaces the default of the same type
                    CollectionsKt.removeAll(result, (Function1<TrackerRecord, Boolean>) it -> it.getType() == tracker.getType());
                    // Stored rows end up after the remaining defaults. Example: one stored
                    // INTIMACY row that is disabled gives FERTILITY true, CYCLE_DAY false, then
                    // INTIMACY false. If two rows share a type, the later row wins.
                    result.add(tracker);
                    cursor.moveToNext();
                }
            } finally {
                // The cursor is closed even when mapping a row throws.
                cursor.close();
            }
        }

        return result;
    }

    @NotNull
    protected ContentValues toValues(@NotNull TrackerRecord record) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(BaseDao.Companion.getIdColumn(), record.getId());
        contentValues.put(FeatureContract.columns.getTypeColumn(), record.getType().name());
        // The flag is written as true or false text, which fromCursor reads back with
        // Boolean.parseBoolean.
        contentValues.put(FeatureContract.columns.getEnabledColumn(), String.valueOf(record.isEnabled()));
        return contentValues;
    }

    @Override
    @NotNull
    protected TrackerRecord fromCursor(@NotNull Cursor cursor) {
        String trackerId = cursor.getString(cursor.getColumnIndexOrThrow(BaseDao.Companion.getIdColumn()));
        FeatureFlag type = FeatureFlag.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(FeatureContract.columns.getTypeColumn())));
        // A null column means disabled. parseBoolean also returns false for any text other than
        // true, ignoring case.
        boolean enabled = false;
        String enabledStr = cursor.getString(cursor.getColumnIndexOrThrow(FeatureContract.columns.getEnabledColumn()));
        if (enabledStr != null) {
            enabled = Boolean.parseBoolean(enabledStr);
        }
        TrackerRecord result = new TrackerRecord(type, enabled);
        result.setId(trackerId);
        return result;
    }

    @Nullable
    public final TrackerRecord getByType(@NotNull FeatureFlag trackerType) {
        // Matches on name(), the same text that toValues writes for the type.
        String selection = FeatureContract.columns.getTypeColumn() + "  = '" + trackerType.name() + "'";
        TrackerRecord detail = (TrackerRecord) readFirst(BaseDao.queryWithDefaults$default(this, getTableName(), getColumns(), selection, null, null, null, 48, null));
        if (detail == null) {
            // Nothing stored: hand out a copy of the default of this type
            Iterator it = defaultTrackers.iterator();
            // The loop stops with detail set to the first default of the requested type, or null
            // once every default has been checked.
            while (true) {
                if (!it.hasNext()) {
                    detail = null;
                    break;
                }
                detail = (TrackerRecord) it.next();
                if (detail.getType() == trackerType) {
                    break;
                }
            }
            detail = TrackerRecord.copy(detail, null, false, 3, null);
        }
        return detail;
    }
}
