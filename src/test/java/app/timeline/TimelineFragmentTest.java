/*
 * Robolectric tests of the timeline tab check note order, search filtering with highlighting,
 * refresh after a note is added from the calendar, the empty state and the parent check when the
 * fragment is attached. Notes go straight into the note DAO before the app starts, then the
 * timeline is reached as tab 1 of the main activity. The rows helper renders every adapter row and
 * joins its caption with its note text, so each assertion compares plain strings in list order.
 */
package app.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.calendar.CycleCalendarFragment;
import app.calendar.MonthCalendarFragment;
import com.garsalio.period.AppStart;
import com.garsalio.period.MainActivity;
import com.garsalio.period.R;
import com.garsalio.period.db.model.Note;
import core.AppContainer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimelineFragmentTest {
    private MainActivity activity;
    /**
     * Reassigned whenever the test returns to tab 1, because the tab fragment can be a new
     * instance.
     */
    private TimelineFragment timeline;

    private static void addNote(int month, int day, String text) {
        // Every note falls in 2024, so rows differ only by month and day.
        AppContainer.getInstance().getNoteDao().save(new Note(new LocalDate(2024, month, day), text));
    }

    /** Starts the app and swipes to the timeline tab. */
    private void openTimeline() {
        activity = AppStart.launchReturningUser();
        timeline = AppStart.tab(activity, 1);
    }

    private View view(int id) {
        return timeline.requireView().findViewById(id);
    }

    /** Each row as "caption: text", in list order. */
    private List<String> rows() {
        ListView list = (ListView) view(R.id.notesList);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rendering each position with a null convert view reads the adapter's current
            // contents, not recycled rows.
            View row = adapter.getView(i, null, list);
            TextView caption = row.findViewById(R.id.caption_text);
            rows.add(caption.getText() + ": " + noteText(row));
        }
        return rows;
    }

    /** The note text shown in a row's body container. */
    private static CharSequence noteText(View row) {
        // The note text is the first child of body_container; search results keep their highlight
        // spans in this text.
        return ((TextView) ((ViewGroup) row.findViewById(R.id.body_container)).getChildAt(0)).getText();
    }

    private void type(String text) {
        ((EditText) view(R.id.editText)).setText(text);
        // Idling lets the filter triggered by the text change update the list.
        AppStart.idle();
    }

    private int currentTab() {
        return ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void listsNotesNewestFirst() {
        // Notes are saved out of date order, so the expected order proves sorting by date, newest
        // first.
        addNote(1, 10, "first");
        addNote(3, 5, "third");
        addNote(2, 20, "second");
        openTimeline();

        assertEquals(Arrays.asList("05 Mar 2024: third", "20 Feb 2024: second", "10 Jan 2024: first"), rows());
    }

    @Test
    public void searchNarrowsHighlightsAndClears() {
        addNote(1, 10, "Headache after run");
        addNote(2, 20, "mild headache");
        addNote(3, 5, "Feeling great");
        openTimeline();

        type("headache");
        // Both spellings match "headache", so the search ignores case, and older matches still
        // come after newer ones.
        assertEquals(Arrays.asList("20 Feb 2024: mild headache", "10 Jan 2024: Headache after run"), rows());
        ListView list = (ListView) view(R.id.notesList);
        Spanned shown = (Spanned) noteText(list.getAdapter().getView(0, null, list));
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        // Exactly one span covers the matched word in the first row.
        assertEquals(1, spans.length);
        assertEquals("headache", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());

        type("dizzy");
        assertEquals(0, rows().size());
        // An empty search result does not show the calendar button that an empty timeline shows.
        assertEquals(View.GONE, view(R.id.calendarButton).getVisibility());

        type("");
        // Clearing the text brings back all three notes.
        assertEquals(3, rows().size());
    }

    @Test
    public void noteAddedOnTheCalendarShowsOnReturn() {
        addNote(1, 10, "first");
        openTimeline();
        CycleCalendarFragment calendar = AppStart.tab(activity, 0);

        // Long press on 1 April 2024, then the day menu's notes row opens the note editor.
        MonthCalendarFragment month = (MonthCalendarFragment) calendar.getChildFragmentManager().findFragmentById(R.id.calendar_frame);
        // The long-press handler is called directly with a null view, as the grid would do for 1
        // April 2024.
        month.getCaldroidListener().onLongClickDate(new LocalDate(2024, 4, 1).toDate(), null);
        ShadowDialog.getLatestDialog().findViewById(R.id.notes_item).performClick();
        AppStart.idle();
        // The note editor replaces the main tabs in the activity container.
        View editor = activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        ((EditText) editor.findViewById(R.id.note_edit_text)).setText("added on the calendar");
        // Clicking tag_container is the step after which the typed note is expected in the
        // timeline.
        editor.findViewById(R.id.tag_container).performClick();
        AppStart.idle();

        timeline = AppStart.tab(activity, 1);
        assertEquals(Arrays.asList("01 Apr 2024: added on the calendar", "10 Jan 2024: first"), rows());

        // The tabs were rebuilt when the editor closed; leaving the timeline still refreshes the one shown.
        addNote(5, 2, "stored meanwhile");
        // Swiping away and back to tab 1 reloads the list, picking up the note saved straight to
        // the DAO.
        AppStart.tab(activity, 0);
        timeline = AppStart.tab(activity, 1);
        assertEquals("02 May 2024: stored meanwhile", rows().get(0));
    }

    @Test
    public void emptyTimelineLeadsToCalendarAndInfoShowsTheInfoDialog() {
        openTimeline();
        View calendarButton = view(R.id.calendarButton);
        // With no notes the calendar button is shown.
        assertEquals(View.VISIBLE, calendarButton.getVisibility());

        // It moves the pager to tab 0.
        calendarButton.performClick();
        assertEquals(0, currentTab());

        AppStart.tab(activity, 1);
        view(R.id.infoButton).performClick();
        assertEquals(0, currentTab());
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // The info dialog's title is read from alertTitle and matches the infoTitle string.
        assertEquals(activity.getString(R.string.infoTitle), ((TextView) info.findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void parentWithoutListenerIsRejected() {
        // A bare FragmentActivity does not implement TimelineFragment.Listener.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so the rejection is thrown inside the lambda.
        IllegalStateException error = assertThrows(IllegalStateException.class, () ->
                activity.getSupportFragmentManager().beginTransaction().add(new TimelineFragment(), "timeline").commitNow());
        assertTrue(error.getMessage().contains("must implement TimelineFragment.Listener"));
    }
}
