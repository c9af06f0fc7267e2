/*
 * Robolectric tests of the note editor, opened the way the app does it: from the notes row of a
 * calendar day's long-press menu. The tests edit the text field and click containers that save,
 * close, delete or pick a date. They then check the NoteDao row, the toast, and that the container
 * shows the tabs again. CalendarScreen is built inside each test after any notes are seeded,
 * because constructing it launches the app.
 */
package app.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.garsalio.period.AppStart;
import com.garsalio.period.R;
import com.garsalio.period.db.model.Note;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.calendar.CalendarScreen;
import app.data.dao.NoteDao;
import app.fragments.MainTabsFragment;
import core.AppContainer;

@RunWith(RobolectricTestRunner.class)
public class NoteEditFragmentTest {
    /**
     * The 6th of the current month, so its cell is on the month shown at launch.
     */
    private final LocalDate day = new LocalDate().withDayOfMonth(6);
    private final NoteDao notes = AppContainer.getInstance().getNoteDao();
    /**
     * Assigned per test after seeding, as constructing it launches the activity.
     */
    private CalendarScreen screen;

    /** Opens the editor the app's way: the day menu's notes row on the calendar tab. */
    private NoteEditFragment openEditor(LocalDate date) {
        // The notes row pushes the editor into the activity's container, and shown() returns it
        // from there.
        screen.press(date).findViewById(R.id.notes_item).performClick();
        AppStart.idle();
        return (NoteEditFragment) screen.shown();
    }

    /**
     * Closing the editor must leave the tab fragment in the container again.
     */
    private void assertBackOnTabs() {
        assertTrue(screen.shown() instanceof MainTabsFragment);
    }

    private static EditText field(NoteEditFragment editor) {
        return editor.requireView().findViewById(R.id.note_edit_text);
    }

    private static void click(NoteEditFragment editor, int id) {
        editor.requireView().findViewById(id).performClick();
        AppStart.idle();
    }

    /**
     * Clicks a button on the latest alert and idles so its handler completes.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppStart.idle();
    }

    @Test
    public void doneSavesNoteAndClosingReturnsToCalendarShowingIt() throws Exception {
        screen = new CalendarScreen();
        NoteEditFragment editor = openEditor(day);
        // The title shows the edited day in the "dd MMM yyyy" pattern.
        assertEquals(DateTimeFormat.forPattern("dd MMM yyyy").print(day),
                ((TextView) editor.requireView().findViewById(R.id.note_title)).getText().toString());
        field(editor).setText("Cramps");
        // This container saves the text and closes the editor.
        click(editor, R.id.tag_container);

        assertEquals("Cramps", ((Note) notes.findByDate(day)).getText());
        assertEquals("Note saved", ShadowToast.getTextOfLatestToast());
        assertBackOnTabs();
        // Back on the calendar, the day now draws the note's event layer.
        assertTrue(screen.hasLayer(day, "eventBackground"));
    }

    @Test
    public void closingWithUnsavedChangesAsksSaveOrDiscard() {
        screen = new CalendarScreen();
        NoteEditFragment editor = openEditor(day);
        field(editor).setText("draft");
        // Closing with unsaved text raises an alert; its negative button discards the text, so no
        // note is stored.
        click(editor, R.id.date_container);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(notes.findByDate(day));
        assertBackOnTabs();

        editor = openEditor(day);
        field(editor).setText("kept");
        click(editor, R.id.date_container);
        // The positive button saves the draft before closing.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("kept", ((Note) notes.findByDate(day)).getText());
        assertBackOnTabs();
    }

    @Test
    public void deleteAsksThenDeletesAndCloses() {
        notes.save(new Note(day, "old"));
        screen = new CalendarScreen();
        NoteEditFragment editor = openEditor(day);
        assertEquals("old", field(editor).getText().toString());
        // This container asks for confirmation; the positive answer deletes the note and closes
        // with a toast.
        click(editor, R.id.footer_container);
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(notes.findByDate(day));
        assertEquals("Note deleted", ShadowToast.getTextOfLatestToast());
        assertBackOnTabs();
    }

    @Test
    public void savingEmptyTextDeletesTheNote() {
        notes.save(new Note(day, "old"));
        screen = new CalendarScreen();
        NoteEditFragment editor = openEditor(day);
        // Saving empty text removes the existing note instead of storing an empty one.
        field(editor).setText("");
        click(editor, R.id.tag_container);
        assertNull(notes.findByDate(day));
        assertBackOnTabs();
    }

    @Test
    public void pickingAnotherDateSwitchesToThatDaysNote() {
        LocalDate other = day.plusDays(1);
        notes.save(new Note(other, "other day"));
        screen = new CalendarScreen();
        NoteEditFragment editor = openEditor(day);
        // This container opens a date picker.
        click(editor, R.id.mood_container);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months run from 0, hence the minus one.
        picker.updateDate(other.getYear(), other.getMonthOfYear() - 1, other.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        // Picking the date loads that day's stored note and retitles the editor.
        assertEquals("other day", field(editor).getText().toString());
        assertEquals(DateTimeFormat.forPattern("dd MMM yyyy").print(other),
                ((TextView) editor.requireView().findViewById(R.id.note_title)).getText().toString());
    }
}
