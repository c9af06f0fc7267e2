/*
 * Binds the views of the note_edit layout to final fields: date, mood, tag and footer containers,
 * a title text and a LineEditText for the note body, with getRoot returning the LinearLayout root.
 * inflate builds the tree and hands its root to bind, which checks six ids in order and either
 * constructs the holder or throws a NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.garsalio.period.ui.calendar.notes.LineEditText;

import com.garsalio.period.R;

public final class NoteEditBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final LinearLayout moodContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout tagContainer;

  /**
   * The view found at R.id.note_edit_text must be a LineEditText, or the assignment in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final LineEditText noteEditText;

  @NonNull
  public final LinearLayout footerContainer;

  private NoteEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateContainer,
      @NonNull LinearLayout moodContainer, @NonNull TextView titleText,
      @NonNull LinearLayout tagContainer, @NonNull LineEditText noteEditText,
      @NonNull LinearLayout footerContainer) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.moodContainer = moodContainer;
    this.titleText = titleText;
    this.tagContainer = tagContainer;
    this.noteEditText = noteEditText;
    this.footerContainer = footerContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching below means parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.note_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its id before searching, so a layout lacking note_title stops at the third
    // step, reports note_title and never checks tag_container or the views after it.
    missingId: {
      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.mood_container;
      LinearLayout moodContainer = ViewBindings.findChildViewById(rootView, id);
      if (moodContainer == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.note_edit_text;
      LineEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // Only reached with all six views found; the root must be a LinearLayout for this cast.
      return new NoteEditBinding((LinearLayout) rootView, dateContainer, moodContainer, titleText,
          tagContainer, noteEditText, footerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
