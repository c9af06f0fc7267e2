package app.timeline;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;
import analytics.EventAction;
import app.data.dao.NoteDao;
import app.databinding.FragmentTimelineBinding;
import app.databinding.ImageTextListBinding;
import app.util.AppUtils;
import com.garsalio.period.R;
import com.garsalio.period.db.model.Note;
import core.AppContainer;
import events.EventBus;
import events.EventListener;
import events.EventNames;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Lists the stored notes, newest first. Typing in the search box narrows the list to the notes
 * containing the text, with the match highlighted. Must be nested inside a parent fragment that
 * implements Listener.
 */
public final class TimelineFragment extends Fragment implements EventListener {

    /**
     * Joda formatters are immutable and thread-safe, so one is shared. With no locale given, MMM
     * prints month abbreviations in the default locale.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd MMM yyyy");

    private FragmentTimelineBinding binding;
    private Listener listener;
    private final NoteAdapter adapter = new NoteAdapter();
    /**
     * Never null. An empty string means no search, and every check uses isEmpty.
     */
    private String query = "";

    private final AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
    /**
     * Field initializers run at construction, so AppContainer.init must come before this fragment
     * is created.
     */
    private final NoteDao noteDao = AppContainer.Companion.getInstance().getNoteDao();

    /**
     * What the parent fragment does for the timeline.
     */
    public interface Listener {
        void goToCalendar();

        void onInfoRequested();
    }

    public TimelineFragment() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof Listener) {
            this.listener = (Listener) parentFragment;
            return;
        }
        throw new IllegalStateException(parentFragment + " must implement TimelineFragment.Listener");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is nulled in onDestroyView, and refreshData returns early while it is null.
        this.binding = FragmentTimelineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is a field, so it and its last list outlive a destroyed view and are
        // reattached here.
        binding.notesList.setAdapter(adapter);
        binding.searchView.setOnQueryChangeListener(text -> {
            onQueryChanged((String) text);
            return Unit.INSTANCE;
        });
        // The listener is set in onAttach, which always runs before onViewCreated.
        binding.calendarButton.setOnClickListener(v -> listener.goToCalendar());
        binding.infoButton.setOnClickListener(v -> listener.onInfoRequested());
        refreshData();

        // A note saved or deleted on the calendar reloads the list.
        EventBus.INSTANCE.register(this, EventNames.INSTANCE.getNotesEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.INSTANCE.unregister(this);
        binding = null;
        // A new view starts with an empty search box; restored box text sets the query again.
        query = "";
    }

    @Override
    public void onEvent(@NonNull String event) {
        refreshData();
    }

    private void onQueryChanged(String text) {
        // One event per search: the moment the box goes from empty to some text. The text itself
        // is not tracked.
        if (query.isEmpty() && !text.isEmpty()) {
            // Mask 4 leaves the third argument to its default, so the null passed there is not
            // used.
            AnalyticsTracker.trackActionWithDefaults(analytics, "timeline_search", EventAction.START, null, 4, null);
        }
        // The query is stored before refreshData, which reads the field, not the argument.
        query = text;
        refreshData();
    }

    /**
     * Reloads the notes for the current search text: all notes when it is empty, else those
     * containing it. Does nothing while there is no view.
     */
    public void refreshData() {
        if (binding == null) {
            return;
        }
        List<Note> notes;
        if (query.isEmpty()) {
            // Copied because reverse works in place, and the list getAll returned must not change.
            notes = new ArrayList<>(noteDao.getAll());
            // getAll is oldest first.
            Collections.reverse(notes);
        } else {
            // The DAO upper-cases only the column, so the query is upper-cased here.
            notes = noteDao.searchText(query.toUpperCase(Locale.ROOT), String.valueOf(noteDao.count()));
        }
        // The adapter keeps this list as is, without a copy, so it must not be changed afterwards.
        adapter.setNotes(notes);
        // The way to the calendar is offered only when there are no notes at all.
        binding.calendarButton.setVisibility(notes.isEmpty() && query.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private CharSequence noteText(String text) {
        if (query.isEmpty()) {
            return text;
        }
        // The text is HTML-escaped before highlighting, so tags typed into a note stay text, and
        // line breaks are kept.
        String colour = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(requireContext(), R.color.timeline_highlight));
        // The query is escaped the same way as the text, so "a&b" is matched as "a&amp;b" inside
        // the escaped text.
        String html = AppUtils.INSTANCE.highlightText(TextUtils.htmlEncode(text), TextUtils.htmlEncode(query), colour);
        // htmlEncode leaves newlines alone, and HTML collapses them, so they become br tags only
        // after escaping.
        return HtmlCompat.fromHtml(html.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * One row a note: the date as caption and the note text below it.
     */
    private final class NoteAdapter extends BaseAdapter {
        private List<Note> notes = new ArrayList<>();

        void setNotes(List<Note> notes) {
            this.notes = notes;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return notes.size();
        }

        @Override
        public Note getItem(int position) {
            return notes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an id names a different note once the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageTextListBinding row;
            TextView textView;
            // The binding rides in the root's tag. A recycled row finds its TextView as the first
            // child added to bodyContainer.
            if (convertView == null) {
                row = ImageTextListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                textView = new TextView(parent.getContext());
                row.bodyContainer.addView(textView);
                row.getRoot().setTag(row);
            } else {
                row = (ImageTextListBinding) convertView.getTag();
                textView = (TextView) row.bodyContainer.getChildAt(0);
            }
            Note note = getItem(position);
            row.captionText.setText(dateFormatter.print(note.getDate()));
            // noteText reads the current query, so rows rebound after notifyDataSetChanged show
            // the latest highlight.
            textView.setText(noteText(note.getText()));
            return row.getRoot();
        }
    }
}
