package app.timeline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Test activity holding a parent fragment that, like MainTabsFragment, implements
 * TimelineFragment.Listener and nests the timeline as its child.
 */
public class TimelineTestHost extends FragmentActivity {
    public final HostFragment host = new HostFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        getSupportFragmentManager().beginTransaction().add(root.getId(), host).commitNow();
    }

    public static class HostFragment extends Fragment implements TimelineFragment.Listener {
        public final TimelineFragment timeline = new TimelineFragment();
        public int calendarCalls;
        public int infoCalls;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(View.generateViewId());
            return frame;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            getChildFragmentManager().beginTransaction().add(view.getId(), timeline).commitNow();
        }

        @Override
        public void goToCalendar() {
            calendarCalls++;
        }

        @Override
        public void onInfoRequested() {
            infoCalls++;
        }
    }
}
