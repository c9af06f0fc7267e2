/*
 * Binds the calendar tab layout: a frame and the bottom bar, which is found as a plain View and
 * then bound through LayAppBottomBinding. The holder is built only once both lookups and the
 * nested bind succeed. Callers then reach the bar's views through the layAppBottom fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.garsalio.period.R;

/**
 * Holds the frame that hosts the month grid and the included bottom bar of the calendar tab.
 */
public final class FragmentCalendarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout calendarFrame;

  @NonNull
  public final LayAppBottomBinding layAppBottom;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout calendarFrame,
      @NonNull LayAppBottomBinding layAppBottom) {
    this.rootView = rootView;
    this.calendarFrame = calendarFrame;
    this.layAppBottom = layAppBottom;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calendar_frame;
      FrameLayout calendarFrame = ViewBindings.findChildViewById(rootView, id);
      if (calendarFrame == null) {
        break missingId;
      }

      id = R.id.lay_app_bottom;
      // The bar is looked up as a View, not a LinearLayout, since only its presence is checked
      // here; the nested bind casts it and finds its four children.
      View layAppBottom = ViewBindings.findChildViewById(rootView, id);
      if (layAppBottom == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-id error.
      LayAppBottomBinding binding_layAppBottom = LayAppBottomBinding.bind(layAppBottom);

      // Casting the root to LinearLayout happens last, after the nested bind, so a missing or
      // mistyped view inside the bar is reported before a wrong root type.
      return new FragmentCalendarBinding((LinearLayout) rootView, calendarFrame,
          binding_layAppBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
