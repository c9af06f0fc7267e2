/*
 * Binds the views of the line_chart_card layout, rooted at a MaterialCardView, to final fields: a
 * line chart, an icon, a legend container, a value text and a nested StatisticsTableBinding.
 * inflate creates the view tree and calls bind, which walks the ids in a fixed order and throws
 * naming the first one it cannot find.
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

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;

import com.garsalio.period.R;

public final class LineChartCardBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout legendContainer;

  /**
   * Holds the binding of the subtree under R.id.summary_include, built by
   * StatisticsTableBinding.bind.
   */
  @NonNull
  public final StatisticsTableBinding summaryInclude;

  @NonNull
  public final TextView valueText;

  private LineChartCardBinding(@NonNull MaterialCardView rootView, @NonNull LineChart lineChart,
      @NonNull ImageView iconImage, @NonNull LinearLayout legendContainer,
      @NonNull StatisticsTableBinding summaryInclude, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.iconImage = iconImage;
    this.legendContainer = legendContainer;
    this.summaryInclude = summaryInclude;
    this.valueText = valueText;
  }

  @NonNull
  public static LineChartCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the step below does so and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.line_chart_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineChartCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.legend_container;
      LinearLayout legendContainer = ViewBindings.findChildViewById(rootView, id);
      if (legendContainer == null) {
        break missingId;
      }

      id = R.id.summary_include;
      // The include is first fetched as a plain View, since its inner views are resolved by the
      // nested binding, and a null here breaks out before that binding is created.
      View summaryInclude = ViewBindings.findChildViewById(rootView, id);
      if (summaryInclude == null) {
        break missingId;
      }
      StatisticsTableBinding binding_summaryInclude = StatisticsTableBinding.bind(summaryInclude);

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires a MaterialCardView root.
      return new LineChartCardBinding((MaterialCardView) rootView, lineChart, iconImage,
          legendContainer, binding_summaryInclude, valueText);
    }
    // The message carries the resource name of the failed id, e.g. one ending in value_text when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
