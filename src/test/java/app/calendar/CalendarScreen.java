package app.calendar;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.FrameLayout;

import com.garsalio.period.R;
import com.roomorama.caldroid.CaldroidGridAdapter;

import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import hirondelle.date4j.DateTime;

/** Test helper: the calendar tab in {@link CalendarTestHost}, its month grid and the layers of one day cell. */
public final class CalendarScreen {
    public final ActivityController<CalendarTestHost> controller =
            Robolectric.buildActivity(CalendarTestHost.class).setup();
    public final CycleCalendarFragment tab = new CycleCalendarFragment();

    public CalendarScreen() {
        host().getSupportFragmentManager().beginTransaction().add(R.id.container, tab).commitNow();
        shadowOf(getMainLooper()).idle();
    }

    public CalendarTestHost host() {
        return controller.get();
    }

    public MonthCalendarFragment grid() {
        return (MonthCalendarFragment) tab.getChildFragmentManager().findFragmentById(R.id.calendar_frame);
    }

    private CaldroidGridAdapter adapterFor(DateTime day) {
        for (CaldroidGridAdapter adapter : grid().getDatePagerAdapters()) {
            if (adapter.getDatetimeList().contains(day)) return adapter;
        }
        throw new AssertionError("no cell for " + day);
    }

    /** The background a month adapter of the grid draws for the date's cell; all adapters share the model's day map. */
    private Drawable background(CaldroidGridAdapter adapter, DateTime day) {
        return adapter.getView(adapter.getDatetimeList().indexOf(day), null, new FrameLayout(host())).getBackground();
    }

    private static DateTime dateTime(LocalDate date) {
        return new DateTime(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), 0, 0, 0, 0);
    }

    /** Whether the cell's background holds the adapter's layer kept in the named field (e.g. "selectedBackground"). */
    public boolean hasLayer(LocalDate date, String layerField) throws Exception {
        DateTime day = dateTime(date);
        CaldroidGridAdapter adapter = adapterFor(day);
        Field field = CaldroidCellAdapter.class.getDeclaredField(layerField);
        field.setAccessible(true);
        Object layer = field.get(adapter);
        Drawable background = background(adapter, day);
        if (!(background instanceof LayerDrawable)) return false;
        LayerDrawable layers = (LayerDrawable) background;
        for (int i = 0; i < layers.getNumberOfLayers(); i++) {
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
