/*
 * Binds the radio_form layout, rooted at a ScrollView, to eight required children: a
 * TextInputLayout, an EditText, three RadioButtons, a RadioGroup, a submit button and a message
 * TextView. inflate builds the tree and passes it to bind, which resolves the children in a fixed
 * order and constructs the binding only when all are present. The first child not found aborts the
 * lookups and raises a NullPointerException naming its resource id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;

import com.garsalio.period.R;
import androidx.viewbinding.ViewBindings;

public final class RadioFormBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Comes from the view with id inputEditText and is looked up on its own, separately from
     * inputLayout.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioButton radioButton3;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order. That
     * lookup order places submitButton between radioButton1 and radioButton2.
     */
    private RadioFormBinding(@NonNull ScrollView rootView, @NonNull TextInputLayout inputLayout,
            @NonNull EditText editText, @NonNull RadioButton radioButton1,
            @NonNull AppCompatButton submitButton, @NonNull RadioButton radioButton2,
            @NonNull RadioButton radioButton3, @NonNull RadioGroup radioGroup,
            @NonNull TextView messageView) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
        this.editText = editText;
        this.radioButton1 = radioButton1;
        this.submitButton = submitButton;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioGroup = radioGroup;
        this.messageView = messageView;
    }

    /**
     * Returns the ScrollView root, the same object that was given to bind.
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The parent is passed only so the root gets matching layout parameters. Attaching is left to
     * addView and requires a non-null parent when attachToParent is true.
     */
    @NonNull
    public static RadioFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioFormBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.inputEditText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.radioButton1;
            RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton1 == null) {
                break missingId;
            }

            id = R.id.submitButton;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.radioButton2;
            RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton2 == null) {
                break missingId;
            }

            id = R.id.radioButton3;
            RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton3 == null) {
                break missingId;
            }

            // The group is checked after its three radio buttons, so if both a button and the
            // group are missing, the message names the button.
            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.messageView;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // The root must be a ScrollView; a different root type fails this cast with
            // ClassCastException even after all children were found.
            return new RadioFormBinding((ScrollView) rootView, inputLayout, editText, radioButton1,
                    submitButton, radioButton2, radioButton3, radioGroup, messageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
