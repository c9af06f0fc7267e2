/*
 * Year selector that builds three text views for the current year and the two before it, with the
 * first, the current year, selected at start. Clicking another year unstyles the old view, styles
 * the new one, moves selectedIndex, tracks an analytics event carrying the year text and passes
 * the year to an optional Kotlin listener. Clicking the already selected year does nothing.
 */
package com.garsalio.period.ui.statistics.history;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsalio.period.R;
import analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.LocalDate;

public class PeriodHistoryYearsView extends LinearLayout {

  /**
   * The list index matches the child position: 0 is the current year, 1 the year before, 2 two
   * years back.
   */
  List<TextView> yearViews;
  Function1<? super Integer, Unit> listener;
  /**
   * Holds the only record of which view is styled as selected. The click handler reads it to find
   * the view to unstyle, so it must always match the styling.
   */
  int selectedIndex = 0;
  final AnalyticsTracker tracker;

  public PeriodHistoryYearsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    yearViews = new ArrayList<>();
    tracker = AnalyticsTracker.Companion.getInstance();
    LocalDate date = new LocalDate();
    for (int i = 0; i < 3; i++) {
      // The year is read before date is moved back, so for a current year Y the views show Y, Y-1
      // and Y-2.
      final int year = date.getYear();
      date = date.minusYears(1);
      TextView yearView = createYearView(context, year, i);
      yearViews.add(yearView);
      addView(yearView);
    }
  }

  private TextView createYearView(Context context, final int year, final int index) {
    TextView yearView =
        (TextView) LayoutInflater.from(context).inflate(R.layout.history_year_selector_item, this,
            false);
    yearView.setText(String.valueOf(year));
    // During construction selectedIndex is still 0, so only the first view starts selected.
    if (index == selectedIndex) {
      styleSelected(yearView);
    } else {
      styleUnselected(yearView);
    }
    yearView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (index == selectedIndex) {
          return; // do not perform any action if year was reselected
        }
        // clear currently selected year view
        TextView view = yearViews.get(selectedIndex);
        styleUnselected(view);

        // style newly selected view
        view = yearViews.get(index);
        styleSelected(view);
        selectedIndex = index;

        // The tracked label is the view's text, which is the same year string set in
        // createYearView.
        tracker.trackEvent("history_year_changed", "selected_year", String.valueOf(view.getText()));

        // The listener is optional and is invoked only after the styling and index have been
        // updated.
        if (listener != null) {
          listener.invoke(year);
        }
      }
    });
    return yearView;
  }

  final void styleUnselected(TextView view) {
    view.setTypeface(null, Typeface.ITALIC);
    view.setTextColor(getResources().getColor(android.R.color.black));
  }

  final void styleSelected(TextView view) {
    view.setTypeface(null, Typeface.BOLD_ITALIC);
    view.setTextColor(getResources().getColor(R.color.primary_dark));
  }

  public void setOnYearChangedListener(Function1<? super Integer, Unit> listener) {
    this.listener = listener;
  }

}
