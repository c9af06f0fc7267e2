/*
 * Wraps the dual_layout layout so callers reach its four required child views through typed fields
 * instead of repeated id lookups. inflate builds the view tree from the layout resource and hands
 * it to bind, which looks up each child by id and either returns a fully populated binding or
 * throws. Every public field is final and set once in the private constructor, so a binding either
 * has all four views or is never created.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsalio.period.R;
import androidx.viewbinding.ViewBindings;

public final class DualLayoutBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Filled from the view whose id is fragment_container, not from an id named after the field.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout topLayout;

    private DualLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
            @NonNull LinearLayout topLayout, @NonNull TextView titleView,
            @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.titleView = titleView;
        this.contentFrame = contentFrame;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater always receives false, so the parent only supplies layout parameters for the
     * root. Attaching is done by the addView below, which needs a non-null parent whenever
     * attachToParent is true.
     */
    @NonNull
    public static DualLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dual_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type raises
            // ClassCastException here.
            return new DualLayoutBinding((LinearLayout) rootView, bottomLayout, topLayout,
                    titleView, contentFrame);
        }
        // Reached only by a break, so id still holds the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
