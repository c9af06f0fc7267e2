/*
 * Binds the number_selector layout to two NumberSelectorView children and a TextView, all
 * required. inflate builds the tree and hands it to bind. bind checks numberSelector1, then the
 * text view, then numberSelector2, and throws on the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsalio.period.ui.settings.views.NumberSelectorView;

import com.garsalio.period.R;
import androidx.viewbinding.ViewBindings;

public final class NumberSelectorBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NumberSelectorView numberSelector1;

    @NonNull
    public final NumberSelectorView numberSelector2;

    /**
     * Filled from the view with id selectorTextView rather than from an id matching the field
     * name.
     */
    @NonNull
    public final TextView textView;

    private NumberSelectorBinding(@NonNull LinearLayout rootView,
            @NonNull NumberSelectorView numberSelector1, @NonNull TextView textView,
            @NonNull NumberSelectorView numberSelector2) {
        this.rootView = rootView;
        this.numberSelector1 = numberSelector1;
        this.textView = textView;
        this.numberSelector2 = numberSelector2;
    }

    /**
     * Inflation never attaches directly; addView does it when asked, so attachToParent true needs
     * a non-null parent.
     */
    @NonNull
    public static NumberSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.number_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumberSelectorBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.numberSelector1;
            NumberSelectorView numberSelector1 = ViewBindings.findChildViewById(rootView, id);
            if (numberSelector1 == null) {
                break missingId;
            }

            id = R.id.selectorTextView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.numberSelector2;
            NumberSelectorView numberSelector2 = ViewBindings.findChildViewById(rootView, id);
            if (numberSelector2 == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast. The three children are passed in the
            // order they were found, which is also the constructor's parameter order.
            return new NumberSelectorBinding((LinearLayout) rootView, numberSelector1, textView,
                    numberSelector2);
        }
        // Only reached through a break, so id is the first one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
