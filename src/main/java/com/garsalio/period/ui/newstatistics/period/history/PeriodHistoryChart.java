/*
 * Wraps the period history canvas in an inflated layout and adds a separate year title.
 * showPeriods passes the list to the canvas, then writes the year to the title using the same rule
 * the canvas applies: the first period's start year, or the current year when there is none. Child
 * views are looked up by id once and kept in a map for later calls.
 */
package com.garsalio.period.ui.newstatistics.period.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garsalio.period.R;
import com.garsalio.period.db.model.Menstruation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import collections.CollectionUtils;

import org.joda.time.LocalDate;

import ids.ViewIds;

public final class PeriodHistoryChart extends FrameLayout {

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public PeriodHistoryChart(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.experimental_period_history_view, this, true);
    }

    public final void showPeriods(final List<Menstruation> periods) {
        ((PeriodHistoryCanvas) findCachedView(ViewIds.periodHistoryCanvas)).setPeriods(periods);
        Menstruation menstruation = (Menstruation) CollectionUtils.firstOrNull(periods);
        LocalDate date;
        // Falls back to today when the list is empty or the first period has no start date, so the
        // title is never blank.
        if (menstruation == null || (date = menstruation.getFromDate()) == null) {
            date = new LocalDate();
        }

        int year = date.getYear();
        ((TextView) findCachedView(ViewIds.periodHistoryYear)).setText(String.valueOf(year));
    }

    /**
     * A successful findViewById result is stored in viewCache, so later calls skip the tree
     * search. A missing id is not stored and is looked up again on every call, and null is
     * returned.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = this.findViewById(id);
            if (found != null) {
                cache.put(id, found);
            } else {
                found = null;
            }

            view = found;
        }

        return view;
    }
}
