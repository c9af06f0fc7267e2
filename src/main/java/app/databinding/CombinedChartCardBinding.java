/*
 * Binds the views of the combined_chart_card layout, whose root is a MaterialCardView, to final
 * fields: a combined chart, an icon, a container, a value text and a nested StatisticsTableBinding
 * for an included subtree. inflate creates the tree and calls bind, which checks each id in turn
 * and throws naming the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.card.MaterialCardView;

import com.garsalio.period.R;

public final class CombinedChartCardBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CombinedChart combinedChart;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout legendContainer;

  /**
   * Wraps the subtree found under R.id.summary_include, so its views are reached through this
   * nested binding rather than by looking up ids again.
   */
  @NonNull
  public final StatisticsTableBinding summaryInclude;

  @NonNull
  public final TextView valueText;

  private CombinedChartCardBinding(@NonNull MaterialCardView rootView,
      @NonNull CombinedChart combinedChart, @NonNull ImageView iconImage,
      @NonNull LinearLayout legendContainer, @NonNull StatisticsTableBinding summaryInclude,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.combinedChart = combinedChart;
    this.iconImage = iconImage;
    this.legendContainer = legendContainer;
    this.summaryInclude = summaryInclude;
    this.valueText = valueText;
  }

  @NonNull
  public static CombinedChartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only resolves layout parameters; attaching happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.combined_chart_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CombinedChartCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chart;
      CombinedChart combinedChart = ViewBindings.findChildViewById(rootView, id);
      if (combinedChart == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The legendContainer field is filled from the view with id R.id.bottom_container.
      id = R.id.bottom_container;
      LinearLayout legendContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendContainer == null) {
        break missingId;
      }

      id = R.id.summary_include;
      View summaryInclude = ViewBindings.findChildViewById(rootView, id);
      if (summaryInclude == null) {
        break missingId;
      }
      // The included subtree is bound right away, before value_text is checked, so a missing
      // value_text is reported only after this nested bind has already run.
      StatisticsTableBinding binding_summaryInclude = StatisticsTableBinding.bind(summaryInclude);

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView.
      return new CombinedChartCardBinding((MaterialCardView) rootView, combinedChart, iconImage,
          legendContainer, binding_summaryInclude, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
