/*
 * Orders Menstruation records by ascending start date for time-ordered charting; both arguments
 * are cast, so other element types fail.
 */
package com.garsalio.period.ui.newstatistics.period;

import com.garsalio.period.db.model.Menstruation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FromDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Menstruation) obj).getFromDate(), ((Menstruation) obj2).getFromDate());
    }
}
