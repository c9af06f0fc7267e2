/*
 * Reads and writes dated Info records in one table, storing type, subtype and unit as enum names
 * and the date as text from DateUtils.formatDate. countByType and queryFiltered build SQL
 * selection text from optional filters. The two static helpers replace arguments with nulls or
 * defaults according to a bit mask and then call those two methods. toValues and fromCursor map a
 * record to a row and back, and toContentValues casts the generic model to Info before mapping it.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.garsalio.period.db.model.info.Info;
import com.garsalio.period.db.model.info.InfoSubtype;
import com.garsalio.period.db.model.info.InfoType;
import com.garsalio.period.db.model.info.InfoUnit;

import java.util.ArrayList;
import java.util.List;

import app.db.InfoContract;
import com.garsalio.period.db.model.BaseModel;
import app.util.DateUtils;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.LocalDate;

public final class InfoDao extends DateBasedDao {

    /**
     * Table name, column list and date column are read from InfoContract once per instance and
     * returned by the getters at the end of the class.
     */
    private String tableName = InfoContract.columns.getTableName();
    private String[] columns = InfoContract.columns.getColumnNames();
    private String dateColumn = InfoContract.columns.getDateColumn();

    /**
     * The bit in mask marks which trailing arguments fall back to null; bit 1, the type, is never
     * defaulted.
     */
    public static int countByType$default(InfoDao infoDao, InfoType type, LocalDate fromDate, LocalDate toDate, int mask, Object marker) {
        // Example: mask 6 sets both date bits, so the call counts every row of the type with no
        // date bounds.
        if ((mask & 2) != 0) {
            fromDate = null;
        }
        if ((mask & 4) != 0) {
            toDate = null;
        }
        return infoDao.countByType(type, fromDate, toDate);
    }

    /**
     * Joins the values into a quoted SQL IN list using each element's toString, so two subtypes a
     * and b give ('a','b').
     */
    private final String formatSubtypes(List<InfoSubtype> subTypes) {
        return "('" + TextUtils.join("','", subTypes) + "')";
    }

    /**
     * Same quoting as formatSubtypes, for types. The IN list matches a row only when an InfoType's
     * toString equals the name() text that toValues stored.
     */
    private final String formatTypes(List<InfoType> types) {
        return "('" + TextUtils.join("','", types) + "')";
    }

    /**
     * Each mask bit restores one default: 1 clears types, 2 subtypes, 4 fromDate, 8 toDate and 32
     * limit, while 16 forces descending order. Example: mask 63 queries every row, newest date
     * first, with no limit text.
     */
    public static List queryFiltered$default(InfoDao infoDao, List types, List subTypes, LocalDate fromDate, LocalDate toDate, boolean descending, String limit, int mask, Object marker) {
        List<InfoType> typeFilter = (mask & 1) != 0 ? null : types;
        List<InfoSubtype> subtypeFilter = (mask & 2) != 0 ? null : subTypes;
        LocalDate from = (mask & 4) != 0 ? null : fromDate;
        LocalDate to = (mask & 8) != 0 ? null : toDate;
        if ((mask & 16) != 0) {
            descending = true;
        }
        return infoDao.queryFiltered(typeFilter, subtypeFilter, from, to, descending, (mask & 32) != 0 ? null : limit);
    }

    /**
     * Counts rows of one type in the half-open range [fromDate, toDate): the lower bound is
     * inclusive, the upper exclusive, and a null bound is left out. The count is the cursor's row
     * count, so every matching row is fetched.
     */
    public final int countByType(@NotNull InfoType type, @Nullable LocalDate fromDate, @Nullable LocalDate toDate) {
        String selection = InfoContract.columns.getTypeColumn() + " ='" + type + "'";
        if (fromDate != null) {
            selection = selection + "AND " + InfoContract.columns.getDateColumn() + " >='" + DateUtils.INSTANCE.formatDate(fromDate) + "'";
        }
        if (toDate != null) {
            selection = selection + "AND " + InfoContract.columns.getDateColumn() + " <'" + DateUtils.INSTANCE.formatDate(toDate) + "'";
        }
        // 48 = use the defaults for orderBy and limit
        Cursor cursor = BaseDao.queryWithDefaults$default(this, getTableName(), getColumns(), selection, null, null, null, 48, null);
        // A null cursor counts as zero. Otherwise the count is read before the cursor is closed.
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return 0;
    }

    @NotNull
    protected ContentValues toValues(@NotNull Info record) {
        // Enums are stored with name() so that fromCursor can read them back with valueOf. The
        // date goes through the same formatDate used by the query filters, so stored text and
        // compared text match.
        ContentValues contentValues = new ContentValues();
        contentValues.put(BaseDao.Companion.getIdColumn(), record.getId());
        contentValues.put(InfoContract.columns.getDateColumn(), DateUtils.INSTANCE.formatDate(record.getDate()));
        contentValues.put(InfoContract.columns.getTypeColumn(), record.getType().name());
        contentValues.put(InfoContract.columns.getSubtypeColumn(), record.getSubtype().name());
        contentValues.put(InfoContract.columns.getUnitColumn(), record.getUnit().name());
        contentValues.put(InfoContract.columns.getAmountColumn(), Double.valueOf(record.getAmount()));
        contentValues.put(InfoContract.columns.getDetailsColumn(), record.getDetails());
        return contentValues;
    }

    @Override
    @NotNull
    protected Info fromCursor(@NotNull Cursor cursor) {
        // getColumnIndexOrThrow throws when the column is absent from the cursor, and valueOf
        // throws on a stored name that has no matching constant.
        String fromDateString = cursor.getString(cursor.getColumnIndexOrThrow(InfoContract.columns.getDateColumn()));
        InfoType type = InfoType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(InfoContract.columns.getTypeColumn())));
        // Only type and date are given to the constructor. The id, subtype, amount and unit are
        // then set from the row below.
        Info result = new Info(type, DateUtils.INSTANCE.parseDate(fromDateString), null, 0.0d, null, null, 60, null);
        result.setId(cursor.getString(cursor.getColumnIndexOrThrow(BaseDao.Companion.getIdColumn())));
        String subtypeString = cursor.getString(cursor.getColumnIndexOrThrow(InfoContract.columns.getSubtypeColumn()));
        result.setSubtype(InfoSubtype.valueOf(subtypeString));
        result.setAmount(cursor.getDouble(cursor.getColumnIndexOrThrow(InfoContract.columns.getAmountColumn())));
        String unitString = cursor.getString(cursor.getColumnIndexOrThrow(InfoContract.columns.getUnitColumn()));
        result.setUnit(InfoUnit.valueOf(unitString));
        String details = cursor.getString(cursor.getColumnIndexOrThrow(InfoContract.columns.getDetailsColumn()));
        // A null details column leaves whatever details value the constructor set.
        if (details != null) {
            result.setDetails(details);
        }
        return result;
    }

    public final List queryFiltered(@Nullable List<InfoType> types, @Nullable List<InfoSubtype> subTypes, @Nullable LocalDate fromDate, @Nullable LocalDate toDate, boolean descending, @Nullable String limit) {
        // Each non-null argument adds one condition, and the conditions are joined with and.
        // Values inside one IN list are alternatives. Example: types [a] with a fromDate gives
        // (type in ('a') and date >='…').
        List conditions = new ArrayList();
        if (types != null) {
            conditions.add(InfoContract.columns.getTypeColumn() + " in " + formatTypes(types));
        }
        if (subTypes != null) {
            conditions.add(InfoContract.columns.getSubtypeColumn() + " in " + formatSubtypes(subTypes));
        }
        if (fromDate != null) {
            conditions.add(getDateColumn() + " >='" + DateUtils.INSTANCE.formatDate(fromDate) + "'");
        }
        if (toDate != null) {
            conditions.add(getDateColumn() + " <'" + DateUtils.INSTANCE.formatDate(toDate) + "'");
        }
        // With no filters there is no where text, so every row is read; the conditions are wrapped
        // as (a and b), and the limit of -1 means every condition is kept.
        String where = conditions.isEmpty() ? null : CollectionsKt.joinToString(conditions, " and ", "(", ")", -1, "...", null);
        // The leading space keeps the sort direction apart from the column name in the order
        // clause.
        String order = descending ? " DESC" : " ASC";
        // Rows come back sorted by the date column. limit is passed on as text, and it is null
        // when the caller gave none.
        return readAll(queryTable(getTableName(), getColumns(), where, null, getDateColumn() + order, limit));
    }

    @Override
    @NotNull
    public ContentValues toContentValues(@NotNull BaseModel item) {
        // Casts to Info, so passing any other model type throws ClassCastException.
        return toValues((Info) item);
    }

    @Override
    @NotNull
    public String[] getColumns() {
        return this.columns;
    }

    @Override
    @NotNull
    public String getDateColumn() {
        return this.dateColumn;
    }

    @Override
    @NotNull
    public String getTableName() {
        return this.tableName;
    }
}
