/*
 * Binds the consent dialog layout to twelve typed views plus its ScrollView root. inflate creates
 * the tree without attaching it and calls bind, which looks the views up one by one in field order
 * and builds the holder only when all are found. The first id that is missing is turned into its
 * resource name and thrown as a NullPointerException; ids after it are never checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.garsalio.period.R;

/**
 * Holds the texts, checkboxes and buttons of the consent dialog's layout.
 */
public final class ConsentBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ScrollView type rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView privacyPolicyTermsText;

  @NonNull
  public final CheckBox termsAndPrivacyPolicyConsentCheckbox;

  @NonNull
  public final CheckBox dataProcessingCheckbox;

  @NonNull
  public final CheckBox privacyConsentCheckbox;

  /**
   * Unlike thirdPartyConsentNonGdpr below, this is a TextView, not a CheckBox, so it has no
   * checked state.
   */
  @NonNull
  public final TextView thirdPartyConsentGdpr;

  @NonNull
  public final CheckBox thirdPartyConsentNonGdpr;

  @NonNull
  public final LinearLayout privacyConsentCheckboxError;

  @NonNull
  public final TextView privacyConsentText;

  @NonNull
  public final TextView deleteDataText;

  @NonNull
  public final Button moreInformationButton;

  @NonNull
  public final Button confirmDialogButton;

  @NonNull
  public final Button acceptButton;

  private ConsentBinding(@NonNull ScrollView rootView, @NonNull TextView privacyPolicyTermsText,
      @NonNull CheckBox termsAndPrivacyPolicyConsentCheckbox,
      @NonNull CheckBox dataProcessingCheckbox, @NonNull CheckBox privacyConsentCheckbox,
      @NonNull TextView thirdPartyConsentGdpr, @NonNull CheckBox thirdPartyConsentNonGdpr,
      @NonNull LinearLayout privacyConsentCheckboxError, @NonNull TextView privacyConsentText,
      @NonNull TextView deleteDataText, @NonNull Button moreInformationButton,
      @NonNull Button confirmDialogButton, @NonNull Button acceptButton) {
    this.rootView = rootView;
    this.privacyPolicyTermsText = privacyPolicyTermsText;
    this.termsAndPrivacyPolicyConsentCheckbox = termsAndPrivacyPolicyConsentCheckbox;
    this.dataProcessingCheckbox = dataProcessingCheckbox;
    this.privacyConsentCheckbox = privacyConsentCheckbox;
    this.thirdPartyConsentGdpr = thirdPartyConsentGdpr;
    this.thirdPartyConsentNonGdpr = thirdPartyConsentNonGdpr;
    this.privacyConsentCheckboxError = privacyConsentCheckboxError;
    this.privacyConsentText = privacyConsentText;
    this.deleteDataText = deleteDataText;
    this.moreInformationButton = moreInformationButton;
    this.confirmDialogButton = confirmDialogButton;
    this.acceptButton = acceptButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens through addView only when asked, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so on break the variable names the failing view:
    // if data_processing_checkbox is absent, id still holds that id, the message names it, and
    // privacy_consent_checkbox and every later id are skipped.
    missingId: {
      id = R.id.privacy_policy_terms_text;
      // findChildViewById looks through the root's descendants, not the root; the generic result
      // is cast to the variable's type, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      TextView privacyPolicyTermsText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTermsText == null) {
        break missingId;
      }

      id = R.id.terms_and_privacy_policy_consent_checkbox;
      CheckBox termsAndPrivacyPolicyConsentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacyPolicyConsentCheckbox == null) {
        break missingId;
      }

      id = R.id.data_processing_checkbox;
      CheckBox dataProcessingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dataProcessingCheckbox == null) {
        break missingId;
      }

      id = R.id.privacy_consent_checkbox;
      CheckBox privacyConsentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyConsentCheckbox == null) {
        break missingId;
      }

      id = R.id.third_party_consent_gdpr;
      TextView thirdPartyConsentGdpr = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyConsentGdpr == null) {
        break missingId;
      }

      id = R.id.third_party_consent_non_gdpr;
      CheckBox thirdPartyConsentNonGdpr = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyConsentNonGdpr == null) {
        break missingId;
      }

      id = R.id.privacy_consent_checkbox_error;
      LinearLayout privacyConsentCheckboxError = ViewBindings.findChildViewById(rootView, id);
      if (privacyConsentCheckboxError == null) {
        break missingId;
      }

      id = R.id.privacy_consent_text;
      TextView privacyConsentText = ViewBindings.findChildViewById(rootView, id);
      if (privacyConsentText == null) {
        break missingId;
      }

      id = R.id.delete_data_text;
      TextView deleteDataText = ViewBindings.findChildViewById(rootView, id);
      if (deleteDataText == null) {
        break missingId;
      }

      id = R.id.more_information_button;
      Button moreInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInformationButton == null) {
        break missingId;
      }

      id = R.id.confirm_dialog_button;
      Button confirmDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmDialogButton == null) {
        break missingId;
      }

      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // Reached only with all twelve views non-null; the cast of rootView to ScrollView throws
      // ClassCastException if the layout root is another type.
      return new ConsentBinding((ScrollView) rootView, privacyPolicyTermsText,
          termsAndPrivacyPolicyConsentCheckbox, dataProcessingCheckbox, privacyConsentCheckbox,
          thirdPartyConsentGdpr, thirdPartyConsentNonGdpr, privacyConsentCheckboxError,
          privacyConsentText, deleteDataText, moreInformationButton, confirmDialogButton,
          acceptButton);
    }
    // getResourceName gives a name of the form package:id/entry for the message, and itself throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
