/*
 * Search field for the timeline that reports every text change to a replaceable query listener,
 * which starts as the no-op NoOpQueryListener. Each change also shows the clear button while there
 * is text and hides it when the field is empty. Tapping the field shows the cursor and logs a
 * click; the clear button empties the text, which fires the watcher with an empty query, then
 * hides the keyboard and logs a close. The keyboard's search action hides the keyboard and cursor;
 * other editor actions are left unhandled.
 */
package com.garsalio.period.ui.timeline;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import analytics.AnalyticsTracker;
import analytics.EventAction;

import app.databinding.EditFrameBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

public final class SearchView extends FrameLayout {
    private final AnalyticsTracker analytics;

    private final EditFrameBinding binding;

    /**
     * Called with the whole current text on each change; a null listener is rejected by the
     * setter.
     */
    private Function1 queryListener;

    private final class QueryTextWatcher implements TextWatcher {
        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable editable) {
            Intrinsics.checkNotNullParameter(editable, "s");
        }

        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            Intrinsics.checkNotNullParameter(charSequence, "s");
        }

        public QueryTextWatcher() {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(charSequence, "s");
            // Empty text, including the text cleared by clearQuery, makes the clear button
            // invisible.
            if (charSequence.toString().length() == 0) {
                // INVISIBLE keeps the button's space so the layout does not jump.
                SearchView.getBinding(SearchView.this).frameLayout.setVisibility(View.INVISIBLE);
            } else {
                SearchView.getBinding(SearchView.this).frameLayout.setVisibility(View.VISIBLE);
            }
            // Sends the field's full text, not just the changed span, so the listener always gets
            // the complete query; an empty field yields an empty string.
            SearchView.this.getOnQueryChangeListener().invoke(SearchView.getBinding(SearchView.this).editText.getText().toString());
        }
    }

    public SearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.analytics = AnalyticsTracker.Companion.getInstance();
        EditFrameBinding inflate = EditFrameBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        this.queryListener = NoOpQueryListener.NO_OP;
        inflate.editText.addTextChangedListener(new QueryTextWatcher());
        inflate.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return SearchView.handleEditorAction(SearchView.this, textView, actionId, keyEvent);
            }
        });
        inflate.editText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SearchView.handleEditTextClick(SearchView.this, view);
            }
        });
        // The cursor stays hidden until the field is tapped, and hideKeyboard hides it again.
        inflate.editText.setCursorVisible(false);
        inflate.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SearchView.handleClearClick(SearchView.this, view);
            }
        });
    }

    private static final boolean handleEditorAction(SearchView searchView, TextView textView, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(searchView, "searchView");
        return searchView.submitSearch(actionId);
    }

    private static final void handleEditTextClick(SearchView searchView, View view) {
        Intrinsics.checkNotNullParameter(searchView, "searchView");
        searchView.onSearchClick();
    }

    private static final void handleClearClick(SearchView searchView, View view) {
        Intrinsics.checkNotNullParameter(searchView, "searchView");
        searchView.clearQuery();
    }

    public static final EditFrameBinding getBinding(SearchView searchView) {
        return searchView.binding;
    }

    private final void clearQuery() {
        // Setting empty text runs onTextChanged, which hides the clear button and sends the empty
        // query to the listener.
        this.binding.editText.setText("");
        hideKeyboard();
        // Mask 4 marks the argument passed as null as omitted, so the tracker uses its default for
        // it.
        AnalyticsTracker.trackActionWithDefaults(this.analytics, "timeline_search", EventAction.CLOSE, null, 4, null);
    }

    private final void onSearchClick() {
        this.binding.editText.setCursorVisible(true);
        AnalyticsTracker.trackActionWithDefaults(this.analytics, "timeline_search", EventAction.CLICK, null, 4, null);
    }

    public final Function1 getOnQueryChangeListener() {
        return this.queryListener;
    }

    public final boolean submitSearch(int actionId) {
        // Only the search action is consumed; returning false for any other action leaves it to
        // the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        hideKeyboard();
        return true;
    }

    public final void hideKeyboard() {
        AppUtils appUtils = AppUtils.INSTANCE;
        View rootView = getRootView();
        Context context = getContext();
        appUtils.hideKeyboard(rootView, context);
        // Hiding the cursor undoes onSearchClick until the next tap.
        this.binding.editText.setCursorVisible(false);
    }

    public final void setOnQueryChangeListener(Function1 listener) {
        // A null listener throws; a new listener replaces the previous one.
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.queryListener = listener;
    }
}
