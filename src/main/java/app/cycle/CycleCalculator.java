package app.cycle;

import android.util.Pair;

import com.garsalio.period.db.model.Menstruation;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.joda.time.Days;
import org.joda.time.LocalDate;

import app.data.dao.MenstruationDao;
import core.AppContainer;
import storage.PreferenceStore;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Describes the current menstruation interval and allows for simplified period interval queries for
 * determining the next and future months menstruation intervals and fertile windows.
 */
public final class CycleCalculator {
    /**
     * Only the Companion getters read these two defaults. All calculations below use the lengths
     * from storage.
     */
    private static final int DEFAULT_CYCLE_LENGTH = 28; // Days

    private static final int DEFAULT_MENSTRUATION_LENGTH = 4; // Days

    /**
     * Together with FERTILE_PERIOD_LENGTH this sets how far the fertile window starts from the
     * period start.
     */
    private static final int LUTEAL_LENGTH = 14; // Days

    private static final int FERTILE_PERIOD_LENGTH = 7; // Days
    private final PreferenceStore storage = PreferenceStore.Companion.getInstance();
    private final MenstruationDao repository = AppContainer.Companion.getInstance().getMenstruationDao();
    public static final Companion Companion = new Companion(null);

    public enum CycleDayType {
        PERIOD,
        FERTILE,
        OVULATION,
        HAPPY_DAY
    }

    /**
     * The window covers seven days counting both ends. A start at offset 8 ends at offset 14.
     */
    private LocalDate computeFertileEnd(LocalDate firstFertileDay) {
        return firstFertileDay.plusDays(FERTILE_PERIOD_LENGTH - 1);
    }

    private LocalDate findPeriodStart(LocalDate date) {
        Menstruation menstruation = this.repository.findLastOnOrBefore(date);
        if (menstruation != null) {
            return menstruation.getFromDate();
        }
        return null;
    }

    /**
     * The end day is inclusive. With a length of 4, a period starting at offset 0 ends at offset
     * 3.
     */
    private LocalDate computePeriodEnd(LocalDate menstruationFirstDay) {
        return menstruationFirstDay.plusDays(this.storage.getMenstruationLength() - 1);
    }

    /**
     * The offset from the period start is cycle length minus 20, plus the adjustment. With cycle
     * 28 and menstruation 4 the adjustment is 0, so the window starts at offset 8 (cycle day 9).
     */
    private LocalDate computeFertileStart(LocalDate menstruationFirstDay) {
        return menstruationFirstDay.plusDays(this.storage.getCycleLength() - LUTEAL_LENGTH - FERTILE_PERIOD_LENGTH + 1 + computeCycleAdjustment(this.storage));
    }

    private LocalDate computeNextPeriodStart(LocalDate menstruationFirstDay) {
        return menstruationFirstDay.plusDays(this.storage.getCycleLength());
    }

    /**
     * Steps forward from the latest recorded start in cycle-length jumps and returns the last
     * projected start on or before beforeDate. For example, with a start at day 0, cycle 28 and
     * beforeDate at day 40, it visits 0, 28 and 56, then returns 28. If beforeDate is before the
     * latest start, that start itself is returned. The loop ends only when the cycle length is
     * positive.
     */
    private LocalDate findFirstCycleStart(LocalDate beforeDate) {
        List<Menstruation> latest = this.repository.findLast(1);
        if (latest.isEmpty()) {
            return null;
        }
        LocalDate fromDate = latest.get(0).getFromDate();
        LocalDate iterator = fromDate;
        while (!iterator.isAfter(beforeDate)) {
            iterator = iterator.plusDays(this.storage.getCycleLength());
            Intrinsics.checkNotNullExpressionValue(iterator, "iterator.plusDays(storage.cycleLength)");
        }
        // Step back only if the loop moved. Otherwise the result would fall one cycle before the
        // recorded start.
        if (!Intrinsics.areEqual(iterator, fromDate)) {
            iterator = iterator.minusDays(this.storage.getCycleLength());
            Intrinsics.checkNotNullExpressionValue(iterator, "iterator.minusDays(storage.cycleLength)");
        }
        return iterator;
    }

    /**
     * Usually 0. Cycle 28 with menstruation 4 gives -6 + -3 = -9, which becomes 0. Cycle 20 with
     * menstruation 7 gives 2 + 0 = 2, which moves the window two days later.
     */
    private int computeCycleAdjustment(PreferenceStore storage) {
        int adjustment = (22 - storage.getCycleLength()) + (storage.getMenstruationLength() - 7);
        if (adjustment <= 0) {
            return 0;
        }
        return adjustment;
    }

    /**
     * The order matters: a recorded period always wins. Days before the first record, and days
     * that have a later recorded period, never get a prediction. Only the first window of the
     * cycle is checked.
     */
    public final CycleDayType getDayType(LocalDate cycleDay) {
        Intrinsics.checkNotNullParameter(cycleDay, "cycleDay");
        if (this.repository.existsOn(cycleDay)) {
            return CycleDayType.PERIOD;
        }
        LocalDate firstDateOfCycle = findPeriodStart(cycleDay);
        boolean hasNextPeriod = this.repository.findNextAfter(cycleDay) != null;
        if (firstDateOfCycle == null || hasNextPeriod) {
            return CycleDayType.HAPPY_DAY;
        }
        LocalDate nextCycleStart = firstDateOfCycle.plusDays(this.storage.getCycleLength());
        Intrinsics.checkNotNullExpressionValue(nextCycleStart, "firstDateOfCycle.plusDays(storage.cycleLength)");
        List<Pair<LocalDate, LocalDate>> fertileWindows = getFertileWindows(firstDateOfCycle, nextCycleStart);
        if (fertileWindows.isEmpty()) {
            return CycleDayType.HAPPY_DAY;
        }
        LocalDate first = fertileWindows.get(0).first;
        LocalDate second = fertileWindows.get(0).second;
        // Ovulation is the day before the window ends. With cycle 28 and menstruation 4 that is
        // offset 13, cycle day 14.
        if (Intrinsics.areEqual(second.minusDays(1), cycleDay)) {
            return CycleDayType.OVULATION;
        }
        return (cycleDay.isBefore(first) || cycleDay.isAfter(second)) ? CycleDayType.HAPPY_DAY : CycleDayType.FERTILE;
    }

    /**
     * Returns the cycle day number of the provided [cycleDay].
     * The computation is done by searching for the next and previous menstruations (if they exist),
     * then the algorithm is delegated to [calculateCycleDayNumber] for determining whether
     * or not the relevance of [LocalDate] can be tracked.
     * @return the cycle day if it can be tracked, null otherwise.
     */
    public final Integer getCycleDayNumber(LocalDate cycleDay) {
        Intrinsics.checkNotNullParameter(cycleDay, "cycleDay");
        TreeSet<LocalDate> periodStarts = new TreeSet<>();
        Menstruation menstruation = this.repository.findLastOnOrBefore(cycleDay);
        if (menstruation != null) {
            periodStarts.add(menstruation.getFromDate());
        }
        Menstruation nextMenstruation = this.repository.findNextAfter(cycleDay);
        if (nextMenstruation != null) {
            periodStarts.add(nextMenstruation.getFromDate());
        }
        return calculateCycleDayNumber(cycleDay, periodStarts);
    }

    /**
     * Returns the cycle day number of the provided [cycleDay].
     * The computation is done as follows:
     * - Find the closest start date on or before [cycleDay] in
     * [surroundingMenstruationsStartDates]; if there is none, return null.
     * - Calculate the number of days from that start date to [cycleDay], counting both days.
     * - Return null when that number is 100 or more, or when it exceeds the cycle length while
     * [cycleDay] is after today and no start date is on or after [cycleDay].
     * Otherwise the number is the cycle day number.
     * @param cycleDay Ths entry day to find.
     * @param surroundingMenstruationsStartDates Menstruation start dates.
     * @return cycle day of the cycle day if it can be tracked, null otherwise
     */
    public final Integer calculateCycleDayNumber(LocalDate cycleDay, TreeSet<LocalDate> surroundingMenstruationsStartDates) {
        Intrinsics.checkNotNullParameter(cycleDay, "cycleDay");
        Intrinsics.checkNotNullParameter(surroundingMenstruationsStartDates, "surroundingMenstruationsStartDates");
        LocalDate floor = surroundingMenstruationsStartDates.floor(cycleDay);
        Integer num = null;
        if (floor == null) {
            return null;
        }
        // Both ends count, so a cycleDay equal to the start gives 1 and a day 29 days later gives
        // 30.
        int days = Days.daysBetween(floor, cycleDay).getDays() + 1;
        LocalDate today = new LocalDate();
        boolean isWithinLimits = days < 100;
        LocalDate nextStart = surroundingMenstruationsStartDates.ceiling(cycleDay);
        boolean hasNextStart = nextStart != null;
        // Past days, and days with a known start on or after them, keep numbers beyond the cycle
        // length. Only future days with no later start are dropped.
        if (days > this.storage.getCycleLength()) {
            if (cycleDay.isAfter(today) && !hasNextStart) {
                return null;
            }
        }
        if (isWithinLimits) {
            num = Integer.valueOf(days);
        }
        return num;
    }

    /**
     * The number of days until the next period.
     * The next period start is the start of the latest menstruation shifted by the cycle length.
     * Returns null if there is no menstruation, or if the latest menstruation lasts at least
     * as many days as the cycle length.
     * @param currentDay Today's date or the date of now.
     * @return Number of days until next [Menstruation]
     */
    public final Integer getDaysUntilNextPeriod(LocalDate currentDay) {
        Intrinsics.checkNotNullParameter(currentDay, "currentDay");
        List<Menstruation> latest = this.repository.findLast(1);
        if (latest.isEmpty()) {
            return null;
        }
        Menstruation last = latest.get(0);
        LocalDate fromDate = last.getFromDate();
        LocalDate toDate = last.getToDate();
        // daysBetween leaves out the end day, so a period from offset 0 to 27 gives 27 and still
        // passes for cycle 28.
        if (Days.daysBetween(fromDate, toDate).getDays() >= this.storage.getCycleLength()) {
            return null;
        }
        LocalDate nextPeriodStart = computeNextPeriodStart(fromDate);
        // The result is 0 on the predicted start day and negative once currentDay is past it.
        return Integer.valueOf(Days.daysBetween(currentDay, nextPeriodStart).getDays());
    }

    /**
     * The first day of the next cycle or null if there is no preceding menstruation.
     * Computation is made by finding the current cycle start for [cycleDay]
     * and shifting it by the current cycle length.
     * @param cycleDay A day of the current cycle.
     * @return Next cycle start date.
     */
    public final LocalDate getNextCycleStart(LocalDate cycleDay) {
        Intrinsics.checkNotNullParameter(cycleDay, "cycleDay");
        // This uses the period on or before cycleDay, not the latest one, so past days get their
        // own cycle's next start.
        LocalDate periodStart = findPeriodStart(cycleDay);
        if (periodStart == null) {
            return null;
        }
        return periodStart.plusDays(this.storage.getCycleLength());
    }

    /**
     * Returns a list of pairs, where each pair represents a fertility window of which the first
     * representing the date of when it starts and the second represents the date of when
     * the window ends.
     * @param fromDate The date from when we should start looking for fertility windows
     * @param toDate The date from when we should stop looking for fertility windows
     * @return A list of fertility windows between the given dates
     */
    public final List<Pair<LocalDate, LocalDate>> getFertileWindows(LocalDate fromDate, LocalDate toDate) {
        Intrinsics.checkNotNullParameter(fromDate, "fromDate");
        Intrinsics.checkNotNullParameter(toDate, "toDate");
        ArrayList arrayList = new ArrayList();
        // The empty check comes first because findFirstCycleStart returns null only when
        // findLatest finds nothing.
        if (this.repository.count() == 0) {
            return arrayList;
        }
        LocalDate firstCycleStart = findFirstCycleStart(fromDate);
        Intrinsics.checkNotNull(firstCycleStart);
        LocalDate firstFertileDay = computeFertileStart(firstCycleStart);
        // Windows are not clipped to the range. The first may start or end before fromDate, and
        // the last may end after toDate.
        while (!firstFertileDay.isAfter(toDate)) {
            Pair pair = new Pair(firstFertileDay, computeFertileEnd(firstFertileDay));
            arrayList.add(pair);
            firstFertileDay = firstFertileDay.plusDays(this.storage.getCycleLength());
            Intrinsics.checkNotNullExpressionValue(firstFertileDay, "firstFertileDay.plusDays(storage.cycleLength)");
        }
        return arrayList;
    }

    /**
     * Returns a list of Menstruations between the given date range
     * @param fromDate The date from when we should start looking for periods
     * @param toDate The date from when we should stop looking for periods
     * @return A list of Periods between the given dates
     */
    public final List<Menstruation> getPeriodsBetween(LocalDate fromDate, LocalDate toDate) {
        Intrinsics.checkNotNullParameter(fromDate, "fromDate");
        Intrinsics.checkNotNullParameter(toDate, "toDate");
        ArrayList arrayList = new ArrayList();
        if (this.repository.count() == 0) {
            return arrayList;
        }
        LocalDate firstCycleStart = findFirstCycleStart(fromDate);
        Intrinsics.checkNotNull(firstCycleStart);
        // This begins one cycle after firstCycleStart. The entries are built from the stored
        // lengths, not read from the repository.
        for (LocalDate firstDay = computeNextPeriodStart(firstCycleStart); !firstDay.isAfter(toDate); firstDay = computeNextPeriodStart(firstDay)) {
            Menstruation menstruation = new Menstruation(firstDay, computePeriodEnd(firstDay));
            arrayList.add(menstruation);
        }
        return arrayList;
    }

    /**
     * Kotlin callers can't reach the Companion instance of a Java class, so the defaults are also static.
     */
    public static int defaultCycleLength() {
        return DEFAULT_CYCLE_LENGTH;
    }

    public static int defaultMenstruationLength() {
        return DEFAULT_MENSTRUATION_LENGTH;
    }

    public static final class Companion {
        /**
         * The marker argument is ignored.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultZero) {
            this();
        }

        private Companion() {
        }

        public final int getDEFAULT_CYCLE_LENGTH() {
            return CycleCalculator.DEFAULT_CYCLE_LENGTH;
        }

        public final int getDEFAULT_MENSTRUATION_LENGTH() {
            return CycleCalculator.DEFAULT_MENSTRUATION_LENGTH;
        }
    }
}
