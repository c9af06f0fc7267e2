/*
 * Stateless helpers reached through the single instance field: averages of period lengths and of
 * map values, a sum of map values, and a label for approximate values. Each average divides as
 * float and rounds with Math.round, so halves round up.
 */
package statistics;

import com.garsalio.period.db.model.Menstruation;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.joda.time.Days;

import kotlin.jvm.internal.Intrinsics;

public final class StatisticsCalculator {
    public static final StatisticsCalculator instance = new StatisticsCalculator();

    private StatisticsCalculator() {
    }

    // Average length in days, counting both the first and the last day of each entry
    public final Integer averagePeriodLength(List periods) {
        Intrinsics.checkNotNullParameter(periods, "periods");
        // An empty list gives null instead of dividing by zero.
        if (periods.isEmpty()) {
            return null;
        }
        Iterator it = periods.iterator();
        int days = 0;
        while (it.hasNext()) {
            Menstruation menstruation = (Menstruation) it.next();
            // daysBetween leaves out the end day, so the +1 makes a one-day period count as 1;
            // periods of 5 and 6 days give 11 / 2 = 5.5, which rounds to 6.
            days += Days.daysBetween(menstruation.getFromDate(), menstruation.getToDate()).getDays() + 1;
        }
        return Integer.valueOf(Math.round((days * 1.0f) / periods.size()));
    }

    /**
     * Averages only the non-zero values, because zeros add to neither the sum nor the count: {0,
     * 3, 4} gives 7 / 2 = 3.5, which rounds to 4. An empty or all-zero map returns 0.
     */
    public final int averageNonZero(SortedMap statistics) {
        Intrinsics.checkNotNullParameter(statistics, "statistics");
        Iterator it = statistics.entrySet().iterator();
        int sum = 0;
        int average = 0;
        int count = 0;
        while (it.hasNext()) {
            Integer num = (Integer) ((Map.Entry) it.next()).getValue();
            // A null value also enters this branch, and the check below then throws for it.
            if (num == null || num.intValue() != 0) {
                Intrinsics.checkNotNullExpressionValue(num, "value");
                sum += num.intValue();
                count++;
            }
        }
        if (count != 0) {
            average = Math.round((sum * 1.0f) / count);
        }
        return average;
    }

    public final int sumValues(SortedMap statistics) {
        Intrinsics.checkNotNullParameter(statistics, "statistics");
        int sum = 0;
        // Every value must be non-null; checkNotNull throws on the first null value.
        for (Integer num : (Collection<Integer>) statistics.values()) {
            Intrinsics.checkNotNull(num);
            sum += num.intValue();
        }
        return sum;
    }

    public final String formatApprox(Number value) {
        // A null value gives "-"; any other value is prefixed with "≈ " and uses its toString, so
        // 6 becomes "≈ 6".
        if (value == null) {
            return "-";
        }
        return "≈ " + value;
    }
}
