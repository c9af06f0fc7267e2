/*
 * Binds the switch_row layout to a TextView and a SwitchCompat found by id, and exposes the
 * LinearLayout root twice: as the private root field and as the public container. inflate builds
 * the tree and hands it to bind. bind finds the text view first, then the switch, and throws for
 * whichever is missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.garsalio.period.R;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SwitchCompat switchCompat;

    /**
     * Filled from the view with id switchTextView.
     */
    @NonNull
    public final TextView textView;

    private SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull SwitchCompat switchCompat, @NonNull TextView textView) {
        this.rootView = rootView;
        this.container = container;
        this.switchCompat = switchCompat;
        this.textView = textView;
    }

    /**
     * Attachment is done by addView, not by the inflater, so attachToParent true requires a
     * non-null parent.
     */
    @NonNull
    public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.switch_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchRowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.switchTextView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root layout doubles as the row container.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.switchCompat;
            SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
            if (switchCompat == null) {
                break missingId;
            }

            // rootView and container are the same object, so both fields refer to one
            // LinearLayout.
            return new SwitchRowBinding((LinearLayout) rootView, container, switchCompat, textView);
        }
        // Reached only by a break; id is switchTextView or switchCompat, whichever lookup failed
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
