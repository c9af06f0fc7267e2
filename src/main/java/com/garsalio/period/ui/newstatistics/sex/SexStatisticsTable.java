/*
 * Fills a statistics table with the total amount of sex entries and the average amount per month
 * that has any such entry. The constructor inflates the shared table layout, sets this table's
 * labels, heart and cycle icons tinted in the sex chart colour, and hides the extra row.
 * showStatistics filters the input to protected and unprotected sex, sums the amounts, counts
 * distinct year-and-month pairs, and shows a dash for any value that is zero.
 */
package com.garsalio.period.ui.newstatistics.sex;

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
import com.garsalio.period.db.model.info.Info;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import collections.CollectionUtils;

import ids.ViewIds;

import model.InfoSubtype;

public final class SexStatisticsTable extends FrameLayout {

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public SexStatisticsTable(final Context context,
                              final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.statistics_table, this, true);
        ((TextView) findCachedView(ViewIds.totalLabel)).setText(R.string.chart_intimacy_total_experimental);
        ((TextView) findCachedView(ViewIds.averageLabel)).setText(R.string.chart_intimacy_avg_label_experimental);
        ((ImageView) findCachedView(ViewIds.totalIcon)).setImageResource(R.drawable.heart);
        ((ImageView) findCachedView(ViewIds.averageIcon)).setImageResource(R.drawable.stats_cycle_amount);
        ((ImageView) findCachedView(ViewIds.totalIcon)).setColorFilter(ContextCompat.getColor(context, R.color.chart_sex));
        ((ImageView) findCachedView(ViewIds.averageIcon)).setColorFilter(ContextCompat.getColor(context, R.color.chart_sex));
        ((TableRow) findCachedView(ViewIds.extraRow)).setVisibility(8);
    }

    public final void showStatistics(final List<Info> intimacies) {
        Iterator<Info> intimacyIterator = intimacies.iterator();

        while (intimacyIterator.hasNext()) {
            Info intimacy = intimacyIterator.next();
            intimacy.getAmount();
            intimacy.getSubtype().ordinal();
        }

        ArrayList sexIntimacies = new ArrayList();
        Iterator<Info> filterIterator = intimacies.iterator();

        while (filterIterator.hasNext()) {
            Info info = filterIterator.next();
            boolean isSex;
            if (info.getSubtype() == InfoSubtype.PROTECTED_SEX || info.getSubtype() == InfoSubtype.UNPROTECTED_SEX) {
                isSex = true;
            } else {
                isSex = false;
            }

            if (isSex) {
                sexIntimacies.add(info);
            }
        }

        Iterator sumIterator = sexIntimacies.iterator();

        int total = 0;
        while (sumIterator.hasNext()) {
            // The sum and the month count below both use only sex subtypes.
            total += (int) ((Info) sumIterator.next()).getAmount();
        }

        // The capacity comes from the size of the unfiltered input. It only affects allocation,
        // not the result.
        Collection<Integer> months = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(intimacies, 10));
        Iterator<Info> monthIterator = sexIntimacies.iterator();

        while (monthIterator.hasNext()) {
            Info info = monthIterator.next();
            // Year and month are kept together, so entries in January 2020 and January 2021 count
            // as two months.
            months.add(info.getDate().getYear() * 12 + info.getDate().getMonthOfYear());
        }

        int size;
        // Turning the list into a set counts each year-and-month once. For example, amounts 2 and
        // 3 in January 2020 and 4 in March 2020 give a total of 9 over 2 months, so the average is
        // 4.5.
        size = CollectionUtils.toSet(months).size();
        float average;
        // An empty or all-non-sex input gives 0 months, and the zero guard keeps the division from
        // running.
        if (size == 0) {
            average = 0.0F;

        } else {
            average = (float) total / size;
        }
        ((TextView) findCachedView(ViewIds.totalValue)).setText((CharSequence) (total > 0 ? String.valueOf(total) : "-"));
        ((TextView) findCachedView(ViewIds.averageValue)).setText((CharSequence) (average > (float) 0 ? String.valueOf(Math.round(average)) : "-"));
        TextView title = (TextView) this.findCachedView(ViewIds.tableTitle);
        Context context = this.getContext();
        title.setText(context.getString(R.string.chart_intimacy_statistics));
    }

    /**
     * Successful lookups are stored in viewCache. Missing ids are not cached and return null.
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
