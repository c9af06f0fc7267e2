package com.garsalio.period.ui.statistics;

import android.view.View;
import android.view.ViewGroup;

import com.garsalio.period.AppStart;
import com.garsalio.period.R;
import com.garsalio.period.db.model.Menstruation;
import com.garsalio.period.db.model.info.Info;
import com.garsalio.period.db.model.info.InfoSubtype;
import com.garsalio.period.db.model.info.InfoType;
import com.garsalio.period.db.model.info.InfoUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;

import core.AppContainer;

/** The statistics tab reached from the app's start, and the data its tests store. */
public final class StatisticsScreen {
    private StatisticsScreen() {
    }

    /** Fixes "today" at 10 March 2025, noon. */
    public static void fixToday() {
        // Joda's fixed clock is global: every test calling this must restore it with
        // setCurrentMillisSystem in @After.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2025, 3, 10, 12, 0).getMillis());
    }

    public static void savePeriod(String from, String to) {
        // Both dates belong to the period: 1 to 5 December is 5 days.
        AppContainer.getInstance().getMenstruationDao().save(new Menstruation(LocalDate.parse(from), LocalDate.parse(to)));
    }

    public static void saveIntimacy(String date) {
        // Each call adds one record, counted once in the monthly totals.
        AppContainer.getInstance().getInfoDao().save(new Info(InfoType.SEX, LocalDate.parse(date), InfoSubtype.NONE, 1.0, InfoUnit.NONE, ""));
    }

    /** Starts the app and swipes to the statistics tab; returns the tab's view. */
    public static View open() {
        return AppStart.tab(AppStart.launchReturningUser(), 2).requireView();
    }

    /** The tab's card at index: 0 periods, 1 history, 2 intimacy. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T card(View screen, int index) {
        // The cast is unchecked: a wrong index fails with ClassCastException where the result is
        // assigned.
        return (T) ((ViewGroup) screen.findViewById(R.id.content_layout)).getChildAt(index);
    }
}
