/*
 * Card that shows the year history grid, or a footer in its place when no periods are stored at
 * all. The empty check runs on construction, on every attach and on each data-change event
 * received while attached; the event bus registration lasts from attach to detach. Year picks from
 * yearsView reach the grid through YearChangeHandler, which ends in changeYear storing the year
 * and forcing a redraw.
 */
package com.garsalio.period.ui.statistics.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import core.AppContainer;

import app.databinding.PeriodHistoryCardBinding;

import events.EventBus;
import events.EventListener;
import events.EventNames;

import kotlin.jvm.internal.Intrinsics;

public final class PeriodHistoryView extends FrameLayout implements EventListener {
    private final PeriodHistoryCardBinding binding;

    public PeriodHistoryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        PeriodHistoryCardBinding inflate = PeriodHistoryCardBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        // In the layout editor preview the data check is skipped, so the DAO is not touched there.
        if (isInEditMode()) {
            return;
        }
        updateEmptyState();
    }

    /**
     * Static bridge through which YearChangeHandler reaches the private changeYear.
     */
    public static final void applyYear(PeriodHistoryView view, int year) {
        view.changeYear(year);
    }

    private final void changeYear(int year) {
        this.binding.canvasView.setYear(year);
        // setYear alone does not redraw; invalidate makes the next onDraw reload that year's
        // periods.
        this.binding.canvasView.invalidate();
    }

    private final void updateEmptyState() {
        // A new handler is set on every call.
        this.binding.yearsView.setOnYearChangedListener(new YearChangeHandler(this));
        // A count of zero swaps the grid for the footer; any stored period shows the grid and
        // redraws it with current data.
        if (AppContainer.Companion.getInstance().getMenstruationDao().count() == 0) {
            this.binding.footerContainer.setVisibility(VISIBLE);
            this.binding.canvasContainer.setVisibility(GONE);
            return;
        }
        this.binding.footerContainer.setVisibility(GONE);
        this.binding.canvasContainer.setVisibility(VISIBLE);
        this.binding.canvasView.invalidate();
    }

    @Override // events.EventListener
    public void onEvent(String event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Events that arrive while detached are ignored. The next attach registers again and
        // refreshes.
        if (isAttachedToWindow()) {
            updateEmptyState();
        }
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.INSTANCE.register(this, EventNames.INSTANCE.getDataChangeEvents());
        updateEmptyState();
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.INSTANCE.unregister(this);
    }
}
