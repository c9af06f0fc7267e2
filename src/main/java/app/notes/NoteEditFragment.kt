/*
 * Edits the text of one note per calendar day, chosen by the date in the fragment arguments or
 * today when none is given. onViewCreated loads the note, fills the views and wires click handlers
 * that close, save, delete or switch the date. Closing with a prompt and switching the date both
 * go through DiscardPrompt, which asks about saving only when the editor text differs from the
 * loaded note. Saving and deleting go through NoteDao, post a notes-changed event on EventBus and
 * record an analytics action. The field note always holds the entry on screen and is replaced
 * whenever the date changes.
 */
package app.notes

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import analytics.EventAction
import app.data.dao.NoteDao
import app.databinding.NoteEditBinding
import core.AppContainer
import events.EventBus
import events.EventNames
import app.ui.FragmentNavigation
import com.garsalio.period.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.AppUtils
import app.util.DateUtils
import com.garsalio.period.db.model.Note
import com.garsalio.period.ui.calendar.notes.LineEditText
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class NoteEditFragment : Fragment() {

    private val analytics=AnalyticsTracker.getInstance()
    private val noteDao: NoteDao = AppContainer.getInstance().noteDao

    /**
     * Set in onViewCreated and replaced in onDateSet. It may be a new Note whose id is null, which
     * saveNote and hasUnsavedChanges treat differently from a stored one.
     */
    private lateinit var note: Note
    private lateinit var binding: NoteEditBinding
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var notesTextView: LineEditText

    // Offers to save unsaved text before running onConfirm.
    abstract inner class DiscardPrompt {
        /**
         * Calls onConfirm at once when nothing changed. Otherwise the discard button calls
         * onConfirm and the save button calls saveNote first. Does nothing when the fragment has
         * no context.
         */
        fun run() {
            context?.let {
                if (hasUnsavedChanges()) {
                    MaterialAlertDialogBuilder(it)
                        .setMessage(R.string.unsaved_changes_message)
                        .setNegativeButton(R.string.discard) { _, _ -> onCancelClicked() }
                        .setPositiveButton(R.string.save) { _, _ -> onConfirmClicked() }
                        .create().show()
                } else {
                    onConfirm()
                }
            }
        }
        private fun onCancelClicked() {
            onConfirm()
        }
        private fun onConfirmClicked() {
            saveNote()
            onConfirm()
        }
        /**
         * A new note with a null id counts as changed as soon as any text is typed. A stored note
         * counts as changed only while its text differs from the editor text, so typing and then
         * restoring the original text counts as unchanged.
         */
        private fun hasUnsavedChanges(): Boolean {
            var text=notesTextView.getText().toString()
            return if(note.getId()==null && text.isNotEmpty())
                {
                        true
                }
                else
                {
                    note.getText().equals(text)==false
                }
        }
        /**
         * Each anonymous subclass supplies the action to run once the user has chosen, or at once
         * when no prompt was needed.
         */
        abstract fun onConfirm()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = NoteEditBinding.inflate(inflater, container, false)
        notesTextView = binding.noteEditText
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each container gets a different action: the date container closes with a prompt, the tag
        // container saves and closes, the footer asks to delete, and the mood container and title
        // open the date picker.
        binding.dateContainer.setOnClickListener(this::onCloseClick)
        binding.tagContainer.setOnClickListener(this::onDoneClick)
        binding.footerContainer.setOnClickListener(this::onDeleteClick)

        binding.moodContainer.setOnClickListener(createDateClickListener())
        binding.titleText.setOnClickListener(createDateClickListener())
        // The note must be loaded before bindNoteToViews, which reads it.
        note = loadNote()
        bindNoteToViews()
        requestFocusDelayed(notesTextView, this.context)
        analytics.trackAction("notes", EventAction.OPEN)
    }
    /**
     * Saves without asking, then hides the keyboard and removes the fragment.
     */
    private fun closeNote() {
        saveNote()
        AppUtils.hideKeyboard(notesTextView, context)
        FragmentNavigation.removeFragment(this)
    }

    private fun formatNoteDate(): String {
        return DATE_FORMATTER.print(note.getDate())
    }

    private fun loadNote(): Note {
        // The string comes from newInstance through DateUtils.formatDate and is parsed back here.
        // Missing arguments or a missing key fall back to today's LocalDate.
        var date = arguments?.getString(DATE_ARG_KEY)?.let { DateUtils.INSTANCE.parseDate(it) } ?: LocalDate()
        // An existing note for the date is reused, so editing updates it. Otherwise a new, unsaved
        // Note carrying that date is returned.
        val note = noteDao.findByDate(date) as Note?
        return note ?: Note(date)
    }

    private fun onCloseClick(view: View) {
        confirmClose()
    }
    private fun confirmClose() {
        object : DiscardPrompt() {
            override fun onConfirm() {
               // Nothing is saved here, because any save the user chose already ran in
               // DiscardPrompt before onConfirm.
               val text= notesTextView.text.toString()
                analytics.trackAction("notes", EventAction.CLOSE,"text length: "+text.length)
                AppUtils.hideKeyboard(notesTextView, context)
                FragmentNavigation.removeFragment(this@NoteEditFragment)
            }
        }.run()
    }

    private fun onDoneClick(view: View) {
        closeNote()
    }

    private fun onDeleteClick(view: View) {
        confirmDelete()
    }

    private fun createDateClickListener(): View.OnClickListener {
        return View.OnClickListener { view -> showDatePicker(view) }
    }

    private fun bindNoteToViews() {
        notesTextView.setText(note.text)
        notesTextView.requestFocus()
        // Puts the cursor at the start of the loaded text rather than the end.
        notesTextView.setSelection(0)
        binding.titleText.setText(formatNoteDate())
    }

    /**
     * There are four cases. Identical text only records "no change". A new note left empty does
     * the same without touching the DAO. A stored note cleared to empty is deleted. Any other text
     * is written into note and saved. Only the last two cases post notesChanged.
     */
    private fun saveNote() {
        val savedText = note.text
        val newText = notesTextView.getText().toString()
        if (newText.equals(savedText)) {
            analytics.trackAction("notes", EventAction.CLOSE,"no change")
        }
        else if (note.getId() == null && newText.isEmpty()) {
            analytics.trackAction("notes", EventAction.CLOSE,"no change")
        }
        else if (newText.isEmpty()) {
            noteDao.deleteItem(note)
            EventBus.post(EventNames.notesChanged())
            analytics.trackAction("notes", EventAction.REMOVE)
        }
        else {
            note.text=newText
            noteDao.save(note)
            EventBus.post(EventNames.notesChanged())
            analytics.trackAction("notes", EventAction.ADD,"Date "+note.date.toString()+", new text length: "+newText.length)
        }
            var toast =  Toast.makeText(context, R.string.note_saved, Toast.LENGTH_SHORT)
            toast.show()
    }
    private fun requestFocusDelayed(view: View?, context: Context?) {
        // The keyboard is only requested when both a view and a context exist, after a 100 ms
        // delay posted on the view.
        if (view == null || context == null) return

        view.postDelayed(
            { showKeyboard(view, context) },
            100
        )
    }

    private fun showKeyboard(view: View, context: Context) {
        view.requestFocus()
        val inputMgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    public fun onDateSet(year: Int, month: Int, day: Int) {
        // DatePickerDialog months are zero-based while LocalDate months run from 1 to 12. Picking
        // March gives month 2 here, which becomes 3.
        val date = LocalDate(year, month + 1, day)
        // The current note is replaced without saving it. showDatePicker reaches this only after
        // DiscardPrompt has offered to save.
        note = noteDao.findByDate(date) as Note? ?: Note(date)
        bindNoteToViews()
        analytics.trackAction("notes_date", EventAction.EDIT,"new date: "+DATE_FORMATTER.print(date))
    }

    private fun showDatePicker(v: View) {
        object : DiscardPrompt() {
            override fun onConfirm() {
                // When the fragment is detached from its activity, no picker is shown.
                val activity = this@NoteEditFragment.activity ?: return
                val noteDate = note.getDate()
                DatePickerDialog(
                    activity,
                    { _, year, month, day -> onDatePicked(year, month, day) },
                    noteDate.getYear(),
                    noteDate.getMonthOfYear()-1,
                    noteDate.getDayOfMonth()
                ).show()
            }

            private fun onDatePicked(year: Int, month: Int, day: Int) {
                onDateSet(year, month, day)
            }
        }.run()
    }
    private fun confirmDelete() {
        // Without a context, no dialog is shown and nothing is tracked.
        val context = context ?: return
        analytics.trackAction("note_remove_dialog", EventAction.OPEN)
        MaterialAlertDialogBuilder(context)
            .setMessage(getString(R.string.delete_note_message))
            .setPositiveButton(
                getString(R.string.delete)
            ) { _, _ -> deleteNote(context) }
            .setNegativeButton(
                getString(R.string.cancel),
                null
            )
            .setOnDismissListener {
                // The dismiss listener runs after either button or a cancel, so CLOSE is tracked
                // in every case, including after a deletion.
                analytics.trackAction(
                    "note_remove_dialog",
                    EventAction.CLOSE
                )
            }
            .create().show()
    }
    private fun deleteNote(context: Context) {
        // If the fragment is no longer attached when the button is pressed, nothing is deleted and
        // nothing is navigated.
        if (isAdded) {
            noteDao.deleteItem(note)
            EventBus.post(EventNames.notesChanged())
            analytics.trackAction("notes", EventAction.REMOVE,"note_remove_dialog")
            Toast.makeText(context, R.string.note_deleted, Toast.LENGTH_SHORT).show()

            AppUtils.hideKeyboard(notesTextView, context)

            FragmentNavigation.removeFragment(this@NoteEditFragment)
        }
    }
    companion object {
        private val TAG = NoteEditFragment::class.java.getCanonicalName()
        private val DATE_ARG_KEY = "notes_date"
        private val DATE_FORMATTER = DateTimeFormat.forPattern("dd MMM yyyy")

        /**
         * Stores the date as a string under DATE_ARG_KEY in the fragment arguments, which loadNote
         * parses back when the view is created.
         */
        fun newInstance(date: LocalDate): NoteEditFragment {
            val fragment = NoteEditFragment()
            val arguments = Bundle()
            arguments.putString(DATE_ARG_KEY, DateUtils.INSTANCE.formatDate(date))
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
