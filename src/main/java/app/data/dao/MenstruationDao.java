/*
 * Keeps periods as rows with an inclusive start date and end date, and answers date queries
 * against them. addDay and removeDay change these ranges one day at a time inside a database
 * transaction. They call existsOn and findCovering on the day and its two neighbours to choose
 * whether to create, extend, merge, shrink, split or delete a range. Every lookup compares
 * formatted date text, and sorting uses the start-date column returned by getDateColumn.
 */
package app.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.garsalio.period.db.model.Menstruation;

import java.util.ArrayList;
import java.util.List;

import app.db.MenstruationContract;
import app.logging.ErrorReporter;
import com.garsalio.period.db.model.BaseModel;
import app.util.DateUtils;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.LocalDate;

public final class MenstruationDao extends DateBasedDao {

    /**
     * Table name, start-date column and column list are read from MenstruationContract once per
     * instance.
     */
    private String tableName = MenstruationContract.columns.getTableName();
    private String fromDateColumn = MenstruationContract.columns.getFromDateColumn();
    private String[] columns = MenstruationContract.columns.getColumnNames();

    // Marks a day, extending or merging the neighbouring periods
    public final boolean addDay(@NotNull LocalDate date) {
        // The transaction makes the reads and the delete and save pairs one unit. endTransaction
        // in finally commits only if setTransactionSuccessful was reached, so an exception leaves
        // the table as it was.
        try {
            getDatabase().beginTransaction();
            // A day that is already inside a range changes nothing and returns false.
            if (!existsOn(date)) {
                LocalDate previousDay = date.minusDays(1);
                Menstruation previous = findCovering(previousDay);
                LocalDate nextDay = date.plusDays(1);
                Menstruation next = findCovering(nextDay);
                if (previous == null && next == null) {
                    save(new Menstruation(date, date));
                } else if (previous != null && next != null) {
                    deleteItem(previous);
                    next.setFromDate(previous.getFromDate());
                    save(next);
                } else if (previous != null) {
                    previous.setToDate(date);
                    save(previous);
                } else {
                    // Only the day after is covered, so that range now starts on this day.
                    // Example: 5–8 becomes 4–8 when day 4 is added.
                    next.setFromDate(date);
                    save(next);
                }
                getDatabase().setTransactionSuccessful();
                return true;
            }
            return false;
        } catch (Exception e) {
            // Errors are reported and returned as false. The transaction is not marked successful,
            // so endTransaction rolls it back.
            ErrorReporter.INSTANCE.report(e);
            return false;
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Nullable
    public final Menstruation findNextAfter(@NotNull LocalDate date) {
        // Finds the earliest range that starts on or after the date, including one that starts on
        // the date itself, by sorting on start date ascending with a limit of one row.
        String selection = MenstruationContract.columns.getFromDateColumn() + ">='" + DateUtils.INSTANCE.formatDate(date) + "'";
        Cursor cursor = queryTable(getTableName(), getColumns(), selection, null, getDateColumn() + " ASC", "1");
        if (cursor != null) {
            // On an empty cursor, moveToFirst leaves it after the last row, and that is how no
            // match is detected.
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                Menstruation menstruation = fromCursor(cursor);
                cursor.close();
                return menstruation;
            }
            cursor.close();
        }
        return null;
    }

    public final boolean existsOn(@NotNull LocalDate date) {
        // Both ends are inclusive, so a range 1–3 covers day 1 and day 3.
        String selection = MenstruationContract.columns.getFromDateColumn() + "<='" + DateUtils.INSTANCE.formatDate(date) + "' and " + MenstruationContract.columns.getToDateColumn() + ">='" + DateUtils.INSTANCE.formatDate(date) + "'";
        // 32 = use the default limit
        Cursor cursor = BaseDao.queryWithDefaults$default(this, getTableName(), getColumns(), selection, null, getDateColumn() + " DESC", null, 32, null);
        // Only whether a row exists matters, so no row is mapped.
        if (cursor != null) {
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                cursor.close();
                return true;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }
    @NotNull
    protected ContentValues toValues(@NotNull Menstruation record) {
        // Both dates are written with formatDate, the same format the selections compare against.
        ContentValues contentValues = new ContentValues();
        contentValues.put(BaseDao.Companion.getIdColumn(), record.getId());
        contentValues.put(MenstruationContract.columns.getFromDateColumn(), DateUtils.INSTANCE.formatDate(record.getFromDate()));
        contentValues.put(MenstruationContract.columns.getToDateColumn(), DateUtils.INSTANCE.formatDate(record.getToDate()));
        return contentValues;
    }

    @Override
    @NotNull
    protected Menstruation fromCursor(@NotNull Cursor cursor) {
        // The id is read here and set after the record is built from the two dates.
        String id = cursor.getString(cursor.getColumnIndexOrThrow(BaseDao.Companion.getIdColumn()));
        LocalDate fromDate = DateUtils.INSTANCE.parseDate(cursor.getString(cursor.getColumnIndexOrThrow(MenstruationContract.columns.getFromDateColumn())));
        LocalDate toDate = DateUtils.INSTANCE.parseDate(cursor.getString(cursor.getColumnIndexOrThrow(MenstruationContract.columns.getToDateColumn())));
        Menstruation result = new Menstruation(fromDate, toDate);
        result.setId(id);
        return result;
    }

    @Nullable
    public final Menstruation findLastOnOrBefore(@NotNull LocalDate date) {
        // Picks the range with the latest start on or before the date. That range need not cover
        // the date: for day 10, a range 1–3 is returned when no other range starts between day 4
        // and day 10.
        String selection = MenstruationContract.columns.getFromDateColumn() + "<='" + DateUtils.INSTANCE.formatDate(date) + "'";
        Cursor cursor = queryTable(getTableName(), getColumns(), selection, null, getDateColumn() + " DESC", "1");
        if (cursor != null) {
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                Menstruation menstruation = fromCursor(cursor);
                cursor.close();
                return menstruation;
            }
            cursor.close();
        }
        return null;
    }

    @Nullable
    public final Menstruation findCovering(@NotNull LocalDate date) {
        // Same inclusive test as existsOn. If more than one row covers the date, the DESC sort
        // makes the row with the latest start win.
        String selection = MenstruationContract.columns.getFromDateColumn() + "<='" + DateUtils.INSTANCE.formatDate(date) + "' and " + MenstruationContract.columns.getToDateColumn() + ">='" + DateUtils.INSTANCE.formatDate(date) + "'";
        // 32 = use the default limit
        Cursor cursor = BaseDao.queryWithDefaults$default(this, getTableName(), getColumns(), selection, null, getDateColumn() + " DESC", null, 32, null);
        if (cursor != null) {
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                Menstruation menstruation = fromCursor(cursor);
                cursor.close();
                return menstruation;
            }
            cursor.close();
        }
        return null;
    }
    @NotNull
    public final List findOverlapping(@NotNull LocalDate fromDate, @NotNull LocalDate toDate) {
        List result = new ArrayList();
        String from = DateUtils.INSTANCE.formatDate(fromDate);
        String to = DateUtils.INSTANCE.formatDate(toDate);
        // Three alternatives: a range starting inside [from, to], a range ending inside it, or a
        // range that starts before it and ends after it. Example for 10–20: 15–25 matches the
        // first, 5–12 the second, 1–30 the third, and 1–9 none. trimMargin strips the indentation
        // up to each '|' along with the blank first and last lines.
        String selection = StringsKt.trimMargin(
                "\n            |(" + MenstruationContract.columns.getFromDateColumn() + " >='" + from + "' and " + MenstruationContract.columns.getFromDateColumn() + " <='" + to + "') or\n            |(" + MenstruationContract.columns.getToDateColumn() + " >='" + from + "' and " + MenstruationContract.columns.getToDateColumn() + " <= '" + to + "') or\n            |(" + MenstruationContract.columns.getFromDateColumn() + " <'" + from + "' and " + MenstruationContract.columns.getToDateColumn() + " > '" + to + "')\n            ", "|");
        // 32 = use the default limit
        Cursor cursor = BaseDao.queryWithDefaults$default(this, getTableName(), getColumns(), selection, null, getDateColumn() + " DESC", null, 32, null);
        if (cursor != null) {
            cursor.moveToFirst();
            // Rows are mapped in cursor order, so the list holds the latest start first.
            while (!cursor.isAfterLast()) {
                result.add(fromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return result;
    }

    // Unmarks a day, shrinking or splitting the period that covers it
    public final boolean removeDay(@NotNull LocalDate date) {
        try {
            // As in addDay, the transaction commits only when setTransactionSuccessful is reached,
            // so the save pairs below land together or not at all.
            getDatabase().beginTransaction();
            if (existsOn(date)) {
                // covering is used only in the branch where neither neighbouring day is covered.
                Menstruation covering = findCovering(date);
                Menstruation previous = findCovering(date.minusDays(1));
                Menstruation next = findCovering(date.plusDays(1));
                if (previous == null && next == null) {
                    // Neither neighbour is covered, so the range is this single day and its row is
                    // deleted.
                    deleteItem(covering);
                } else if (previous != null && next != null) {
                    // Both neighbours are covered, so the day sits inside a range. A new row keeps
                    // the part before the day, and next is cut to start after it. Example:
                    // removing day 4 from 1–8 saves a new 1–3 and rewrites the row as 5–8.
                    Menstruation left = new Menstruation(next.getFromDate(), date.minusDays(1));
                    next.setFromDate(date.plusDays(1));
                    save(left);
                    save(next);
                } else if (previous != null) {
                    // The day was the last one of its range, which now ends the day before.
                    // Example: 1–4 becomes 1–3.
                    previous.setToDate(date.minusDays(1));
                    save(previous);
                } else {
                    // The day was the first one of its range, which now starts the day after.
                    // Example: 4–8 becomes 5–8.
                    next.setFromDate(date.plusDays(1));
                    save(next);
                }
                getDatabase().setTransactionSuccessful();
                return true;
            }
            return false;
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(e);
            return false;
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override
    @NotNull
    public ContentValues toContentValues(@NotNull BaseModel item) {
        // Casts to Menstruation, so passing any other model type throws ClassCastException.
        return toValues((Menstruation) item);
    }

    @Override
    @NotNull
    public String[] getColumns() {
        return this.columns;
    }

    @Override
    @NotNull
    public String getDateColumn() {
        // The start-date column serves as the date column, so the sorts in this class order ranges
        // by their start.
        return this.fromDateColumn;
    }

    @Override
    @NotNull
    public String getTableName() {
        return this.tableName;
    }
}
