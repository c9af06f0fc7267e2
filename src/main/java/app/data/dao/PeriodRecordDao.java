/*
 * Stores one alarm setting per notification type in the alarm table. The constructor fixes the
 * table name, columns and four default alarms: period and period delay enabled, ovulation and
 * fertility disabled. getAll and getByType lay stored rows over these defaults, so each default
 * type is present in getAll even before anything is saved, and results are built from
 * AppUtils.deepCopy of the defaults rather than the defaults list itself. Rows hold the type as
 * its enum name and the enabled flag as "true" or "false" text, read back the same way.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.data.model.Alarm;
import com.garsalio.period.db.model.BaseModel;
import app.data.model.NotificationType;
import app.db.AlarmContract;
import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * DAO manipulating {@link Alarm} data points stored in database
 *
 */
public final class PeriodRecordDao extends BaseDao {
    public PeriodRecordDao() {
        // Fixed at construction; getTableName and getColumns return these values.
        this.tableName = AlarmContract.columns.getTableName();
        this.columns = AlarmContract.columns.getColumnNames();

        // The order of this list sets the order of the default entries in getAll.
        defaultRecords = CollectionsKt.arrayListOf(new Alarm[]{
                new Alarm(NotificationType.PERIOD, true),
                new Alarm(NotificationType.PERIOD_DELAY, true),
                new Alarm(NotificationType.OVULATION, false),
                new Alarm(NotificationType.FERTILITY, false)});
    }

    private String tableName;

    private String[] columns;

    private final ArrayList defaultRecords;

    public ContentValues toContentValues(BaseModel item) {
        // The cast means any model that is not an Alarm throws ClassCastException.
        return toValues((Alarm)item);
    }

    public String[] getColumns() {
        return this.columns;
    }

    public String getTableName() {
        return this.tableName;
    }

    /**
     * Returns copies of the default records, each replaced by the stored record of the same type
     */
    public List getAll(){
        Cursor cursor = BaseDao.queryWithDefaults$default(
                this, getTableName(), getColumns(), null, null, null, null, 48, null
        );

        // Starts from a copy of the defaults; each stored row then replaces the entry of its type.
        ArrayList result =  (ArrayList)AppUtils.INSTANCE.deepCopy(defaultRecords);

        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                final Alarm value = fromCursor(cursor);

                // Matching is by type alone, so if two stored rows share a type only the last one
                // read is kept.
                final Function1<Alarm, Boolean> listCondition = it -> {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it.getType() == value.getType();
                };
                CollectionsKt.removeAll(result, listCondition);
                // Stored records are appended, so a stored ovulation row gives period, period
                // delay, fertility, then the stored ovulation record.
                result.add(value);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return result;
    }

    protected  ContentValues toValues(Alarm record) {
        Intrinsics.checkNotNullParameter(record, "record");
        ContentValues values = new ContentValues ();
        values.put(BaseDao.Companion.getIdColumn(), record.getId());
        values.put(AlarmContract.columns.getTypeColumn(), record.getType().name());
        // The flag is written as the text "true" or "false".
        values.put(AlarmContract.columns.getEnabledColumn(), String.valueOf(record.isEnabled()));
        return values;
    }

    protected Alarm fromCursor(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        String id = cursor.getString(cursor.getColumnIndexOrThrow(BaseDao.Companion.getIdColumn()));
        String type = cursor.getString(cursor.getColumnIndexOrThrow(AlarmContract.columns.getTypeColumn()));
        Intrinsics.checkNotNullExpressionValue(type, "cursor.getString(cursor.\u2026ndexOrThrow(COLUMN_TYPE))");
        // valueOf throws IllegalArgumentException for a stored name that is not an enum constant.
        NotificationType notificationType = NotificationType.valueOf(type);

        String enabledValue = cursor.getString(cursor.getColumnIndexOrThrow(AlarmContract.columns.getEnabledColumn()));
        // A null value reads as disabled, and Boolean.parseBoolean treats any text other than
        // "true", in any letter case, as false.
        boolean isEnabled = enabledValue != null ? Boolean.parseBoolean(enabledValue) : false;

        Alarm record = new Alarm(notificationType, isEnabled);
        record.setId(id);

        return record;
    }

    /**
     * Returns the stored record of the given type, or a copy of the default record of that type
     *
     * @param type type of the record
     */
    public final Alarm getByType(NotificationType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The enum name is embedded as a quoted literal in the selection.
        String selection = AlarmContract.columns.getTypeColumn() + "  = '" + type.name() + "'";
        // readFirst closes the cursor and reports when more than one row matches, returning the
        // first.
        Alarm record = (Alarm)this.readFirst(queryWithDefaults$default(
                this,
                this.getTableName(),
                this.getColumns(),
                selection,
                (String[])null,
                (String)null,
                (String)null,
                48, (Object)null
        ));

        // With nothing stored for this type, the default record of that type is used.
        if (record == null) {
            Alarm defaultRecord = null;

            Iterator iterator = defaultRecords.iterator();

            while (iterator.hasNext()) {
                Alarm candidate = (Alarm) iterator.next();
                if (candidate.getType() == type) {
                    defaultRecord = candidate;
                    break;
                }
            }

            AppUtils utils = AppUtils.INSTANCE;
            // A type with no entry in defaultRecords makes this check throw.
            Intrinsics.checkNotNull(defaultRecord);
            return (Alarm)utils.deepCopy(defaultRecord);
        } else {
            return record;
        }
    }
}
