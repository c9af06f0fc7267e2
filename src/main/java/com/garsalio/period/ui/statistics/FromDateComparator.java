/*
 * Orders Menstruation records by ascending start date using Kotlin's compareValues, so
 * PeriodsStatisticsView can sort loaded periods oldest first.
 */
package com.garsalio.period.ui.statistics;

import com.garsalio.period.db.model.Menstruation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FromDateComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    return ComparisonsKt.compareValues(((Menstruation)first).getFromDate(), ((Menstruation)second).getFromDate());
  }
}
