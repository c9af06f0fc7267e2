/*
 * Binds the views of the period_history_card layout, rooted at a MaterialCardView, to final
 * fields: a title, a PeriodHistoryCanvasView with its container, a PeriodHistoryYearsView, an
 * icon, a footer container and a summary text. inflate produces the tree and passes its root to
 * bind, which looks up seven ids in a fixed order and either returns the holder or throws naming
 * the first id it cannot find.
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

import com.google.android.material.card.MaterialCardView;
import com.garsalio.period.ui.statistics.history.PeriodHistoryCanvasView;
import com.garsalio.period.ui.statistics.history.PeriodHistoryYearsView;

import com.garsalio.period.R;

public final class PeriodHistoryCardBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView titleText;

  /**
   * The custom view types mean R.id.canvas_view and R.id.years_view must resolve to these classes,
   * or the assignments in bind fail with a ClassCastException.
   */
  @NonNull
  public final PeriodHistoryCanvasView canvasView;

  @NonNull
  public final LinearLayout canvasContainer;

  @NonNull
  public final PeriodHistoryYearsView yearsView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView summaryText;

  private PeriodHistoryCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView titleText, @NonNull PeriodHistoryCanvasView canvasView,
      @NonNull LinearLayout canvasContainer, @NonNull PeriodHistoryYearsView yearsView,
      @NonNull ImageView iconImage, @NonNull LinearLayout footerContainer,
      @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.canvasView = canvasView;
    this.canvasContainer = canvasContainer;
    this.yearsView = yearsView;
    this.iconImage = iconImage;
    this.footerContainer = footerContainer;
    this.summaryText = summaryText;
  }

  @NonNull
  public static PeriodHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent resolves layout parameters only; attaching is the separate step below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.period_history_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodHistoryCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The worked order matters: with history_title and canvas_view present but canvas_container
    // absent, the third step breaks and canvas_container is the id reported, with the remaining
    // four never searched.
    missingId: {
      id = R.id.history_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.canvas_view;
      PeriodHistoryCanvasView canvasView = ViewBindings.findChildViewById(rootView, id);
      if (canvasView == null) {
        break missingId;
      }

      id = R.id.canvas_container;
      LinearLayout canvasContainer = ViewBindings.findChildViewById(rootView, id);
      if (canvasContainer == null) {
        break missingId;
      }

      id = R.id.years_view;
      PeriodHistoryYearsView yearsView = ViewBindings.findChildViewById(rootView, id);
      if (yearsView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // footerContainer and summaryText are filled from R.id.bottom_container and R.id.value_text.
      id = R.id.bottom_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a MaterialCardView.
      return new PeriodHistoryCardBinding((MaterialCardView) rootView, titleText, canvasView,
          canvasContainer, yearsView, iconImage, footerContainer, summaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
