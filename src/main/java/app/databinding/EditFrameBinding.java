/*
 * Binds the edit_frame layout, whose root must be a LinearLayout, to a FrameLayout and an EditText
 * found by id. inflate creates the tree and defers to bind, which resolves frameLayout before
 * editText and stops at the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import com.garsalio.period.R;

public final class EditFrameBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final FrameLayout frameLayout;

    private EditFrameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull EditText editText) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.editText = editText;
    }

    /**
     * The parent is passed to the inflater with false, so the root takes the parent's layout
     * params without being attached there. Attaching happens only through addView, so a null
     * parent with attachToParent true fails at that call.
     */
    @NonNull
    public static EditFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.edit_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditFrameBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            return new EditFrameBinding((LinearLayout) rootView, frameLayout, editText);
        }
        // For example, if frameLayout exists but editText does not, id is R.id.editText and the
        // exception message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
