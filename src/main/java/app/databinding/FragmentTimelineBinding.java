/*
 * Binds the timeline layout to four typed views and its LinearLayout root. inflate creates the
 * tree unattached and calls bind. bind looks up searchView, infoButton, notesList and
 * calendarButton in that order and builds the holder only when all four are present. The first
 * absent id is thrown as a NullPointerException with its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.garsalio.period.R;
import com.garsalio.period.ui.timeline.SearchView;

/**
 * Holds the search box, info button, notes list and calendar button of the timeline layout.
 */
public final class FragmentTimelineBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own SearchView from the timeline package, not the platform widget, so the
   * view under this id must be that class.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ListView notesList;

  @NonNull
  public final Button calendarButton;

  private FragmentTimelineBinding(@NonNull LinearLayout rootView, @NonNull SearchView searchView,
      @NonNull ImageButton infoButton, @NonNull ListView notesList,
      @NonNull Button calendarButton) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.infoButton = infoButton;
    this.notesList = notesList;
    this.calendarButton = calendarButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only shapes layout params; attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.searchView;
      // A view under searchView of any other class makes this typed assignment throw
      // ClassCastException rather than break out.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.infoButton;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.notesList;
      ListView notesList = ViewBindings.findChildViewById(rootView, id);
      if (notesList == null) {
        break missingId;
      }

      id = R.id.calendarButton;
      Button calendarButton = ViewBindings.findChildViewById(rootView, id);
      if (calendarButton == null) {
        break missingId;
      }

      return new FragmentTimelineBinding((LinearLayout) rootView, searchView, infoButton,
          notesList, calendarButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
