/*
 * Binds the views of the personal_settings layout, rooted at a ScrollView, to final fields for a
 * save button, an avatar image and a SettingsPersonalView, with getRoot returning the ScrollView.
 * inflate builds the tree and bind looks up the three ids in order, returning the holder or
 * throwing with the name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garsalio.period.ui.settings.views.SettingsPersonalView;

import com.garsalio.period.R;

public final class PersonalSettingsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final SettingsPersonalView personalView;

  private PersonalSettingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton saveButton, @NonNull ImageView avatarImage,
      @NonNull SettingsPersonalView personalView) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.avatarImage = avatarImage;
    this.personalView = personalView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching below lets one path serve both cases, but parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.personal_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only three lookups, a missing avatar_image stops at the second step, leaving id set to
    // R.id.avatar_image for the message.
    missingId: {
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.personal_view;
      SettingsPersonalView personalView = ViewBindings.findChildViewById(rootView, id);
      if (personalView == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast.
      return new PersonalSettingsBinding((ScrollView) rootView, saveButton, avatarImage,
          personalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
