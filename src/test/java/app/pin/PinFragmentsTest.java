/*
 * Robolectric tests drive the PIN screens by tapping digit buttons and check the stored PIN,
 * security question and answer, the toasts shown, and which fragment fills the activity's
 * container. Each test launches the main activity through AppStart and then acts only through
 * views found in whatever fragment currently sits in R.id.container. After each PIN entry or
 * submitted answer the main looper is idled, so work the clicks posted runs before the assertions.
 * A listener registered before each test and removed after it records settings event names, so a
 * test can check that enabling the PIN was announced.
 */
package app.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.garsalio.period.AppStart;
import com.garsalio.period.MainActivity;
import com.garsalio.period.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.fragments.MainTabsFragment;
import events.EventBus;
import events.EventListener;
import events.EventNames;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class PinFragmentsTest {

    /**
     * Indexed by digit value, so enter clicks DIGITS[d] for digit d; for example "1234" clicks
     * button2, button3, button4 and button5.
     */
    private static final int[] DIGITS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10};

    /**
     * The tests seed a PIN before launch and read the saved PIN, question and answer back through
     * this store.
     */
    private final PreferenceStore store = PreferenceStore.getInstance();
    /**
     * Filled by the listener with each event name the bus delivers during the current test.
     */
    private final List<String> events = new ArrayList<>();
    private final EventListener listener = events::add;
    /**
     * Assigned by each test, since the tests launch the activity at different points relative to
     * seeding the store.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Only the settings event names are subscribed, so events never holds names outside that
        // group.
        EventBus.INSTANCE.register(listener, EventNames.INSTANCE.getSettingsEvents());
    }

    @After
    public void tearDown() {
        // Without this the listener of a finished test would keep receiving events posted by later
        // tests.
        EventBus.INSTANCE.unregister(listener);
    }

    private static void idle() {
        // Runs main-looper tasks that fall due within 10 ms of the paused clock, which lets posted
        // fragment changes and toasts land before the test looks at them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private Fragment shown() {
        // Looked up again on every call, because each step of the PIN flow can replace the
        // fragment in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private <T extends View> T view(int id) {
        // findViewById returns null when the current screen lacks the id, which the radio-group
        // null check relies on.
        return shown().requireView().findViewById(id);
    }

    private void enter(String pin) {
        for (char c : pin.toCharArray()) {
            // c - '0' turns the character into an index; a character other than 0 to 9 would fall
            // outside DIGITS.
            view(DIGITS[c - '0']).performClick();
        }
        // Idles once after the whole PIN rather than after each digit, so the screen reacts to the
        // full entry before it is read.
        idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Types the answer, presses submit and idles, so a toast or screen change caused by the
     * submission is visible afterwards.
     */
    private void answer(String answer) {
        ((EditText) view(R.id.inputEditText)).setText(answer);
        view(R.id.submitButton).performClick();
        idle();
    }

    private SwitchCompat pinSwitch() {
        // Tab 3 is the settings tab in these tests, and its switchCompat is the PIN toggle.
        return AppStart.tab(activity, 3).requireView().findViewById(R.id.switchCompat);
    }

    @Test
    public void switchOnSetsUpPinQuestionAndAnswerAndSwitchOffClearsThem() {
        activity = AppStart.launchReturningUser();
        // Clicking the off switch leads to PinSetupFragment instead of turning the switch on
        // directly.
        pinSwitch().performClick();
        idle();
        assertTrue(shown() instanceof PinSetupFragment);

        enter("1234");
        // After a first entry the same screen changes its prompt to the confirmation text.
        assertEquals(activity.getString(R.string.pin_confirm_pin), text(R.id.textView6));
        enter("5678");
        // A confirmation that differs from the first entry shows a toast and returns to the first
        // prompt with no question step yet.
        assertEquals(activity.getString(R.string.pin_not_matched), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.pin_enter_pin), text(R.id.textView6));
        assertNull(view(R.id.radioGroup));
        enter("1234");
        // Two matching entries move on to the question and answer step.
        enter("1234");
        // With no question chosen the answer is not taken.
        ((RadioGroup) view(R.id.radioGroup)).clearCheck();
        answer("Rex");
        // Nothing is saved while the radio group has no checked option.
        assertNull(store.getPin());
        view(R.id.radioButton1).performClick();
        answer("Rex");

        assertEquals("1234", store.getPin());
        // The saved question is the text of the first option's string resource, not its position.
        assertEquals(activity.getString(R.string.security_question_1), store.getSecurityQuestion());
        assertEquals("Rex", store.getSecurityAnswer());
        assertTrue(events.contains(EventNames.INSTANCE.pinEnabled()));
        assertTrue(shown() instanceof MainTabsFragment);
        SwitchCompat pinSwitch = pinSwitch();
        assertTrue(pinSwitch.isChecked());

        // Switching off clears the PIN, question and answer at once without opening another
        // screen.
        pinSwitch.performClick();
        assertFalse(pinSwitch.isChecked());
        assertNull(store.getPin());
        assertNull(store.getSecurityQuestion());
        assertNull(store.getSecurityAnswer());

        // Turning the switch on while a PIN is stored keeps it.
        store.setPin("4321");
        pinSwitch.performClick();
        assertTrue(pinSwitch.isChecked());
        assertEquals("4321", store.getPin());
        // With a PIN already present, switching on opens no setup screen.
        assertTrue(shown() instanceof MainTabsFragment);
    }

    /** Also the start issue's PIN gate: with a PIN stored the main screen comes only after it is entered. */
    @Test
    public void storedPinIsAskedAtStartAndForgotShowsItForTheRightAnswer() {
        // With a PIN stored before launch, the app opens on PinVerifyFragment instead of the main
        // tabs; the question and answer are seeded for the forgot path.
        store.setPin("4321");
        store.setSecurityQuestion("Pet?");
        store.setSecurityAnswer("Rex");
        activity = AppStart.launchReturningUser();
        assertTrue(shown() instanceof PinVerifyFragment);

        enter("1111");
        assertEquals(activity.getString(R.string.pin_incorrect_pin), ShadowToast.getTextOfLatestToast());
        // A wrong PIN shows a toast and the verify screen stays.
        assertTrue(shown() instanceof PinVerifyFragment);

        // textView1 opens the forgot-PIN screen, which shows the stored question as its message.
        view(R.id.textView1).performClick();
        idle();
        assertEquals("Pet?", text(R.id.messageView));
        // The radio group is hidden because the question is already fixed.
        assertEquals(View.GONE, view(R.id.radioGroup).getVisibility());
        answer("Max");
        assertEquals(activity.getString(R.string.pin_incorrect_answer), ShadowToast.getTextOfLatestToast());
        // A wrong answer shows a toast and clears the input for the next try.
        assertEquals("", text(R.id.inputEditText));
        // "rEX" is accepted against the stored "Rex", so the comparison ignores case.
        answer("rEX");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.pin_your_pin_is, "4321"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The dialog only reveals the PIN; the verify screen still needs it entered before the
        // main tabs appear.
        dialog.dismiss();
        enter("4321");
        assertTrue(shown() instanceof MainTabsFragment);
    }
}
