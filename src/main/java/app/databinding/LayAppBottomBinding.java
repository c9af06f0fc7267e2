/*
 * Binds the bottom bar layout to four views, three legend rows and a help button, under a
 * LinearLayout root. FragmentCalendarBinding calls bind on the included bar, and inflate builds
 * the bar on its own. Both paths end in bind, which checks ids in field order and throws a
 * NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.garsalio.period.R;

/**
 * Holds the legend rows and the help button of the calendar's bottom bar.
 */
public final class LayAppBottomBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fertileLegend;

  @NonNull
  public final LinearLayout fertileStartLegend;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final LinearLayout intimacyLegend;

  private LayAppBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fertileLegend,
      @NonNull LinearLayout fertileStartLegend, @NonNull ImageButton helpButton,
      @NonNull LinearLayout intimacyLegend) {
    this.rootView = rootView;
    this.fertileLegend = fertileLegend;
    this.fertileStartLegend = fertileStartLegend;
    this.helpButton = helpButton;
    this.intimacyLegend = intimacyLegend;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayAppBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached; attachToParent true adds it with addView, which fails if
    // parent is null.
    View root = inflater.inflate(R.layout.lay_app_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAppBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Worked case: when fertile_legend is found but fertile_start_legend is not, id holds
    // R.id.fertile_start_legend at the break. That name is thrown, and help_button and
    // intimacy_legend go unchecked.
    missingId: {
      id = R.id.fertile_legend;
      LinearLayout fertileLegend = ViewBindings.findChildViewById(rootView, id);
      if (fertileLegend == null) {
        break missingId;
      }

      id = R.id.fertile_start_legend;
      LinearLayout fertileStartLegend = ViewBindings.findChildViewById(rootView, id);
      if (fertileStartLegend == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.intimacy_legend;
      LinearLayout intimacyLegend = ViewBindings.findChildViewById(rootView, id);
      if (intimacyLegend == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four views are found; when bound
      // from FragmentCalendarBinding this cast checks the included bar's root.
      return new LayAppBottomBinding((LinearLayout) rootView, fertileLegend, fertileStartLegend,
          helpButton, intimacyLegend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
