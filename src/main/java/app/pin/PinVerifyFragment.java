/*
 * Locks the app behind the stored PIN and offers recovery through the saved security question. The
 * child container starts with a PinEditorFragment, and onPinEntered compares each entry with the
 * stored PIN. On a match it tells the hosting activity through VerifyPinListener, which onAttach
 * requires the activity to implement. The confirm callback switches the container to a
 * SecurityQuestionsFragment, shows the bottom layout and sets a recovery title; a correct answer
 * there shows the stored PIN in a dialog and returns to PIN entry. Tapping the top layout also
 * returns to PIN entry, so the two child instances are created once and swapped back and forth.
 */
package app.pin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.Arrays;

import app.databinding.DualLayoutBinding;
import app.util.AppUtils;

import com.garsalio.period.R;

import storage.PreferenceStore;

import analytics.AnalyticsTracker;
import analytics.EventAction;
import analytics.ScreenName;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PinVerifyFragment extends Fragment 
        implements PinEditorFragment.PinEditorListener, SecurityQuestionsFragment.SecurityQuestionsListener {
    public static final Companion companion = new Companion(null);
    private static final String TAG = PinVerifyFragment.class.getSimpleName();

    /**
     * Set in onCreateView; every later access checks it and throws if it was never set.
     */
    private DualLayoutBinding binding;
    private PreferenceStore pinStore = PreferenceStore.Companion.getInstance();
    private AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
    /**
     * Hosting activity, cast in onAttach and used to report a correct PIN.
     */
    private VerifyPinListener listener;
    private PinEditorFragment pinEntryFragment = new PinEditorFragment();
    /**
     * Built once and reused on every swap, so onReady and onAnswerSubmitted always act on this
     * same instance.
     */
    private SecurityQuestionsFragment recoveryFragment = new SecurityQuestionsFragment();


    /**
     * Implemented by the hosting activity to learn that the user entered the right PIN.
     */
    public interface VerifyPinListener {
        void onPinVerified();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = DualLayoutBinding.inflate(inflater, container, false);

        DualLayoutBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");

        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DualLayoutBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // The top area serves as the way back from recovery to PIN entry.
        binding.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PinVerifyFragment.onVerifyClicked(PinVerifyFragment.this, v);
            }
        });
        // The bottom layout starts hidden because the screen opens in PIN entry mode.
        hideForgotPinButton();
        replaceChildFragment(pinEntryFragment);
        analytics.trackScreen(ScreenName.VERIFY_PIN);
    }

    /**
     * Prepares the recovery screen by calling hideOptions and filling in the saved question. If no
     * question is stored, the question text is left as it was.
     */
    @Override
    public void onReady() {
        recoveryFragment.hideOptions();
        String question = pinStore.getSecurityQuestion();
        if (question != null) {
            recoveryFragment.setQuestionText(question);
        }
    }

    /**
     * Enters recovery: logs the forgot-PIN action, swaps in the question screen, reveals the
     * bottom layout and sets the recovery title.
     */
    @Override
    public void onConfirm() {
        AnalyticsTracker.trackActionWithDefaults(analytics, "forgot_pin", EventAction.OPEN, null, 4, null);
        replaceChildFragment(recoveryFragment);
        showForgotPinButton();
        DualLayoutBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.titleView.setText(R.string.pin_recovery_title);
    }

    @Override
    public void onPinEntered(String pin) {
        Intrinsics.checkNotNullParameter(pin, "pin");
        String storedPin = pinStore.getPin();

        // Null-aware equality against a non-null entry, so if no PIN is stored every entry fails.
        if (Intrinsics.areEqual(pin, storedPin)) {
            AppUtils.INSTANCE.hideKeyboard(getView(), getContext());
            AnalyticsTracker.trackActionWithDefaults(analytics, "verify_pin", EventAction.SUCCESS, null, 4, null);
            VerifyPinListener verifyPinListener = this.listener;

            // The unlock call is made only when a listener is present.
            if (verifyPinListener != null) {
                verifyPinListener.onPinVerified();
            }

        } 
        else
        {
            String incorrectPinMessage = getString(R.string.pin_incorrect_pin);
            Intrinsics.checkNotNullExpressionValue(incorrectPinMessage, "getString(R.string.pin_incorrect_pin)");
            showToast(incorrectPinMessage);
            analytics.trackAction("verify_pin", EventAction.FAILURE, "incorrect pin");
            // Resets the editor display and restores the enter prompt, so the next attempt starts
            // fresh.
            pinEntryFragment.resetPinDisplay();
            String enterPrompt = getString(R.string.pin_enter_pin);
            Intrinsics.checkNotNullExpressionValue(enterPrompt, "getString(R.string.pin_enter_pin)");
            pinEntryFragment.setTitle(enterPrompt);
        }
    }

    @Override
    public void onAnswerSubmitted(String question, String answer) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answer, "answer");
        Context context = getContext();

        // Without a context no dialog or keyboard call can be made, so the answer is dropped and
        // nothing is logged.
        if (context == null) {
            return;
        }

        String storedAnswer = pinStore.getSecurityAnswer();

        // Case-insensitive comparison: a stored answer of Paris accepts paris or PARIS. A null
        // stored answer matches nothing, because answer is never null here.
        if (StringsKt.equals(storedAnswer, answer, true)) {
            AppUtils.INSTANCE.hideKeyboard(getView(), context);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);

            String format = getString(R.string.pin_your_pin_is);
            Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.pin_your_pin_is)");
            // Fills the single placeholder in the pin_your_pin_is string with the stored PIN;
            // Arrays.copyOf only builds the one-element argument array.
            String message = String.format(format, Arrays.copyOf(new Object[]{pinStore.getPin()}, 1));
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");

            // The OK button has no handler, so it only dismisses the dialog.
            builder.setMessage(message).setPositiveButton(getString(R.string.ok), null).create().show();
            // After a successful recovery the user goes back to PIN entry and the bottom layout is
            // hidden again.
            replaceChildFragment(this.pinEntryFragment);
            hideForgotPinButton();
            AnalyticsTracker.trackActionWithDefaults(analytics, "pin_restore", EventAction.SUCCESS, null, 4, null);

        }
        else 
        {
            String incorrectAnswerMessage = getString(R.string.pin_incorrect_answer);
            Intrinsics.checkNotNullExpressionValue(incorrectAnswerMessage, "getString(R.string.pin_incorrect_answer)");
            showToast(incorrectAnswerMessage);
            // A wrong answer clears the answer field and leaves the recovery screen in place for
            // another try.
            recoveryFragment.clearAnswerText();
            analytics.trackAction("pin_restore", EventAction.FAILURE, "incorrect_answer");
        }
    }

    @Override
    public void onEditorReady() 
    {
        // Unlike setup, verification reacts to the editor's ready signal by showing its help view.
        this.pinEntryFragment.showHelpView();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // Fails at attach time if the activity cannot receive the verified callback, so a correct
        // PIN always has somewhere to go.
        if (!(activity instanceof VerifyPinListener)) {
            throw new IllegalStateException(activity + "  must implement VerifyPinListener");
        }
        this.listener = (VerifyPinListener) activity;
    }


    private final void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the current child in the container and commits asynchronously. Both the editor and
     * the question screen are routed through here.
     */
    private final void replaceChildFragment(Fragment newFragment) 
    {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
        transaction.replace(R.id.fragment_container, newFragment);
        transaction.commit();
    }

    /**
     * Hides the bottom layout, which is visible only while the recovery question is on screen.
     */
    private final void hideForgotPinButton() {
        DualLayoutBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.bottomLayout.setVisibility(View.GONE);
    }

    private final void showForgotPinButton() {
        DualLayoutBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.bottomLayout.setVisibility(View.VISIBLE);  
    }

    /**
     * Handles the top-area click: returns to PIN entry, hides the keyboard using the clicked view,
     * and hides the bottom layout.
     */
    private final void handleVerifyClick(View it) {
        replaceChildFragment(this.pinEntryFragment); 
        AppUtils.INSTANCE.hideKeyboard(it, getContext());  
        hideForgotPinButton();  
    }

    /**
     * Static bridge from the click listener to the instance handler.
     */
    private static final void onVerifyClicked(PinVerifyFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullExpressionValue(v, "v");
        fragment.handleVerifyClick(v);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns the class's simple name, usable as a fragment tag.
         */
        public final String getTagName() {
            return PinVerifyFragment.TAG;
        }
    }
}
