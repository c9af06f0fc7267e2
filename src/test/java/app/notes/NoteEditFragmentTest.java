package app.notes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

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
import core.AppContainer;

@RunWith(RobolectricTestRunner.class)
public class NoteEditFragmentTest {
    private final LocalDate day = new LocalDate().withDayOfMonth(6);
    private final NoteDao notes = AppContainer.getInstance().getNoteDao();
    private CalendarScreen screen;

    /** Opens the editor the app's way: the day menu's notes row on the calendar tab. */
    private NoteEditFragment openEditor(LocalDate date) {
        screen.grid().getCaldroidListener().onLongClickDate(date.toDate(), null);
        ShadowDialog.getLatestDialog().findViewById(R.id.notes_item).performClick();
        shadowOf(getMainLooper()).idle();
        return (NoteEditFragment) current();
    }

    private Fragment current() {
        return screen.host().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static EditText field(NoteEditFragment editor) {
        return editor.requireView().findViewById(R.id.note_edit_text);
    }

    private static void click(NoteEditFragment editor, int id) {
        editor.requireView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void doneSavesNoteAndClosingReturnsToCalendarShowingIt() throws Exception {
        screen = new CalendarScreen();
        NoteEditFragment editor = openEditor(day);
        assertEquals(DateTimeFormat.forPattern("dd MMM yyyy").print(day),
                ((TextView) editor.requireView().findViewById(R.id.note_title)).getText().toString());
        field(editor).setText("Cramps");
        click(editor, R.id.tag_container);

        assertEquals("Cramps", ((Note) notes.findByDate(day)).getText());
        assertEquals("Note saved", ShadowToast.getTextOfLatestToast());
        assertSame(screen.tab, current());
        assertTrue(screen.hasLayer(day, "eventBackground"));
    }

    @Test
    public void closingWithUnsavedChangesAsksSaveOrDiscard() {
        screen = new CalendarScreen();
        NoteEditFragment editor = openEditor(day);
        field(editor).setText("draft");
        click(editor, R.id.date_container);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertNull(notes.findByDate(day));
        assertSame(screen.tab, current());

        editor = openEditor(day);
        field(editor).setText("kept");
        click(editor, R.id.date_container);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("kept", ((Note) notes.findByDate(day)).getText());
        assertSame(screen.tab, current());
    }

    @Test
    public void deleteAsksThenDeletesAndCloses() {
        notes.save(new Note(day, "old"));
        screen = new CalendarScreen();
        NoteEditFragment editor = openEditor(day);
        assertEquals("old", field(editor).getText().toString());
        click(editor, R.id.footer_container);
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(notes.findByDate(day));
        assertEquals("Note deleted", ShadowToast.getTextOfLatestToast());
        assertSame(screen.tab, current());
    }

    @Test
    public void savingEmptyTextDeletesTheNote() {
        notes.save(new Note(day, "old"));
        screen = new CalendarScreen();
        NoteEditFragment editor = openEditor(day);
        field(editor).setText("");
        click(editor, R.id.tag_container);
        assertNull(notes.findByDate(day));
        assertSame(screen.tab, current());
    }

    @Test
    public void pickingAnotherDateSwitchesToThatDaysNote() {
        LocalDate other = day.plusDays(1);
        notes.save(new Note(other, "other day"));
        screen = new CalendarScreen();
        NoteEditFragment editor = openEditor(day);
        click(editor, R.id.mood_container);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(other.getYear(), other.getMonthOfYear() - 1, other.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("other day", field(editor).getText().toString());
        assertEquals(DateTimeFormat.forPattern("dd MMM yyyy").print(other),
                ((TextView) editor.requireView().findViewById(R.id.note_title)).getText().toString());
    }
}
