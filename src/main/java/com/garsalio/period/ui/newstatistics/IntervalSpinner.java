/*
 * Offers a dropdown of date ranges for statistics, with a choice list that depends on the
 * category. setCategory swaps in the category's intervals and resets the selection to that
 * category's default. It then rebuilds the label adapter in list order, selects the default
 * without animation and attaches IntervalSelectionListener last. After that, a user pick is mapped
 * by position back to an interval, stored, and passed to the callback set through
 * setOnIntervalUpdated. That callback is a no-op until one is set.
 */
package com.garsalio.period.ui.newstatistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import statistics.DateInterval;
import statistics.StatisticsCategory;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class IntervalSpinner extends Spinner {

    public Map<Integer, View> viewStore = new LinkedHashMap();
    /**
     * Empty until setCategory runs; adapter positions reported to the selection listener index
     * into this list.
     */
    private List<? extends DateInterval> intervals = CollectionsKt.emptyList();
    /**
     * Value before any setCategory call; setCategory overwrites it with the category default.
     */
    private DateInterval selectedInterval = DateInterval.LAST_9_CYCLES;
    /**
     * A no-op default lets the selection listener call the callback without a null check.
     */
    private Function1<? super DateInterval, Unit> intervalListener = (Function1<DateInterval, Unit>) NoOpIntervalListener.INSTANCE;

    public IntervalSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Each category gets five intervals, its rolling default first; this order is both display
     * order and adapter position, and any other category value throws.
     */
    private final List<DateInterval> intervalsFor(StatisticsCategory statisticsCategory) {
        switch (statisticsCategory) {
            case PERIOD:
                return CollectionsKt.listOf(
                        new DateInterval[]{
                                DateInterval.LAST_9_CYCLES,
                                DateInterval.THIS_YEAR,
                                DateInterval.YEAR_MINUS_1,
                                DateInterval.YEAR_MINUS_2,
                                DateInterval.YEAR_MINUS_3
                        }
                );
            case SEX:
                return CollectionsKt.listOf(
                        new DateInterval[]{
                                DateInterval.LAST_9_MONTHS,
                                DateInterval.THIS_YEAR,
                                DateInterval.YEAR_MINUS_1,
                                DateInterval.YEAR_MINUS_2,
                                DateInterval.YEAR_MINUS_3
                        }
                );
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds one label per interval in the same order, so adapter position n always shows
     * intervals.get(n).
     */
    private final SpinnerAdapter createAdapter(Context context) {
        Iterable iterable = this.intervals;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object interval : iterable) {
            arrayList.add(((DateInterval) interval).label(context));
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, arrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return arrayAdapter;
    }

    public final void setCategory(StatisticsCategory statisticsCategory) {
        Intrinsics.checkNotNullParameter(statisticsCategory, "category");
        // The listener is detached during the swap; if a selection callback still arrives
        // afterwards, its position maps to the default just stored, so the equality check in the
        // listener suppresses it.
        setOnItemSelectedListener(null);
        this.intervals = intervalsFor(statisticsCategory);
        // Any earlier choice, including one set through setSelectedInterval, is discarded here.
        this.selectedInterval = defaultInterval(statisticsCategory);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        setAdapter(createAdapter(context));
        // The default is the first entry for both categories, so this selects position 0.
        setSelection(this.intervals.indexOf(this.selectedInterval), false);
        setOnItemSelectedListener(new IntervalSelectionListener());
    }

    /**
     * Every category other than PERIOD gets LAST_9_MONTHS, the first entry of the SEX list.
     */
    private final DateInterval defaultInterval(StatisticsCategory statisticsCategory) {
        return statisticsCategory == StatisticsCategory.PERIOD ? DateInterval.LAST_9_CYCLES : DateInterval.LAST_9_MONTHS;
    }

    public final Function1<DateInterval, Unit> getOnIntervalUpdated() {
        return (Function1<DateInterval, Unit>) this.intervalListener;
    }

    public final DateInterval getSelectedInterval() {
        return this.selectedInterval;
    }

    /**
     * Replaces the callback; only the latest one is notified.
     */
    public final void setOnIntervalUpdated(Function1<? super DateInterval, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.intervalListener = listener;
    }

    /**
     * Only updates the stored value; the spinner's visible position is not moved.
     */
    public final void setSelectedInterval(DateInterval dateInterval) {
        Intrinsics.checkNotNullParameter(dateInterval, "<set-?>");
        this.selectedInterval = dateInterval;
    }

    private final class IntervalSelectionListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            Intrinsics.checkNotNullParameter(parent, "adapterView");
            // view may be null, before layout or when detached; only pos is used.
            // pos is valid here only while the adapter was built from the current intervals list.
            DateInterval interval = intervals.get(pos);
            // Re-selecting the current interval does not notify; the value is stored before the
            // callback runs, so a callback reading getSelectedInterval sees the new one.
            if (interval != selectedInterval) {
                setSelectedInterval(interval);
                getOnIntervalUpdated().invoke(interval);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            Intrinsics.checkNotNullParameter(parent, "adapterView");
        }
    }
}
