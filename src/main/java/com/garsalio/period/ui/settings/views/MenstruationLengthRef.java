/*
 * Wraps a SettingsPersonalView as the one-argument callback its period selector calls. invoke
 * unboxes the Number to an int, passes it through applyMenstruationLength to the view's private
 * setter, and returns Unit.
 */
package com.garsalio.period.ui.settings.views;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class MenstruationLengthRef extends FunctionReferenceImpl implements Function1 {
    MenstruationLengthRef(Object receiver) {
        super(1, receiver, SettingsPersonalView.class, "setMenstruationLength", "setMenstruationLength(I)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        this.onMenstruationChanged(((Number)object).intValue());
        return Unit.INSTANCE;
    }

    public final void onMenstruationChanged(int value) {
        SettingsPersonalView.applyMenstruationLength((SettingsPersonalView)this.receiver, value);
    }
}
