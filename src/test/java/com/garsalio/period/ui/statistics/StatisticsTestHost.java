package com.garsalio.period.ui.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garsalio.period.R;
import com.garsalio.period.db.model.Menstruation;
import com.garsalio.period.db.model.info.Info;
import com.garsalio.period.db.model.info.InfoSubtype;
import com.garsalio.period.db.model.info.InfoType;
import com.garsalio.period.db.model.info.InfoUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;

import app.statistics.StatisticsFragment;
import core.AppContainer;

/** Test host for the statistics area: a plain activity, a parent fragment and data helpers. */
public class StatisticsTestHost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    /** Fixes "today" at 10 March 2025, noon. */
    public static void fixToday() {
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2025, 3, 10, 12, 0).getMillis());
    }

    public static void savePeriod(String from, String to) {
        AppContainer.getInstance().getMenstruationDao().save(new Menstruation(LocalDate.parse(from), LocalDate.parse(to)));
    }

    public static void saveIntimacy(String date) {
        AppContainer.getInstance().getInfoDao().save(new Info(InfoType.SEX, LocalDate.parse(date), InfoSubtype.NONE, 1.0, InfoUnit.NONE, ""));
    }

    /** Parent of the statistics tab, as MainTabsFragment is. */
    public static class Parent extends Fragment implements StatisticsFragment.Listener {
        public int calendarRequests;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(R.id.container);
            return frame;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            getChildFragmentManager().beginTransaction().add(R.id.container, new StatisticsFragment()).commitNow();
        }

        @Override
        public void goToCalendar() {
            calendarRequests++;
        }
    }
}
