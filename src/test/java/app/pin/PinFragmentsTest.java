package app.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.garsalio.period.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.SettingsFragment;
import app.settings.SettingsTestHost;
import app.util.AppInitializer;
import events.EventBus;
import events.EventListener;
import events.EventNames;
import storage.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class PinFragmentsTest {

    private static final int[] DIGITS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
            R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10};

    private SettingsTestHost host;
    private PreferenceStore store;
    private final List<String> events = new ArrayList<>();
    private final EventListener listener = events::add;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(SettingsTestHost.class).setup().get();
        AppInitializer.initialize(host);
        store = PreferenceStore.getInstance();
        EventBus.INSTANCE.register(listener, EventNames.INSTANCE.getSettingsEvents());
    }

    @After
    public void tearDown() {
        EventBus.INSTANCE.unregister(listener);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private void enter(String pin) {
        for (char c : pin.toCharArray()) {
            host.findViewById(DIGITS[c - '0']).performClick();
        }
        idle();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private void answer(String answer) {
        ((EditText) host.findViewById(R.id.inputEditText)).setText(answer);
        host.findViewById(R.id.submitButton).performClick();
        idle();
    }

    @Test
    public void switchOnSetsUpPinQuestionAndAnswerThenShowsOn() {
        host.show(new SettingsFragment());
        ((SwitchCompat) host.findViewById(R.id.switchCompat)).performClick();
        idle();

        enter("1234");
        assertEquals(host.getString(R.string.pin_confirm_pin), text(R.id.textView6));
        enter("1234");
        answer("Rex");

        assertEquals("1234", store.getPin());
        assertEquals(host.getString(R.string.security_question_1), store.getSecurityQuestion());
        assertEquals("Rex", store.getSecurityAnswer());
        assertTrue(events.contains(EventNames.INSTANCE.pinEnabled()));
        assertTrue(((SwitchCompat) host.findViewById(R.id.switchCompat)).isChecked());
    }

    @Test
    public void mismatchedConfirmationStartsOver() {
        host.show(new PinSetupFragment());
        idle();

        enter("1234");
        enter("5678");

        assertEquals(host.getString(R.string.pin_not_matched), ShadowToast.getTextOfLatestToast());
        assertEquals(host.getString(R.string.pin_enter_pin), text(R.id.textView6));
        assertNull(host.findViewById(R.id.radioGroup));
        enter("5678");
        enter("5678");
        assertEquals(View.VISIBLE, host.findViewById(R.id.radioGroup).getVisibility());
        assertNull(store.getPin());
    }

    @Test
    public void verifyRejectsAWrongPinAndAcceptsTheRightOne() {
        store.setPin("1234");
        host.show(new PinVerifyFragment());
        idle();

        enter("1111");
        assertEquals(host.getString(R.string.pin_incorrect_pin), ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.pinVerified);
        enter("1234");
        assertEquals(1, host.pinVerified);
    }

    @Test
    public void forgotShowsTheQuestionAndTheRightAnswerInAnyCaseShowsThePin() {
        store.setPin("4321");
        store.setSecurityQuestion("Pet?");
        store.setSecurityAnswer("Rex");
        host.show(new PinVerifyFragment());
        idle();

        host.findViewById(R.id.textView1).performClick();
        idle();
        assertEquals("Pet?", text(R.id.messageView));
        assertEquals(View.GONE, host.findViewById(R.id.radioGroup).getVisibility());

        answer("Max");
        assertEquals(host.getString(R.string.pin_incorrect_answer), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.inputEditText));

        answer("rEX");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.pin_your_pin_is, "4321"),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.bottomLayout).getVisibility());
    }
}
