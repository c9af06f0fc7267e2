/*
 * Binds the spinner_layout views, a title text and an AppCompatSpinner, to final fields under a
 * LinearLayout root. inflate creates the tree and bind looks up the two ids in order, throwing
 * with the name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBindings;

import com.garsalio.period.R;

/**
 * Holds the views of the spinner layout and its root.
 */
public final class SpinnerLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatSpinner spinner;

  private SpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.spinner = spinner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent resolves layout parameters only; with attachToParent true the next step adds the root
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If title_text is found but spinner is not, id still holds R.id.spinner when the block is
    // left, and that name goes into the message.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new SpinnerLayoutBinding((LinearLayout) rootView, titleText, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
