/*
 * Adapts a SettingsPersonalView into the one-argument callback a NumberSelectorView calls. invoke
 * unboxes the Number argument to an int, hands it to the view's cycle-length setter through
 * applyCycleLength, and returns Unit.
 */
package com.garsalio.period.ui.settings.views;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class CycleLengthRef extends FunctionReferenceImpl implements Function1 {
    CycleLengthRef(Object receiver) {
        super(1, receiver, SettingsPersonalView.class, "setCycleLength", "setCycleLength(I)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        this.onCycleChanged(((Number)object).intValue());
        return Unit.INSTANCE;
    }

    public final void onCycleChanged(int value) {
        SettingsPersonalView.applyCycleLength((SettingsPersonalView)this.receiver, value);
    }
}
