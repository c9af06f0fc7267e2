/*
 * Builds a per-day view model for a calendar window and writes period and intimacy edits back to
 * the stores. setRange fixes minDate and maxDate. refreshDays then clears the shared TreeMap of
 * DayState and refills it from the menstruation, note, info and tracker DAOs and from
 * CycleCalculator predictions, so every read of days depends on the last range set and the last
 * refresh. Edits (addPeriod, removePeriod, setIntimacyOnDate) go straight to the DAOs and post an
 * EventBus event without touching the map, so the map shows an edit only after the next
 * refreshDays.
 */
package app.calendar;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.data.dao.InfoDao;
import app.data.dao.MenstruationDao;
import app.data.dao.NoteDao;
import app.data.dao.TrackerDao;
import com.garsalio.period.db.model.Menstruation;
import com.garsalio.period.db.model.Note;
import com.garsalio.period.db.model.info.Info;
import com.garsalio.period.db.model.info.InfoSubtype;
import com.garsalio.period.db.model.info.InfoType;
import core.AppContainer;
import app.cycle.CycleCalculator;
import events.EventBus;
import events.EventNames;
import app.model.FeatureFlag;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import org.joda.time.LocalDate;

public final class CalendarModel {

    /**
     * Inclusive start of the window; setRange sets it to the first day of the month before the
     * target month.
     */
    @NonNull
    public LocalDate minDate;
    /**
     * First day of the second month after the target month; computeCycleDays stops before it,
     * while the DAO and calculator queries receive it as their end bound.
     */
    @NonNull
    public LocalDate maxDate;
    @NonNull
    private final CycleCalculator cycleCalculator = new CycleCalculator();
    @NonNull
    private final MenstruationDao menstruationRepository;
    @NonNull
    private final NoteDao noteRepository;
    @NonNull
    private final TrackerDao featureRepository;
    @NonNull
    private final InfoDao infoRepository;
    /**
     * The same instance is handed out by getDays and is cleared and refilled in place by
     * refreshDays, so holders of the reference see each refresh; dates with nothing marked have no
     * entry and read as null.
     */
    @NonNull
    private final TreeMap<LocalDate, DayState> days;

    /**
     * Takes its DAOs from the AppContainer singleton and starts with an empty map and a window
     * around the current date; nothing is marked until refreshDays runs.
     */
    public CalendarModel() {
        this.menstruationRepository = AppContainer.Companion.getInstance().getMenstruationDao();
        this.noteRepository = AppContainer.Companion.getInstance().getNoteDao();
        this.featureRepository = AppContainer.Companion.getInstance().getTrackerDao();
        this.infoRepository = AppContainer.Companion.getInstance().getInfoDao();
        this.days = new TreeMap<>();
        setRange(new LocalDate());
    }

    /**
     * Uses the day before a fertile window's end as its ovulation marker; a window ending on the
     * 14th gives the 13th.
     */
    private LocalDate ovulationDay(Pair<LocalDate, LocalDate> fertilePeriod) {
        return fertilePeriod.second.minusDays(1);
    }

    // Day states are created on demand for every date that gets marked
    private DayState getOrCreateDayState(LocalDate date) {
        if (days.get(date) == null) {
            days.put(date, new DayState());
        }
        return days.get(date);
    }

    /**
     * With CYCLE_DAY on, every date from minDate up to but not including maxDate gets an entry and
     * a cycle day number; with it off, no entry is created here and cycleDay stays null.
     */
    private void computeCycleDays() {
        if (!featureRepository.getByType(FeatureFlag.CYCLE_DAY).isEnabled())
            return;
        List<Menstruation> menstruations = menstruationRepository.findOverlapping(getMinDate(), getMaxDate());
        Collection<LocalDate> startDates = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(menstruations, 10));
        for (Object item : menstruations) {
            startDates.add(((Menstruation) item).getFromDate());
        }
        // TreeSet sorts the start dates and drops duplicates, so a start also returned by the
        // lookups below is held once.
        TreeSet<LocalDate> menstruationStartDates = new TreeSet<LocalDate>(startDates);
        // The last start on or before minDate and the first start after maxDate are added, so the
        // set also holds the nearest starts outside the window; either lookup may return null when
        // no such record exists.
        Menstruation previousMenstruation = menstruationRepository.findLastOnOrBefore(getMinDate());
        Menstruation nextMenstruation = menstruationRepository.findNextAfter(getMaxDate());
        if (previousMenstruation != null) {
            menstruationStartDates.add(previousMenstruation.getFromDate());
        }
        if (nextMenstruation != null) {
            menstruationStartDates.add(nextMenstruation.getFromDate());
        }
        // For a May window this covers 1 April through 30 June; 1 July is excluded.
        for (LocalDate date = getMinDate(); date.isBefore(getMaxDate()); date = date.plusDays(1)) {
            DayState dayState = getOrCreateDayState(date);
            dayState.setCycleDay(cycleCalculator.calculateCycleDayNumber(date, menstruationStartDates));
        }
    }

    /**
     * Flags each date that has a SEX info record in the window; skipped entirely when the INTIMACY
     * feature is off.
     */
    private void markIntimacy() {
        if (!featureRepository.getByType(FeatureFlag.INTIMACY).isEnabled())
            return;
        // mask 50: the second, fifth and sixth arguments take their defaults
        List<Info> sexualAct = InfoDao.queryFiltered$default(infoRepository, CollectionsKt.listOf(InfoType.SEX),
                null, getMinDate(), getMaxDate(), false, null, 50, null);
        for (Info act : sexualAct) {
            DayState dayState = getOrCreateDayState(act.getDate());
            dayState.setIntimacy(true);
        }
    }

    /**
     * Order matters: flags are reset, predicted periods laid down, then recorded periods, then
     * fertile windows, because the fertile loop reads isPeriod to decide whether to skip a window.
     */
    private void markFertility() {
        // Resets only the four phase flags on existing entries; notes, intimacy, today and cycle
        // day are left unchanged.
        Iterator<DayState> iterator = days.values().iterator();

        while (iterator.hasNext()) {
            DayState dayState = iterator.next();
            dayState.setPeriod(false);
            dayState.setFertileRange(false);
            dayState.setOvulation(false);
            dayState.setPredictedPeriod(false);
        }

        // These are predicted periods from the calculator. They are stored as the predictedPeriod flag,
        // separate from recorded periods.
        List<Menstruation> predictedPeriods = cycleCalculator.getPeriodsBetween(getMinDate(), getMaxDate());
        for (Menstruation period : predictedPeriods) {
            LocalDate ldate = new LocalDate(period.getFromDate());
            while (!ldate.isAfter(period.getToDate())) {
                DayState dayState = getOrCreateDayState(ldate);
                dayState.setPredictedPeriod(true);
                ldate = ldate.plusDays(1);
            }
        }

        // Each recorded period is marked day by day with its end date included, so a day can carry
        // both the predicted and the recorded flag, and days of an overlapping period that lie
        // outside the window still get entries.
        List<Menstruation> periods = menstruationRepository.findOverlapping(getMinDate(), getMaxDate());
        for (Menstruation period : periods) {
            LocalDate date = period.getFromDate();
            while (!date.isAfter(period.getToDate())) {
                DayState dayState = getOrCreateDayState(date);
                dayState.setPeriod(true);
                date = date.plusDays(1);
            }
        }

        List<Pair<LocalDate, LocalDate>> fertileRanges = cycleCalculator.getFertileWindows(getMinDate(),
                getMaxDate());

        for (Pair<LocalDate, LocalDate> range : fertileRanges) {
            // The fertility flag is checked for every range. With the feature off, no
            // ovulation or range marks are set.
            if (!featureRepository.getByType(FeatureFlag.FERTILITY).isEnabled())
                continue;
            LocalDate ovulationDay = ovulationDay(range);
            // A range whose marker day falls on a period day is skipped
            if (days.get(ovulationDay) != null && days.get(ovulationDay).isPeriod())
                continue;
            DayState dayState = getOrCreateDayState(ovulationDay);
            dayState.setOvulation(true);
            LocalDate fertileDay = range.first;
            // Marks from the window's start through its end inclusive, so the ovulation day also
            // carries the fertile-range flag.
            while (!fertileDay.isAfter(range.second)) {
                dayState = getOrCreateDayState(fertileDay);
                dayState.setFertileRange(true);
                fertileDay = fertileDay.plusDays(1);
            }
        }
    }

    private void markNotes() {
        List<Note> notes = noteRepository.findBetween(getMinDate(), getMaxDate());
        for (Note note : notes) {
            DayState dayState = getOrCreateDayState(note.getDate());
            dayState.setNotes(true);
        }
    }

    /**
     * Adds an entry for the device's current date even when it falls outside the window.
     */
    private void markToday() {
        DayState dayState = getOrCreateDayState(new LocalDate());
        dayState.setToday(true);
    }

    /**
     * Stores the day only if no period is recorded on it, and posts the period event only then;
     * the calendar screen refreshes on that event.
     */
    public final void addPeriod(@NonNull LocalDate day) {
        if(!menstruationRepository.existsOn(day)) {
            menstruationRepository.addDay(day);
            EventBus.INSTANCE.post(EventNames.INSTANCE.getPeriodEvent());
        }
    }

    public final boolean isPeriodDay(@NonNull LocalDate localDate) {
        return menstruationRepository.existsOn(localDate);
    }

    public final TreeMap<LocalDate, DayState> getDays() {
        return days;
    }

    public final LocalDate getMaxDate() {
        return maxDate;
    }

    public final LocalDate getMinDate() {
        return minDate;
    }

    /**
     * Reads the cached map rather than the DAO, so the answer reflects the last refreshDays; a
     * date with no entry counts as false.
     */
    public final boolean isIntimacyDay(@NonNull LocalDate localDate) {
        DayState dayState = days.get(localDate);
        return dayState != null && dayState.isIntimacy();
    }

    /**
     * Unlike addPeriod, removes without checking first and posts the period event every time.
     */
    public final void removePeriod(@NonNull LocalDate date) {
        menstruationRepository.removeDay(date);
        EventBus.INSTANCE.post(EventNames.INSTANCE.getPeriodEvent());
    }

    /**
     * New records use the PROTECTED_SEX subtype; the intimacy event is posted whether or not a
     * record is saved.
     */
    public final void setIntimacyOnDate(@NonNull LocalDate date, boolean intimacy) {
        // This clears the date's intimacy records before the new one is saved; other info records
        // on the date stay.
        List<Info> sexualActs = InfoDao.queryFiltered$default(infoRepository, CollectionsKt.listOf(InfoType.SEX),
                null, date, date.plusDays(1), false, null, 50, null);
        for (Info act : sexualActs) {
            infoRepository.deleteItem(act);
        }
        
        if (intimacy) {
            Info sexInfo = new Info(InfoType.SEX, date, InfoSubtype.PROTECTED_SEX, 1.0,
                    null, null, 48, null);
            infoRepository.save(sexInfo);
        }
        
        EventBus.INSTANCE.post(EventNames.INSTANCE.getIntimacyEvent());
    }

    public final void setMaxDate(@NonNull LocalDate localDate) {
        maxDate = localDate;
    }

    public final void setMinDate(@NonNull LocalDate localDate) {
        minDate = localDate;
    }

    /**
     * Clearing first keeps marks from an earlier range or earlier data from lingering; after
     * markFertility, each step only adds flags, creating entries as needed.
     */
    public final void refreshDays() {
        days.clear();
        markFertility();
        markToday();
        computeCycleDays();
        markNotes();
        markIntimacy();
    }

    // The range covers the month before through the month after the given date's month
    public final void setRange(@NonNull LocalDate localDate) {
        // withMinimumValue moves to day 1 of the month; a date in May gives minDate 1 April and
        // maxDate 1 July.
        LocalDate dateMonthStart = localDate.dayOfMonth().withMinimumValue();
        setMinDate(dateMonthStart.minusMonths(1));
        setMaxDate(dateMonthStart.plusMonths(2));
    }

    /**
     * Mutable holder of one date's flags; every boolean starts false and cycleDay starts null,
     * meaning no number was computed.
     */
    public static final class DayState {

        private boolean period;
        private boolean predictedPeriod;
        private boolean fertileRange;
        private boolean ovulation;
        private boolean notes;
        private boolean intimacy;
        private boolean today;
        private Integer cycleDay;

        public DayState() {

        }

        public final boolean isPredictedPeriod() {
            return predictedPeriod;
        }

        public final boolean isFertileRange() {
            return fertileRange;
        }

        public final boolean isOvulation() {
            return ovulation;
        }

        public final boolean hasNotes() {
            return notes;
        }

        public final boolean isIntimacy() {
            return intimacy;
        }

        public final boolean isPeriod() {
            return period;
        }

        public final boolean isToday() {
            return today;
        }

        public final Integer getCycleDay() {
            return cycleDay;
        }

        public final void setCycleDay(Integer cycleDay) {
            this.cycleDay = cycleDay;
        }

        public final void setPredictedPeriod(boolean predictedPeriod) {
            this.predictedPeriod = predictedPeriod;
        }

        public final void setFertileRange(boolean fertileRange) {
            this.fertileRange = fertileRange;
        }

        public final void setOvulation(boolean ovulation) {
            this.ovulation = ovulation;
        }

        public final void setIntimacy(boolean intimacy) {
            this.intimacy = intimacy;
        }

        public final void setNotes(boolean notes) {
            this.notes = notes;
        }

        public final void setPeriod(boolean period) {
            this.period = period;
        }

        public final void setToday(boolean today) {
            this.today = today;
        }

        // The cell adapter's names for the same flags: outline = predicted period, left = intimacy,
        // selected = recorded period, right = ovulation, inactive = fertile window, badge = cycle
        // day, event = notes.
        public final boolean hasOutline() { return predictedPeriod; }
        public final boolean isLeft() { return intimacy; }
        public final boolean isSelected() { return period; }
        public final boolean isRight() { return ovulation; }
        public final boolean isInactive() { return fertileRange; }
        public final Integer getBadgeCount() { return cycleDay; }
        public final boolean hasEvent() { return notes; }

    }

}
