package com.garsalio.period.ui.settings.views;

import m7.s_2;

import y7.l_2;

/**
 * Default change callback: it unboxes the Boolean and discards it.
 */
final class NoOpBooleanCallback extends l_2 implements x7.l_2 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    NoOpBooleanCallback() {
        super(1);
    }

    public final void doNothing(boolean booleanValue) {
    }

    @Override
    public Object invoke(Object object) {
        this.doNothing(((Boolean)object).booleanValue());
        return s_2.a;
    }
}
