package app.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.data.dao.NoteDao;
import com.garsalio.period.R;
import com.garsalio.period.db.model.Note;
import core.AppContainer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimelineFragmentTest {
    private NoteDao noteDao;

    @Before
    public void setUp() {
        noteDao = AppContainer.Companion.getInstance().getNoteDao();
        noteDao.deleteAll();
    }

    private void addNote(int month, int day, String text) {
        noteDao.save(new Note(new LocalDate(2024, month, day), text));
    }

    private TimelineTestHost launch() {
        TimelineTestHost activity = Robolectric.buildActivity(TimelineTestHost.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View view(TimelineTestHost activity, int id) {
        return activity.host.timeline.requireView().findViewById(id);
    }

    /** Each row as "caption: text", in list order. */
    private static List<String> rows(TimelineTestHost activity) {
        ListView list = (ListView) view(activity, R.id.notesList);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView caption = row.findViewById(R.id.caption_text);
            rows.add(caption.getText() + ": " + noteText(row));
        }
        return rows;
    }

    /** The note text shown in a row's body container. */
    private static CharSequence noteText(View row) {
        return ((TextView) ((ViewGroup) row.findViewById(R.id.body_container)).getChildAt(0)).getText();
    }

    private static void type(TimelineTestHost activity, String text) {
        ((EditText) view(activity, R.id.editText)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsNotesNewestFirst() {
        addNote(1, 10, "first");
        addNote(3, 5, "third");
        addNote(2, 20, "second");

        assertEquals(Arrays.asList("05 Mar 2024: third", "20 Feb 2024: second", "10 Jan 2024: first"), rows(launch()));
    }

    @Test
    public void searchNarrowsHighlightsAndClears() {
        addNote(1, 10, "Headache after run");
        addNote(2, 20, "mild headache");
        addNote(3, 5, "Feeling great");
        TimelineTestHost activity = launch();

        type(activity, "headache");
        assertEquals(Arrays.asList("20 Feb 2024: mild headache", "10 Jan 2024: Headache after run"), rows(activity));
        ListView list = (ListView) view(activity, R.id.notesList);
        Spanned shown = (Spanned) noteText(list.getAdapter().getView(0, null, list));
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals("headache", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());

        type(activity, "dizzy");
        assertEquals(0, rows(activity).size());
        assertEquals(View.GONE, view(activity, R.id.calendarButton).getVisibility());

        type(activity, "");
        assertEquals(3, rows(activity).size());
    }

    @Test
    public void refreshDataShowsNoteAddedSince() {
        addNote(1, 10, "first");
        TimelineTestHost activity = launch();
        addNote(4, 1, "added on the calendar");

        activity.host.timeline.refreshData();

        assertEquals(Arrays.asList("01 Apr 2024: added on the calendar", "10 Jan 2024: first"), rows(activity));
    }

    @Test
    public void emptyTimelineLeadsToCalendarAndInfoAsksHost() {
        TimelineTestHost activity = launch();
        View calendarButton = view(activity, R.id.calendarButton);
        assertEquals(View.VISIBLE, calendarButton.getVisibility());

        calendarButton.performClick();
        view(activity, R.id.infoButton).performClick();

        assertEquals(1, activity.host.calendarCalls);
        assertEquals(1, activity.host.infoCalls);
    }

    @Test
    public void parentWithoutListenerIsRejected() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IllegalStateException error = assertThrows(IllegalStateException.class, () ->
                activity.getSupportFragmentManager().beginTransaction().add(new TimelineFragment(), "timeline").commitNow());
        assertTrue(error.getMessage().contains("must implement TimelineFragment.Listener"));
    }
}
