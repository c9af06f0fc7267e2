/*
 * Shows the consent form in a Material dialog, fills it from ConsentPrefs, and writes the checkbox
 * choices back before telling ConsentManager the user accepted. The same non-EEA check on prefs
 * decides which third-party section is visible and whether the second choice is saved. Three
 * buttons lead out: save the ticked choices, accept everything, or hand over to ConsentRepository
 * for the detailed settings flow.
 */
package app.consent

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.databinding.ConsentBinding
import com.garsalio.period.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

class ConsentDialog(val activity: FragmentActivity) {

    private val context = activity
    private val prefs = ConsentPrefs(context)
    private val binding = ConsentBinding.inflate(LayoutInflater.from(activity), null, false)

    private val dialog = MaterialAlertDialogBuilder(activity)
        .setView(binding.root)
        .create()

    init {
        with(binding) {
            privacyPolicyTermsText.text = ConsentActions.buildAgreementText(context)
            // LinkMovementMethod lets taps on the spans from ConsentActions reach their actions;
            // without it the links render but do nothing.
            privacyPolicyTermsText.movementMethod = LinkMovementMethod.getInstance()

            deleteDataText.text = ConsentActions.buildExportOrDeleteText(context)
            deleteDataText.movementMethod = LinkMovementMethod.getInstance()

            privacyConsentCheckbox.isChecked = prefs.firstChoice()
            // Only the non-EEA section is preloaded from the saved second choice; the EEA section
            // is just made visible.
            if (!prefs.isNotEea()) {
                thirdPartyConsentGdpr.visibility = View.VISIBLE
                thirdPartyConsentNonGdpr.visibility = View.GONE
            } else {
                thirdPartyConsentGdpr.visibility = View.GONE
                thirdPartyConsentNonGdpr.visibility = View.VISIBLE
                thirdPartyConsentNonGdpr.isChecked = prefs.secondChoice()
            }

            moreInformationButton.setOnClickListener { launchSettings() }
            confirmDialogButton.setOnClickListener { saveChoices() }
            acceptButton.setOnClickListener { acceptAll() }
        }
    }

    fun show() {
        dialog.show()
    }

    private fun saveChoices() {
        with(binding) {
            privacyConsentCheckboxError.visibility = View.GONE
            // The two required boxes are checked in order, terms first, so only one error message
            // shows at a time. On failure the dialog stays open, the failed check is reported
            // through onChoice, and nothing is saved.
            if (!termsAndPrivacyPolicyConsentCheckbox.isChecked) {
                privacyConsentCheckboxError.visibility = View.VISIBLE
                privacyConsentText.text = context.getString(R.string.consent_error_terms)
                ConsentManager.onChoice("consent_error_terms", ConsentManager.OPEN_VIEW)
                return
            }
            if (!dataProcessingCheckbox.isChecked) {
                privacyConsentCheckboxError.visibility = View.VISIBLE
                privacyConsentText.text =
                    context.getString(R.string.consent_error_data_processing)
                ConsentManager.onChoice("consent_error_processing", ConsentManager.OPEN_VIEW)
                return
            }

            prefs.setFirstChoice(privacyConsentCheckbox.isChecked)
            // The non-EEA third-party box is stored only when that section is the one shown; for
            // EEA users the second choice is left as it was.
            if (prefs.isNotEea()) prefs.setSecondChoice(thirdPartyConsentNonGdpr.isChecked)

            dialog.dismiss()
            ConsentManager.onChoice("consent_confirm_choices", ConsentManager.CLICK)
            ConsentManager.onAccept()
        }
    }

    private fun acceptAll() {
        dialog.dismiss()
        // Both choices are set to true whatever the region, and the dialog closes before they are
        // written.
        prefs.setSecondChoice(true)
        prefs.setFirstChoice(true)
        ConsentManager.onChoice("consent_all", ConsentManager.CLICK)
        ConsentManager.onAccept()
    }

    private fun launchSettings() {
        ConsentManager.onChoice("gdpr_consent", ConsentManager.OPEN_VIEW)
        // The request runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed. The dialog is dismissed at once, without waiting for the request.
        activity.lifecycleScope.launch { ConsentRepository.request(activity, fromSettings = true) }
        dialog.dismiss()
    }
}
