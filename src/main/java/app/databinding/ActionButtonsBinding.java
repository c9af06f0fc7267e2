/*
 * Binds the views of the action_buttons layout to final typed fields: a header text, two buttons,
 * their two containers and a footer text. inflate builds the view tree and passes its root to
 * bind, which looks up each child by id in a fixed order and either returns the holder or throws
 * naming the first id it could not find. The constructor is private, so these two static methods
 * are the only way to obtain an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.garsalio.period.R;

public final class ActionButtonsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final LinearLayout primaryContainer;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final LinearLayout secondaryContainer;

  @NonNull
  public final TextView footerText;

  private ActionButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull AppCompatButton primaryButton, @NonNull LinearLayout primaryContainer,
      @NonNull AppCompatButton secondaryButton, @NonNull LinearLayout secondaryContainer,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.primaryButton = primaryButton;
    this.primaryContainer = primaryContainer;
    this.secondaryButton = secondaryButton;
    this.secondaryContainer = secondaryContainer;
    this.footerText = footerText;
  }

  @NonNull
  public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters be resolved against it, while false leaves
    // attaching to the step below.
    View root = inflater.inflate(R.layout.action_buttons, parent, false);
    // With attachToParent true, parent must be non-null even though it is marked nullable, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null; e.g. if title_text exists but
    // primary_button does not, the message names primary_button and the later ids are never
    // checked.
    missingId: {
      id = R.id.title_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.primary_container;
      LinearLayout primaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryContainer == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_container;
      LinearLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new ActionButtonsBinding((LinearLayout) rootView, headerText, primaryButton,
          primaryContainer, secondaryButton, secondaryContainer, footerText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
