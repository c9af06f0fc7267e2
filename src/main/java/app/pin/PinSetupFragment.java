/*
 * Guides the user through creating a PIN: the PIN is typed once, typed again to confirm, and then
 * a security question and answer are collected before anything is saved. One PinEditorFragment
 * sits in the child container and reports each entry through onPinEntered, where firstPin
 * remembers the first entry between the two calls. A matching second entry swaps in a
 * SecurityQuestionsFragment, whose answer callback writes the PIN, question and answer to the
 * preference store, posts a PIN-enabled event and closes the screen. Tapping the top layout closes
 * the screen at any point, and nothing is stored unless the answer step already ran.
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
import androidx.fragment.app.FragmentTransaction;

import app.databinding.DualLayoutBinding;
import app.util.AppUtils;

import app.ui.FragmentNavigation;

import com.garsalio.period.R;

import storage.PreferenceStore;

import analytics.AnalyticsTracker;
import analytics.EventAction;

import events.EventBus;
import events.EventNames;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PinSetupFragment extends Fragment 
        implements PinEditorFragment.PinEditorListener, SecurityQuestionsFragment.SecurityQuestionsListener {
    public static final Companion companion = new Companion(null);
    private static final String TAG = PinSetupFragment.class.getSimpleName();

    /**
     * Shared preference store that receives the PIN, question and answer only when setup finishes.
     */
    private PreferenceStore pinStore = PreferenceStore.Companion.getInstance();
    private AnalyticsTracker analytics = AnalyticsTracker.Companion.getInstance();
    private DualLayoutBinding binding;
    /**
     * First PIN entry, held until the confirmation arrives. Null means the next entry counts as
     * the first one, and a mismatch sets it back to null.
     */
    private String firstPin;
    /**
     * Created once and reused, so the confirm prompt set after the first entry applies to the same
     * editor the user keeps typing into.
     */
    private PinEditorFragment pinEntryFragment = new PinEditorFragment();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = DualLayoutBinding.inflate(inflater, container, false);

        DualLayoutBinding binding = this.binding;

        // Throws if the binding was never set, so the code below never runs with a null binding.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // Tapping the top area leaves setup through completePinSetup without saving anything.
        binding.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PinSetupFragment.onSetupClicked(PinSetupFragment.this, v);
            }
        });
        // Logs that the setup screen was opened, letting the tracker fill in its default details.
        AnalyticsTracker.trackActionWithDefaults(analytics, "setup_pin", EventAction.OPEN, null, 4, null);
        DualLayoutBinding rootBinding = this.binding;

        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            rootBinding = null;
        }

        LinearLayout root = rootBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The PIN editor is added only once the view exists, because the transaction targets
        // R.id.fragment_container inside this layout.
        replaceChildFragment(pinEntryFragment);
    }

    @Override
    public void onReady() 
    {

    }

    @Override
    public void onConfirm()
    {

    }

    /**
     * Example: typing 1234 stores it and asks for confirmation. Typing 1234 again moves on to the
     * security question. Typing 1243 instead clears firstPin, restores the enter prompt, shows a
     * mismatch toast and logs a failure, so the user starts over from the first entry.
     */
    @Override
    public void onPinEntered(String pin) 
    {
        Intrinsics.checkNotNullParameter(pin, "pin");

        if (firstPin == null) 
        {
            firstPin = pin;
            String confirmPrompt = getString(R.string.pin_confirm_pin);

            Intrinsics.checkNotNullExpressionValue(confirmPrompt, "getString(R.string.pin_confirm_pin)");
            pinEntryFragment.setTitle(confirmPrompt);
            AnalyticsTracker.trackActionWithDefaults(analytics, "setup_pin_reenter", EventAction.OPEN, null, 4, null);

        } 
        else if (Intrinsics.areEqual(pin, firstPin)) 
        {
            replaceChildFragment(new SecurityQuestionsFragment());

        } 
        else 
        {
            firstPin = null;
            String enterPrompt = getString(R.string.pin_enter_pin);
            Intrinsics.checkNotNullExpressionValue(enterPrompt, "getString(R.string.pin_enter_pin)");
            pinEntryFragment.setTitle(enterPrompt);
            String notMatchedMessage = getString(R.string.pin_not_matched);
            Intrinsics.checkNotNullExpressionValue(notMatchedMessage, "getString(R.string.pin_not_matched)");
            showToast(notMatchedMessage);
            analytics.trackAction("setup_pin", EventAction.FAILURE, "not_matched");
        }
    }

    @Override
    public void onAnswerSubmitted(String question, String answer) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answer, "answer");
        String enabledMessage = getString(R.string.pin_enabled);
        Intrinsics.checkNotNullExpressionValue(enabledMessage, "getString(R.string.pin_enabled)");
        showToast(enabledMessage);
        // firstPin holds the confirmed PIN here, because the question screen is only swapped in
        // after the two entries matched.
        pinStore.setPin(firstPin);
        pinStore.setSecurityQuestion(question);
        pinStore.setSecurityAnswer(answer);
        // The event is posted only after the PIN, question and answer are stored, so listeners see
        // the saved values.
        EventBus.INSTANCE.post(EventNames.INSTANCE.pinEnabled());
        AnalyticsTracker.trackActionWithDefaults(analytics, "setup_security_answer", EventAction.SUCCESS, null, 4, null);
        completePinSetup();
    }

    @Override
    public void onEditorReady()
    {

    }

    /**
     * Hides the keyboard while this fragment's view can still be passed to it, then removes the
     * fragment through FragmentNavigation.
     */
    private final void completePinSetup() 
    {
        Context context = getContext();
        AppUtils.INSTANCE.hideKeyboard(getView(), context);
        FragmentNavigation.removeFragment(this);
    }

    /**
     * Swaps whatever child is in the container for newFragment and commits asynchronously. The PIN
     * step and the question step share this one container.
     */
    private final void replaceChildFragment(Fragment newFragment) 
    {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
        transaction.replace(R.id.fragment_container, newFragment);
        transaction.commit();
    }

    private final void showToast(String message) 
    {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static click target for the top layout; the view argument is not used.
     */
    private static final void onSetupClicked(PinSetupFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.completePinSetup();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
