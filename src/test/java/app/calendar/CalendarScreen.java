package app.calendar;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.garsalio.period.AppStart;
import com.garsalio.period.MainActivity;
import com.garsalio.period.R;
import com.roomorama.caldroid.CaldroidGridAdapter;

import org.joda.time.LocalDate;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import hirondelle.date4j.DateTime;

/**
 * Test helper: the calendar tab reached from the app's start, taps on the month shown, its arrows, and the layers
 * of one day cell.
 */
public final class CalendarScreen {
    /**
     * Each screen launches its own activity as a returning user, and tab 0 is the calendar.
     */
    public final MainActivity activity = AppStart.launchReturningUser();
    public final CycleCalendarFragment tab = AppStart.tab(activity, 0);

    public MonthCalendarFragment grid() {
        return (MonthCalendarFragment) tab.getChildFragmentManager().findFragmentById(R.id.calendar_frame);
    }

    /** The screen in the activity's {@code container}: the tabs, or a screen pushed over them. */
    public Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The grid of the month on screen; its cells are in the order of the pager's dates of that month. */
    private GridView shownMonth() {
        // The pager's current item modulo 4 picks, from the grid's fragments, the one on screen.
        return grid().getFragments().get(grid().getDateViewPager().getCurrentItem() % 4).getGridView();
    }

    private int cell(LocalDate date) {
        // The position in the dates of the month shown is the cell index. Any other date fails at
        // once.
        int position = grid().getDateViewPager().getDatesInMonth().indexOf(dateTime(date));
        if (position < 0) throw new AssertionError(date + " is not on the month shown");
        return position;
    }

    /** Taps the date's cell on the month shown. */
    public void tap(LocalDate date) {
        // Only the position is given; the view is null and the id is 0.
        shownMonth().performItemClick(null, cell(date), 0);
        AppStart.idle();
    }

    /** Long-presses the date's cell on the month shown and returns the dialog that opens. */
    public Dialog press(LocalDate date) {
        GridView month = shownMonth();
        // The long-click listener is called directly with the cell's position.
        month.getOnItemLongClickListener().onItemLongClick(month, null, cell(date), 0);
        AppStart.idle();
        // If the press opened nothing, this is an earlier dialog.
        return ShadowDialog.getLatestDialog();
    }

    public void nextMonth() {
        grid().getRightArrowButton().performClick();
        AppStart.idle();
    }

    public void previousMonth() {
        grid().getLeftArrowButton().performClick();
        AppStart.idle();
    }

    private CaldroidGridAdapter adapterFor(DateTime day) {
        for (CaldroidGridAdapter adapter : grid().getDatePagerAdapters()) {
            // The first adapter listing the day is used. A day shown in two months gets the same
            // background from either.
            if (adapter.getDatetimeList().contains(day)) return adapter;
        }
        throw new AssertionError("no cell for " + day);
    }

    /** The background a month adapter of the grid draws for the date's cell; all adapters share the model's day map. */
    private Drawable background(CaldroidGridAdapter adapter, DateTime day) {
        // A null convertView makes the adapter build a fresh cell.
        return adapter.getView(adapter.getDatetimeList().indexOf(day), null, new FrameLayout(activity)).getBackground();
    }

    private static DateTime dateTime(LocalDate date) {
        // Midnight with zero nanos, so it equals the grid's date for that day.
        return new DateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), 0, 0, 0, 0);
    }

    /** Whether the cell's background holds the adapter's layer kept in the named field (e.g. "selectedBackground"). */
    public boolean hasLayer(LocalDate date, String layerField) throws Exception {
        DateTime day = dateTime(date);
        CaldroidGridAdapter adapter = adapterFor(day);
        // Read by reflection from CaldroidCellAdapter, so renaming a layer field breaks the tests
        // that name it.
        Field field = CaldroidCellAdapter.class.getDeclaredField(layerField);
        field.setAccessible(true);
        Object layer = field.get(adapter);
        Drawable background = background(adapter, day);
        if (!(background instanceof LayerDrawable)) return false;
        LayerDrawable layers = (LayerDrawable) background;
        for (int i = 0; i < layers.getNumberOfLayers(); i++) {
            // Compared by identity: the layer must be the adapter's own drawable instance.
            if (layers.getDrawable(i) == layer) return true;
        }
        return false;
    }

    public boolean hasBadge(LocalDate date) {
        DateTime day = dateTime(date);
        Drawable background = background(adapterFor(day), day);
        if (!(background instanceof LayerDrawable)) return false;
        LayerDrawable layers = (LayerDrawable) background;
        for (int i = 0; i < layers.getNumberOfLayers(); i++) {
            // The badge is the one bitmap drawn at the top right; the art layers fill the cell.
            if (layers.getDrawable(i) instanceof BitmapDrawable
                    && ((BitmapDrawable) layers.getDrawable(i)).getGravity() == (Gravity.TOP | Gravity.RIGHT)) return true;
        }
        return false;
    }
}
