/*
 * Adds date-keyed queries on top of BaseDao for tables whose date column is named by the subclass.
 * Dates are rendered with DateUtils.formatDate and embedded as quoted literals in the selection,
 * so matches and range checks compare the stored text with that rendering. Queries routed through
 * queryWithDefaults$default pass mask 32, which drops the limit but keeps the ordering given;
 * findLast calls queryTable directly to keep its limit.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import com.garsalio.period.db.model.BaseModel;
import app.util.DateUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * DAO handling queries based on date patterns
 *
 */
public abstract class DateBasedDao extends BaseDao {

    /**
     * Name of the column holding each record's date; every query here filters or sorts on it.
     */
    public abstract String getDateColumn();

    /**
     * Returns all records found between pass dates
     */
    public final List findBetween(LocalDate fromDate, LocalDate toDate) {
        Intrinsics.checkNotNullParameter(fromDate, "fromDate");
        Intrinsics.checkNotNullParameter(toDate, "toDate");
        List records = new ArrayList();
        // Half-open range: fromDate is included and toDate is not, so a range from one day to the
        // next returns only the first day's records.
        String selection = getDateColumn() + " >='" +
                DateUtils.INSTANCE.formatDate(fromDate) + "' and "
                + getDateColumn() + " <'" + DateUtils.INSTANCE.formatDate(toDate) + "'";

        // Newest records come first.
        Cursor cursor = queryWithDefaults$default(this, getTableName(), getColumns(),
                selection, null, getDateColumn() + " DESC",  null, 32, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                BaseModel record = fromCursor(cursor);
                records.add(record);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return  records;
    }

    /**
     * Returns all records ordered by date
     */
    public List getAll() {
        List records = new ArrayList();
        // Orders ascending by the date column, unlike findBetween and findLast.
        Cursor c = queryWithDefaults$default(
                this, getTableName(), getColumns(), null, null, getDateColumn(),
                null, 32, null);
        if (c != null) {
            c.moveToFirst();

            while (!c.isAfterLast()) {

                BaseModel note = fromCursor(c);
                records.add(note);

                c.moveToNext();
            }

            c.close();
        }

        return records;
    }

    /**
     * Returns record created in a specified date
     *
     */
    public final BaseModel findByDate(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        String selection = getDateColumn() + "='" + DateUtils.INSTANCE.formatDate(date) + "'";
        // Only the first matching row is returned; the descending order matters only when several
        // rows share the date.
        Cursor cursor = queryWithDefaults$default(this, getTableName(), getColumns(),
                selection, null, getDateColumn() + " DESC", null, 32, null);

        if (cursor != null) {
            cursor.moveToFirst();

            if (!cursor.isAfterLast()) {
                BaseModel note = fromCursor(cursor);
                cursor.close();
                return note;
            } else {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Returns the latest records, newest first
     *
     * @param limit maximum number of records
     */
    public final List findLast(int limit) {
        List records = new ArrayList();
        // Calls queryTable directly so the limit is kept; a limit of 3 becomes the text "3" and
        // yields the three newest rows.
        Cursor cursor = queryTable(getTableName(), getColumns(),
                null,  null, getDateColumn() + " DESC", "" + limit);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                BaseModel note = fromCursor(cursor);
                records.add(note);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return records;
    }

    /**
     * Deletes records found in a particular date
     */
    public final boolean deleteByDate(final LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // True only when at least one row with exactly that date text was removed.
        int result = getDatabase().delete(getTableName(),
                getDateColumn() + "='" + DateUtils.INSTANCE.formatDate(date) + "'", null);
        return result > 0;
    }

    protected DateBasedDao() {
    }
}
