/*
 * Kotlin function object that yearsView calls with the chosen year; the untyped invoke unboxes the
 * Number, and the typed one forwards it through PeriodHistoryView.applyYear to the view held as
 * receiver.
 */
package com.garsalio.period.ui.statistics.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to PeriodHistoryView.changeYear
final class YearChangeHandler extends FunctionReferenceImpl implements Function1 {
    YearChangeHandler(Object obj) {
        super(1, obj, PeriodHistoryView.class, "changeYear", "changeYear(I)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int year) {
        PeriodHistoryView.applyYear((PeriodHistoryView) this.receiver, year);
    }
}
