/*
 * Binds the day menu layout to eleven typed views and its LinearLayout root. inflate builds the
 * tree unattached and calls bind. bind finds each view by id in the order the fields are declared
 * and constructs the holder only when every lookup succeeded. A missing view stops the search at
 * that id and throws a NullPointerException carrying its resource name.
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
 * Holds the views of the day menu: the date and cycle block and the three action rows.
 */
public final class DialogDayMenuBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cycleInfoLayout;

  @NonNull
  public final TextView cycleDayText;

  @NonNull
  public final TextView dateOnlyText;

  @NonNull
  public final TextView dateText;

  /**
   * The rows and their texts are separate lookups; each is found by id anywhere below the root, so
   * how they nest in the layout does not matter to bind.
   */
  @NonNull
  public final LinearLayout intimacyItem;

  @NonNull
  public final TextView intimacyText;

  @NonNull
  public final LinearLayout notesItem;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final LinearLayout periodItem;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView pregnancyChanceText;

  private DialogDayMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cycleInfoLayout, @NonNull TextView cycleDayText,
      @NonNull TextView dateOnlyText, @NonNull TextView dateText,
      @NonNull LinearLayout intimacyItem, @NonNull TextView intimacyText,
      @NonNull LinearLayout notesItem, @NonNull TextView notesText,
      @NonNull LinearLayout periodItem, @NonNull TextView periodText,
      @NonNull TextView pregnancyChanceText) {
    this.rootView = rootView;
    this.cycleInfoLayout = cycleInfoLayout;
    this.cycleDayText = cycleDayText;
    this.dateOnlyText = dateOnlyText;
    this.dateText = dateText;
    this.intimacyItem = intimacyItem;
    this.intimacyText = intimacyText;
    this.notesItem = notesItem;
    this.notesText = notesText;
    this.periodItem = periodItem;
    this.periodText = periodText;
    this.pregnancyChanceText = pregnancyChanceText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDayMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches through the inflater; with attachToParent true it adds the root by
    // addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_day_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDayMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Worked case: if notes_item is absent, id equals R.id.notes_item when the break runs. The
    // message names notes_item, and notes_text, period_item, period_text and pregnancy_chance_text
    // are never looked up.
    missingId: {
      id = R.id.cycle_info_layout;
      // The lookup searches below the root, not the root itself, and the generic result is cast to
      // LinearLayout, so a view of another class under this id throws ClassCastException instead
      // of breaking out.
      LinearLayout cycleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cycleInfoLayout == null) {
        break missingId;
      }

      id = R.id.cycle_day_text;
      TextView cycleDayText = ViewBindings.findChildViewById(rootView, id);
      if (cycleDayText == null) {
        break missingId;
      }

      id = R.id.date_only_text;
      TextView dateOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (dateOnlyText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.intimacy_item;
      LinearLayout intimacyItem = ViewBindings.findChildViewById(rootView, id);
      if (intimacyItem == null) {
        break missingId;
      }

      id = R.id.intimacy_text;
      TextView intimacyText = ViewBindings.findChildViewById(rootView, id);
      if (intimacyText == null) {
        break missingId;
      }

      id = R.id.notes_item;
      LinearLayout notesItem = ViewBindings.findChildViewById(rootView, id);
      if (notesItem == null) {
        break missingId;
      }

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.period_item;
      LinearLayout periodItem = ViewBindings.findChildViewById(rootView, id);
      if (periodItem == null) {
        break missingId;
      }

      id = R.id.period_text;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.pregnancy_chance_text;
      TextView pregnancyChanceText = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyChanceText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is cast to LinearLayout here,
      // which throws ClassCastException for any other root type.
      return new DialogDayMenuBinding((LinearLayout) rootView, cycleInfoLayout, cycleDayText,
          dateOnlyText, dateText, intimacyItem, intimacyText, notesItem, notesText, periodItem,
          periodText, pregnancyChanceText);
    }
    // Reached only by a break; getResourceName turns id into a package:id/entry name, and throws
    // Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
