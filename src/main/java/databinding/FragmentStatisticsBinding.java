/*
 * Binds the statistics layout's three required child views into typed fields. inflate expands the
 * layout without attaching it, adds it to the parent when asked, and passes the root to bind. bind
 * looks up each id in turn and builds the holder only when all are found. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.garsalio.period.R;
import com.garsalio.period.ui.statistics.IntimaciesStatisticsView;

/**
 * Holds the views of the statistics screen: the cards' column, the intimacy card and the button
 * that leads to the calendar.
 */
public final class FragmentStatisticsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final IntimaciesStatisticsView intimacyView;

  @NonNull
  public final Button sexButton;

  private FragmentStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull IntimaciesStatisticsView intimacyView,
      @NonNull Button sexButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.intimacyView = intimacyView;
    this.sexButton = sexButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if content_layout is found but intimacy_view is not, the break comes at the second
    // check and the message names intimacy_view.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.intimacy_view;
      IntimaciesStatisticsView intimacyView = ViewBindings.findChildViewById(rootView, id);
      if (intimacyView == null) {
        break missingId;
      }

      id = R.id.sex_button;
      Button sexButton = ViewBindings.findChildViewById(rootView, id);
      if (sexButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentStatisticsBinding((RelativeLayout) rootView, contentLayout, intimacyView,
          sexButton);
    }
    // getResourceName returns the full package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
