/*
 * Shared one-argument callback that ignores its value and is SwitchView's default checked-change
 * listener. invoke casts its argument to Boolean, so any other argument type throws
 * ClassCastException.
 */
package com.garsalio.period.ui.settings.views;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class NoOpBooleanCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    NoOpBooleanCallback() {
        super(1);
    }

    public final void doNothing(boolean booleanValue) {
    }

    @Override
    public Object invoke(Object object) {
        this.doNothing(((Boolean)object).booleanValue());
        return Unit.INSTANCE;
    }
}
