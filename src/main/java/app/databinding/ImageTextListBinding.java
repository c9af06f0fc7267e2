/*
 * Binds the views of the image_text_list layout to final fields: two containers, an icon and a
 * caption text, with getRoot exposing the LinearLayout root. inflate builds the tree and bind
 * resolves each id in turn, returning the holder or throwing with the name of the first id not
 * found.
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

import com.garsalio.period.R;

public final class ImageTextListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout bodyContainer;

  @NonNull
  public final TextView captionText;

  private ImageTextListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull ImageView iconImage,
      @NonNull LinearLayout bodyContainer, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.iconImage = iconImage;
    this.bodyContainer = bodyContainer;
    this.captionText = captionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast and stored, which is the view callers attach themselves when
    // inflate was told not to.
    return rootView;
  }

  @NonNull
  public static ImageTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text_list, parent, false);
    // Because attaching follows an inflate with false, parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of lookups decides what is reported; e.g. a layout that lacks list_icon stops at
    // the second lookup and reports list_icon, without searching for body_container or
    // caption_text.
    missingId: {
      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.list_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.body_container;
      LinearLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout.
      return new ImageTextListBinding((LinearLayout) rootView, headerContainer, iconImage,
          bodyContainer, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
