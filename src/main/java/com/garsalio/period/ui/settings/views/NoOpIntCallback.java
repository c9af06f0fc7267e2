/*
 * Shared callback that discards an int and is NumberSelectorView's default value-changed listener
 * until a caller sets its own. invoke casts the argument to Number before unboxing it.
 */
package com.garsalio.period.ui.settings.views;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class NoOpIntCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoOpIntCallback INSTANCE = new NoOpIntCallback();

    NoOpIntCallback() {
        super(1);
    }

    public final void ignoreValue(int value) {
    }

    @Override
    public Object invoke(Object object) {
        this.ignoreValue(((Number)object).intValue());
        return Unit.INSTANCE;
    }
}
