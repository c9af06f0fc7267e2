/*
 * Search box that inflates its own layout into itself and wires four helper listeners, each given
 * this view: text changes, editor actions, clicks on the input and clicks on the close icon. The
 * cursor starts hidden. hideKeyboard dismisses the keyboard and hides the cursor again. listener
 * stays null until setSearchViewListener is called.
 */
package com.garsalio.period.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.garsalio.period.DensityUtils;
import com.garsalio.period.R;
import com.garsalio.period.services.analytics.AnalyticsTracker;

public class SearchView extends FrameLayout {
  EditText searchInput;

  View closeIcon;

  SearchListener listener;

  final AnalyticsTracker tracker;

  public SearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    tracker = AnalyticsTracker.getInstance(context);
    View view =
        LayoutInflater.from(getContext()).inflate(R.layout.search_view, SearchView.this, true);
    searchInput = (EditText) view.findViewById(R.id.search_input);
    closeIcon = view.findViewById(R.id.search_close_icon);

    searchInput.addTextChangedListener(new SearchTextWatcher(SearchView.this));

    searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

    searchInput.setOnClickListener(new SearchClickListener(this));

    closeIcon.setOnClickListener(new SearchCloseListener(this));

    // hide cursor initially
    searchInput.setCursorVisible(false);
  }


  public void hideKeyboard(){
    // The root view is passed to the keyboard helper, and the cursor is then hidden to match the
    // initial state.
    DensityUtils.hideKeyboard(this.getRootView(), this.getContext());
    searchInput.setCursorVisible(false);
  }

  public void setSearchViewListener(SearchListener searchListener) {
    this.listener = searchListener;
  }
}
