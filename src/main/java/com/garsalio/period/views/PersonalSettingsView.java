/*
 * Settings section that stacks a header with two numeric items, period length (1 to 12) and cycle
 * length (18 to 60). Each item reads its value live from the PeriodStore and, on change, writes it
 * back and logs an analytics event carrying the new value. In the layout editor the constructor
 * returns early and builds nothing.
 */
package com.garsalio.period.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsalio.period.R;
import com.garsalio.period.services.PeriodStore;
import com.garsalio.period.services.analytics.AnalyticsTracker;

public class PersonalSettingsView extends LinearLayout {

  PeriodStore store;
  AnalyticsTracker tracker;
  private TextView headerView;

  public PersonalSettingsView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Do nothing if we're displaying in the layout editor
    if(isInEditMode()) {
      // In edit mode store, tracker and headerView stay null and no children are added.
      return;
    }

    tracker = AnalyticsTracker.getInstance(context);
    store = PeriodStore.getInstance(context);
    setOrientation(VERTICAL);
    // The header is inflated without a parent, so it gets default LinearLayout parameters when
    // added.
    headerView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.settings_header_item, null, false);
    headerView.setText(context.getString(R.string.settings_your_cycle));
    addView(headerView);
    addView(createPeriodLengthItem());
    addView(createCycleLengthItem());
  }

  public void setHeaderVisibility(int visibility){
    headerView.setVisibility(visibility);
  }

  private SettingItemView createPeriodLengthItem() {
    final String name = getResources().getString(R.string.settings_period_length);

    NumberSettingItem numberSettingItem =
        new NumberSettingItem(name, 1, 12) {

          @Override
          public int getValue() {
            return store.getPeriodLength();
          }

          @Override
          public void setValue(int i) {
            store.setPeriodLength(i);
            // The event is logged after the store is updated, with the value as a string.
            tracker.logEventWithValue("set_menstruation_length", String.valueOf(i));
          }

        };
    return new SettingItemView(getContext(), numberSettingItem);
  }

  private View createCycleLengthItem() {
    final String name = getResources().getString(R.string.settings_cycle_length);
    // Same pattern as the period item, with bounds 18 and 60 and the cycle-length store accessors.
    return new SettingItemView(getContext(), new NumberSettingItem(name, 18, 60) {

      @Override
      public int getValue() {
        return store.getCycleLength();
      }

      @Override
      public void setValue(int i) {
        store.setCycleLength(i);
        tracker.logEventWithValue("set_cycle_length", String.valueOf(i));
      }

    });
  }
}
