/*
 * Shows a month calendar as a horizontally paged ViewPager, where page 250 is the current month
 * and every other page is that many months before or after it, with arrow buttons stepping one
 * page. GridPagerAdapter builds a CalendarGridView for each page it creates, passing in the shared
 * firstDayOfWeek and drawCellBackground and forwarding grid clicks to the public listener
 * properties. When a page is selected, PageChangeListener recomputes selectedMonth, redraws the
 * month title and weekday header, and calls onChangeMonth. Grids are found again by a tag built
 * from their position, which selectDate uses to flash a date, while refresh and
 * applyFirstDayOfWeek push setting changes to pages already built.
 */
package com.selvator.period.ui.calendar.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.garsalio.period.R

import org.joda.time.LocalDate

import analytics.Analytics
import analytics.EventType
import ids.ViewIds
import utils.ChartUtils

class ExperimentalCalendarView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {


    private var selectedMonth = LocalDate().withDayOfMonth(1)


    // today, used as the reference for calculating the page offset
    private val today = LocalDate()


    /**
     * The click listeners are read when a click happens, so replacing them affects existing pages
     * at once; drawCellBackground is handed to each grid when it is created, so a new value
     * reaches existing pages only after refresh.
     */
    var onDateClickListener: (LocalDate) -> Unit = {}
    var onDateLongClickListener: (LocalDate) -> Unit = {}
    var onChangeMonth: (LocalDate) -> Unit = {}
    var drawCellBackground: (LocalDate, Canvas) -> Unit = { _, _ -> }

    private var pageChangeListener = PageChangeListener()

    /**
     * Reused buffer that onMeasure fills with the display's metrics on each pass.
     */
    private val displayMetrics = DisplayMetrics()


    private val analytics = Analytics.getInstance()

    // Calendar's numbering, 1 for Sunday to 7 for Saturday; weeks start on Sunday until set.
    var firstDayOfWeek = 1

    private val adapter = GridPagerAdapter()


    companion object {
        // page showing the current month
        private val START_PAGE = 250


        // Pages 0..499, which are month offsets from -250 to +249 around START_PAGE.
        private val PAGE_COUNT = 500
    }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.calendar_view_experimental, this, true)
        findViewById<ViewPager>(ViewIds.viewPager).adapter = adapter
        // pageChangeListener is only added in onAttachedToWindow, so this first jump is not
        // reported to it, and the header is filled in only by a later page change, refresh or
        // applyFirstDayOfWeek.
        findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(START_PAGE)
        findViewById<ImageButton>(ViewIds.previousButton).setOnClickListener { previousMonth() }
        findViewById<ImageButton>(ViewIds.nextButton).setOnClickListener { nextMonth() }
    }


    private fun clearSelection(gv: CalendarGridView) {
        gv.setSelectedDay(null)
        gv.invalidate()
    }

    private fun previousMonth() {
        analytics.logEvent("calendar_arrow", EventType.CLICK)
        // Moves one page, which is one month; ViewPager keeps the index within 0..499, and the
        // resulting page change updates the header through PageChangeListener.
        findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(findViewById<ViewPager>(ViewIds.viewPager).currentItem - 1)
    }

    private fun nextMonth() {
        analytics.logEvent("calendar_arrow", EventType.CLICK)
        findViewById<ViewPager>(ViewIds.viewPager).setCurrentItem(findViewById<ViewPager>(ViewIds.viewPager).currentItem + 1)
    }

    private fun updateHeader() {
        val monthName = context.resources.getStringArray(R.array.monthName)
        val monthText = monthName[selectedMonth.monthOfYear - 1] + " " + selectedMonth.year
        findViewById<TextView>(ViewIds.monthTitle).text = monthText

        val names = context.resources.getStringArray(R.array.dayOfWeekName)
        // offset for weekdays when not starting from Sunday
        val offset = firstDayOfWeek - 1

        for (weekday in 0..6) {
            // Maps header slot 0..6 to a 1-based index into dayOfWeekName. With firstDayOfWeek =
            // 2, slot 0 gives (0+1)%7+1 = 2 and slot 6 gives (6+1)%7+1 = 1.
            val dayOfWeek = (weekday + offset) % 7 + 1
            // Assumes weekdayHeader has seven TextView children, one per column.
            val weekdayView = findViewById<LinearLayout>(ViewIds.weekdayHeader).getChildAt(weekday) as TextView
            weekdayView.text = names[dayOfWeek - 1]
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so month changes are reported only
        // while the view is attached.
        findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        findViewById<ViewPager>(ViewIds.viewPager).removeOnPageChangeListener(pageChangeListener)
        super.onDetachedFromWindow()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Requires the view's context to be an Activity; the cast throws otherwise.
        val activity = context as Activity
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)


        // The pager height starts from 36% of the screen height in pixels, converted to dp.
        val twentyFivePercent = displayMetrics.heightPixels * .36f
        var valueInDP = ChartUtils.pxToDp(twentyFivePercent, resources)
        var value = valueInDP

        // Rounds down to a multiple of 30 dp and then clamps to 180..390; for example 262.5
        // becomes 240, 170 becomes 150 and then 180, and anything from 420 up becomes 390.
        value -= value % 30
        if (value < 180) {
            valueInDP = 180f
            value = valueInDP
        }


        if (value > 390) {
            valueInDP = 390f
            value = valueInDP
        }


        // Only the pager's height is overridden; its width is left as laid out.
        findViewById<ViewPager>(ViewIds.viewPager).layoutParams.apply { height = ChartUtils.dpToPx(value, context.resources).toInt() }


    }

    /*
    Briefly highlights the given date in the current month's grid
     */
    fun selectDate(date: LocalDate) {
        // Finds the grid of the page now shown by the tag that instantiateItem gave it.
        val currentViewTag = gridViewTag(findViewById<ViewPager>(ViewIds.viewPager).currentItem)
        val gridView = findViewById<ViewPager>(ViewIds.viewPager).findViewWithTag<CalendarGridView>(currentViewTag)
        // gridView is captured, so the delayed clear reaches this same grid even if the user pages
        // away meanwhile; Handler() binds to the calling thread's looper, so call this on a thread
        // that has one, normally the UI thread.
        gridView.setSelectedDay(date)
        gridView.invalidate()
        // wait a short delay, then clear the selected date
        Handler().postDelayed({ clearSelection(gridView) }, 150)

    }



    /*
    Refresh the header and reload the month pages
     */
    public fun refresh() {

        updateHeader()
        // Because getItemPosition returns POSITION_NONE, ViewPager destroys and re-creates every
        // live page, which then picks up the current drawCellBackground and firstDayOfWeek.
        adapter.notifyDataSetChanged() // reload data
    }

    /**
     * Set firstDayOfWeek before calling; pages built later take it in instantiateItem instead.
     */
    public fun applyFirstDayOfWeek() {

        updateHeader()


        // no pages created yet
        val max = findViewById<ViewPager>(ViewIds.viewPager).childCount - 1

        if (max < 0) return

        // Every child of the pager is taken to be a CalendarGridView made by the adapter.
        for (i in 0..max) {
            with(findViewById<ViewPager>(ViewIds.viewPager).getChildAt(i) as CalendarGridView) {
                setFirstDayOfWeek(firstDayOfWeek)
                invalidate()
            }

        }
    }


    /**
     * Tag used to find the grid view of a page
     */
    private fun gridViewTag(position: Int): String {
        // Built from the page position, so it matches the index ViewPager reports as currentItem.
        return "gridView" + position
    }

    private inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        }

        override fun onPageSelected(p0: Int) {

            val currentMonth = p0 - START_PAGE

            // Joda keeps today's day of month and cuts it to the month's length, so selectedMonth
            // is not the first; for example, on 31 January page 251 gives 28 or 29 February, and
            // only month and year reach the header.
            selectedMonth = today.plusMonths(currentMonth)
            analytics.logEvent(
                "calendar_month",
                EventType.EDIT,
                "month " + selectedMonth.monthOfYear
            )
            updateHeader()
            onChangeMonth(selectedMonth)
        }

        override fun onPageScrollStateChanged(p0: Int) {
        }
    }

    private inner class GridPagerAdapter : PagerAdapter() {



        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val currentMonth = position - START_PAGE
            val gridViewCompanion = CalendarGridView.Companion

            val gv = CalendarGridView(context)

            gv.setDrawCellBackground(drawCellBackground)
            gv.setOnDateClick { date -> notifyDateClick(date) }
            gv.setOnDateLongClick { date -> notifyDateLongClick(date) }
            gv.setFirstDayOfWeek(firstDayOfWeek)



            var theMonth = today.withDayOfMonth(1)
            // Offsets count from the first of today's month, so position 251 gives the first of
            // next month and position 249 the first of last month.
            theMonth = theMonth.plusMonths(currentMonth)


            gv.setSelectedMonth(theMonth)

            // tag the view, so we can find it
            gv.tag = gridViewTag(position)


            // ViewPager expects the page to be added to the container here; destroyItem removes it
            // again.
            container.addView(gv)

            return gv
        }

        private fun notifyDateClick(date: LocalDate) {
            onDateClickListener(date)
        }

        private fun notifyDateLongClick(date: LocalDate) {
            onDateLongClickListener(date)
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {

            container.removeView(view as View)

        }

        override fun getCount(): Int {
            return PAGE_COUNT
        }

        override fun getItemPosition(`object`: Any): Int {
            // Makes every notifyDataSetChanged rebuild all live pages rather than keep them.
            return PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence {
            return position.toString()
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            // instantiateItem returns the grid itself as the page key, so identity is the match.
            return view === any
        }
    }
}
