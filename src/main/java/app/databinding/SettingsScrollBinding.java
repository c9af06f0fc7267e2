/*
 * Binds the views of the settings_scroll layout, rooted at a ScrollView, to final fields: an
 * action button, three checkboxes, two labels and a RelativeLayout of options, with getRoot
 * returning the root. inflate builds the tree and bind looks up seven ids in a fixed order,
 * returning the holder once all are found or throwing a NullPointerException naming the first
 * absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.garsalio.period.R;

public final class SettingsScrollBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final CheckBox secondCheckBox;

  /**
   * Only the first and third checkboxes have a bound label; the second is bound on its own.
   */
  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final RelativeLayout optionsLayout;

  private SettingsScrollBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton actionButton, @NonNull CheckBox firstCheckBox,
      @NonNull TextView firstLabel, @NonNull CheckBox secondCheckBox,
      @NonNull CheckBox thirdCheckBox, @NonNull TextView thirdLabel,
      @NonNull RelativeLayout optionsLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstCheckBox = firstCheckBox;
    this.firstLabel = firstLabel;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.thirdLabel = thirdLabel;
    this.optionsLayout = optionsLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the explicit addView below is the only attach, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScrollBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If every view but second_checkbox exists, the fourth step breaks and the message names
    // second_checkbox, leaving the last three ids unchecked.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.first_checkbox;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_checkbox;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = R.id.third_checkbox;
      CheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (thirdCheckBox == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.options_layout;
      RelativeLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      // Reached only with all seven views found; the cast requires a ScrollView root.
      return new SettingsScrollBinding((ScrollView) rootView, actionButton, firstCheckBox,
          firstLabel, secondCheckBox, thirdCheckBox, thirdLabel, optionsLayout);
    }
    // getResourceName maps the numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
