/*
 * Shows summary figures for a list of periods in an inflated table layout. The constructor sets
 * fixed titles, icons and their tint, and hides the extra row. bindStatistics then writes the
 * average cycle length, average period length, count and a note. The averages and day formatting
 * come from MonthLabelFormatter, and every written value is derived from the list.
 */
package com.garsalio.period.ui.newstatistics.period;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garsalio.period.R;
import com.garsalio.period.db.model.Menstruation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import statistics.DateInterval;
import statistics.MonthLabelFormatter;

import views.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class PeriodStatisticsTable extends FrameLayout {

    public Map<Integer, View> viewStore = new LinkedHashMap();

    public PeriodStatisticsTable(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Attaching the layout to this view lets the lookups below find its children by id.
        LayoutInflater.from(context).inflate(R.layout.statistics_table, this, true);

        ((TextView) findCachedView(ViewIds.cycleLengthTitle)).setText(R.string.statistics_cycle_length);
        ((TextView) findCachedView(ViewIds.periodLengthTitle)).setText(R.string.statistics_period_length);
        ((TableRow) findCachedView(ViewIds.extraRow)).setVisibility(8);

        ((ImageView) findCachedView(ViewIds.cycleLengthIcon)).setImageResource(R.drawable.stats_cycle_length);
        ((ImageView) findCachedView(ViewIds.periodLengthIcon)).setImageResource(R.drawable.stats_period_length);

        ((ImageView) findCachedView(ViewIds.cycleLengthIcon)).setColorFilter(ContextCompat.getColor(context, R.color.chart_period_primary));
        ((ImageView) findCachedView(ViewIds.periodLengthIcon)).setColorFilter(ContextCompat.getColor(context, R.color.chart_period_primary));
    }

    /**
     * Safe to call repeatedly, since each call overwrites all four text views; the count shows the
     * list size, for example "3", or "-" for an empty list.
     */
    public final void bindStatistics(DateInterval dateInterval, List<Menstruation> list) {
        Intrinsics.checkNotNullParameter(dateInterval, "interval");
        Intrinsics.checkNotNullParameter(list, "bleedings");
        TextView textView = (TextView) findCachedView(ViewIds.cycleLengthValue);
        MonthLabelFormatter monthLabelFormatter = MonthLabelFormatter.INSTANCE;
        // The average is a nullable Integer and goes to formatDays unchanged.
        Integer cycleLength = monthLabelFormatter.averageCycleLength(list);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        textView.setText(monthLabelFormatter.formatDays(cycleLength, context));

        TextView textView2 = (TextView) findCachedView(ViewIds.periodLengthValue);
        Integer periodLength = monthLabelFormatter.averagePeriodLength(list);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        textView2.setText(monthLabelFormatter.formatDays(periodLength, context2));

        ((TextView) findCachedView(ViewIds.countValue)).setText(
            list.size() > 0 ? String.valueOf(list.size()) : "-");

        ((TextView) findCachedView(ViewIds.averageValuesNote)).setText(getContext().getString(R.string.statistics_avg_values));
    }

    /**
     * Caches the first successful lookup per id; a missing view is not cached, so it is searched
     * again next time, and null is returned to the caller.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewStore = this.viewStore;
        View view = viewStore.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewStore.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
