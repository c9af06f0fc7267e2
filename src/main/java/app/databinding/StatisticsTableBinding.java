/*
 * Binds the summary table layout to four text views and its LinearLayout root. bind takes the
 * container straight from the root and then finds the title, description, value and summary value
 * texts in that order. It builds the holder only when all four exist; the first missing id is
 * thrown as a NullPointerException with its resource name.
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

import com.garsalio.period.R;

/**
 * Holds the views of the summary table included in the chart cards. The root is the table
 * container, so an include's own id does not hide it.
 */
public final class StatisticsTableBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so getRoot and tableContainer return one view under two names.
   */
  @NonNull
  public final LinearLayout tableContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView summaryValueText;

  private StatisticsTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tableContainer, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull TextView valueText,
      @NonNull TextView summaryValueText) {
    this.rootView = rootView;
    this.tableContainer = tableContainer;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.valueText = valueText;
    this.summaryValueText = summaryValueText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticsTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.statistics_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsTableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The container is the root itself.
      LinearLayout tableContainer = (LinearLayout) rootView;

      id = R.id.title_text;
      // If title_text is absent the break leaves id at R.id.title_text, so that name is reported
      // and the other three texts are never looked up.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.summary_value_text;
      TextView summaryValueText = ViewBindings.findChildViewById(rootView, id);
      if (summaryValueText == null) {
        break missingId;
      }

      // Casts rootView a second time to fill the private root field with the same LinearLayout.
      return new StatisticsTableBinding((LinearLayout) rootView, tableContainer, titleText,
          descriptionText, valueText, summaryValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
