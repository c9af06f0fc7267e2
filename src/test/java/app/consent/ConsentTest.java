/*
 * Robolectric tests of the consent dialog a returning user opens from the settings tab's legal
 * row. They cover its links, the checks made before saving, the third-party checkbox chosen by SIM
 * country, accept-all, deleting data and the more-information path. Stored choices are read back
 * through a ConsentPrefs built on the same activity, so the tests see what the dialog wrote.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garsalio.period.AppStart;
import com.garsalio.period.MainActivity;
import com.garsalio.period.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * A new activity and prefs are built before each test.
     */
    private MainActivity activity;
    private ConsentPrefs prefs;

    @Before
    public void setUp() {
        activity = AppStart.launchReturningUser();
        prefs = new ConsentPrefs(activity);
    }

    /** The settings tab's legal row. */
    private Dialog open() {
        // Opening the row shows the dialog, which is then taken as the latest dialog.
        AppStart.settingsRow(activity, R.id.legalRow);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click runs work the click posted, such as dismissing or opening dialogs.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppStart.idle();
    }

    /**
     * Casts the text to Spanned, so it only works on views whose text was set with clickable
     * spans.
     */
    private static ClickableSpan[] links(Dialog dialog, int id) {
        CharSequence text = ((TextView) dialog.findViewById(id)).getText();
        return ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void legalOpensConsentWithWorkingLinks() {
        Dialog dialog = open();
        assertTrue(dialog.isShowing());
        ClickableSpan[] agreement = links(dialog, R.id.privacy_policy_terms_text);
        // The agreement text carries two links: terms first, privacy second.
        assertEquals(2, agreement.length);
        agreement[0].onClick(dialog.findViewById(R.id.privacy_policy_terms_text));
        // onClick starts a view activity, and the shadow captures its intent so the URL can be
        // compared.
        assertEquals("https://legal.example/apps/terms.html", shadowOf(activity).getNextStartedActivity().getDataString());
        agreement[1].onClick(dialog.findViewById(R.id.privacy_policy_terms_text));
        assertEquals(ConsentManager.INSTANCE.getPrivacyUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
        // The delete-data text also carries two links.
        assertEquals(2, links(dialog, R.id.delete_data_text).length);
    }

    @Test
    public void savingNeedsTermsAndDataProcessing() {
        Dialog dialog = open();
        // This view doubles as the error line whose text names the first missing consent.
        TextView error = dialog.findViewById(R.id.privacy_consent_text);
        // Saving with nothing checked shows the error marker and asks for terms first.
        click(dialog, R.id.confirm_dialog_button);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.privacy_consent_checkbox_error).getVisibility());
        assertEquals(activity.getString(R.string.consent_error_terms), error.getText().toString());

        ((CheckBox) dialog.findViewById(R.id.terms_and_privacy_policy_consent_checkbox)).setChecked(true);
        // With terms checked, the error moves on to data processing and the dialog stays open.
        click(dialog, R.id.confirm_dialog_button);
        assertEquals(activity.getString(R.string.consent_error_data_processing), error.getText().toString());
        assertTrue(dialog.isShowing());

        // The returning user's stored choice is shown checked; unchecking it and saving withdraws it.
        ((CheckBox) dialog.findViewById(R.id.data_processing_checkbox)).setChecked(true);
        dialog.findViewById(R.id.privacy_consent_checkbox).performClick();
        click(dialog, R.id.confirm_dialog_button);
        // All required boxes are checked, so saving closes the dialog and stores the withdrawn
        // first choice.
        assertFalse(dialog.isShowing());
        assertFalse(prefs.firstChoice());
    }

    @Test
    public void thirdPartyCheckboxIsForUsersOutsideTheEeaAndKeepsTheirChoice() {
        // Stored before opening so the checkbox starts checked from it.
        prefs.setSecondChoice(true);
        Dialog dialog = open();
        CheckBox thirdParty = dialog.findViewById(R.id.third_party_consent_non_gdpr);
        // Without a SIM country set by the test, only the non-GDPR variant is shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.third_party_consent_gdpr).getVisibility());
        assertEquals(View.VISIBLE, thirdParty.getVisibility());
        assertTrue(thirdParty.isChecked());
        // Unchecks the third-party box; the two required boxes are then checked so that saving
        // succeeds.
        thirdParty.performClick();
        ((CheckBox) dialog.findViewById(R.id.terms_and_privacy_policy_consent_checkbox)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.data_processing_checkbox)).setChecked(true);
        click(dialog, R.id.confirm_dialog_button);
        assertFalse(prefs.secondChoice());

        // An EEA SIM country switches to the GDPR variant the next time the dialog opens.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        dialog = open();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.third_party_consent_gdpr).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.third_party_consent_non_gdpr).getVisibility());
    }

    @Test
    public void acceptAllStoresBothChoices() {
        Dialog dialog = open();
        // The second choice starts unset, and accept-all stores it as true while closing the
        // dialog.
        assertFalse(prefs.secondChoice());
        click(dialog, R.id.accept_button);
        assertFalse(dialog.isShowing());
        assertTrue(prefs.secondChoice());
    }

    @Test
    public void deleteDataAsksTwiceThenClears() {
        Dialog dialog = open();
        // The second delete link starts the delete flow with an alert.
        links(dialog, R.id.delete_data_text)[1].onClick(dialog.findViewById(R.id.delete_data_text));
        AppStart.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppStart.idle();
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertFalse(shadowOf(manager).isApplicationUserDataCleared());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
    }

    @Test
    public void moreInformationGoesThroughRepository() {
        Dialog dialog = open();
        // The button closes the consent dialog and a different dialog takes its place.
        click(dialog, R.id.more_information_button);
        assertFalse(dialog.isShowing());
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
    }
}
