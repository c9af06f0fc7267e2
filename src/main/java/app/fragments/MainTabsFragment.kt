/*
 * Hosts the app's four main screens as icon-only tabs in a ViewPager backed by the child fragment
 * manager. onViewCreated builds the adapter, wires the TabLayout and page listener, sets the icons
 * and opens the calendar tab. A page listener records a screen view for each newly selected tab.
 * It also acts on the tab being left: leaving the timeline refreshes its data, and leaving
 * statistics may show a rating prompt. The statistics and timeline fragments call back through
 * their Listener interfaces to jump to the calendar, optionally with an info dialog.
 */
package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import app.calendar.CycleCalendarFragment
import app.databinding.TabbedPagerBinding
import app.settings.SettingsFragment
import app.statistics.StatisticsFragment
import app.timeline.TimelineFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.AppInitializer
import app.util.RatingPromptManager
import com.garsalio.period.R
import analytics.AnalyticsTracker
import analytics.ScreenName

class MainTabsFragment : Fragment(), StatisticsFragment.Listener,
        TimelineFragment.Listener {

    private var tracker = AnalyticsTracker.instance

    private lateinit var binding: TabbedPagerBinding
    private lateinit var tabsAdapter: TabsAdapter
    /**
     * Holds the previously selected position during onPageSelected. It is updated only at the end
     * of that method, so the checks there see the page being left.
     */
    private var currentPage: Int = 0
    private lateinit var viewpager: ViewPager

    /**
     * Insertion order here fixes the tab positions that the companion constants and styleTabIcons
     * rely on: calendar 0, timeline 1, statistics 2, settings 3. AppInitializer.initialize runs
     * each time a view is created, before the tab fragments are constructed.
     */
    private fun createTabsAdapter(context: Context): TabsAdapter {
        val manager = childFragmentManager
        val adapter = TabsAdapter(manager)
        AppInitializer.initialize(context)

        adapter.addFragment(CycleCalendarFragment())
        adapter.addFragment(TimelineFragment())
        adapter.addFragment(StatisticsFragment())
        adapter.addFragment(SettingsFragment())
        return adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabbedPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Removes the PageChangeListener from the pager of the destroyed view. onViewCreated adds a
     * fresh one to the new pager.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewpager.clearOnPageChangeListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewpager = binding.viewPager
        tabsAdapter = createTabsAdapter(requireContext())
        binding.viewPager.adapter = tabsAdapter
        binding.viewPager.addOnPageChangeListener(PageChangeListener())

        val tabLayout = binding.tabLayout
        // setupWithViewPager builds the tabs from the adapter, so the icons are set afterwards.
        tabLayout.setupWithViewPager(viewpager)
        styleTabIcons()
        showCalendarTab()
    }

    private fun showCalendarTab() {
        viewpager.currentItem = CALENDAR_POSITION
    }

    /**
     * Icons are applied only when exactly four tabs exist, matching the four fragments added in
     * createTabsAdapter. Any other count leaves the tabs without icons.
     */
    private fun styleTabIcons() {
        val tabLayout = binding.tabLayout
        val tabCount = tabLayout.tabCount
        if (tabCount == 4) {
            val calendarTab = tabLayout.getTabAt(CALENDAR_POSITION)
            calendarTab?.setIcon(R.drawable.icon_calendar)

            val timelineTab = tabLayout.getTabAt(TIMELINE_POSITION)
            timelineTab?.setIcon(R.drawable.icon_timeline)

            val statisticsTab = tabLayout.getTabAt(STATISTICS_POSITION)
            statisticsTab?.setIcon(R.drawable.icon_statistics)

            val settingsTab = tabLayout.getTabAt(SETTINGS_POSITION)
            settingsTab?.setIcon(R.drawable.icon_settings)
        }
    }

    override fun goToCalendar() {
        viewpager.currentItem = CALENDAR_POSITION
    }

    /**
     * Switches to the calendar first, so the info dialog opens over that tab.
     */
    override fun onInfoRequested() {
        viewpager.currentItem = CALENDAR_POSITION
        showInfoDialog()
    }

    private fun showInfoDialog() {
        // A detached fragment has no context for the dialog, so the request is ignored.
        val context = context ?: return
        val dialogBuilder = MaterialAlertDialogBuilder(context).apply {
            setTitle(getString(R.string.infoTitle))
            setPositiveButton(getString(R.string.okButton), null)
        }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    /**
     * Positions come from insertion order. A tab that the fragment manager restored takes the
     * place of the one added, so getItem hands out the instance on screen. Titles are null because
     * tabs show icons only.
     */
    private class TabsAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val fragments: MutableList<Fragment> = ArrayList()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return null
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Caching the returned instance keeps getItem in step with whatever the fragment manager
         * actually shows, including fragments restored after recreation.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position).also { fragments[position] = it as Fragment }
        }

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

    }

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // not used
        }

        /**
         * For example, moving from the timeline (1) to statistics (2) tracks the statistics screen
         * and refreshes the timeline, then stores 2. A later move from statistics to settings then
         * offers the rating prompt.
         */
        override fun onPageSelected(position: Int) {
            val activity = activity ?: return

            if (position == CALENDAR_POSITION) {
                tracker.trackScreen(ScreenName.CALENDAR)
            } else if (position == TIMELINE_POSITION) {
                tracker.trackScreen(ScreenName.TIMELINE)
            } else if (position == STATISTICS_POSITION) {
                tracker.trackScreen(ScreenName.STATISTICS)
            } else if (position == SETTINGS_POSITION) {
                tracker.trackScreen(ScreenName.SETTINGS)
            }

            if (currentPage == TIMELINE_POSITION) {
                val fragment = tabsAdapter.getItem(currentPage)
                // The cast depends on position 1 holding a TimelineFragment, which the add order
                // in createTabsAdapter guarantees.
                val timelineFragment = fragment as TimelineFragment
                timelineFragment.refreshData()
            }

            if (currentPage == STATISTICS_POSITION) {
                val ratingPromptManager = RatingPromptManager(activity)
                ratingPromptManager.maybeShowRatingPrompt()
            }

            currentPage = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            // not used
        }
    }

    companion object {
        private const val CALENDAR_POSITION = 0
        private const val TIMELINE_POSITION = 1
        private const val STATISTICS_POSITION = 2
        private const val SETTINGS_POSITION = 3

        val TAG = MainTabsFragment::class.java.canonicalName
    }
}
