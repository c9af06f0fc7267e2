package com.garsalio.period.ui.settings.views;

import m7.s_2;

import y7.l_2;

/**
 * Default listener for the value: it unboxes the Integer and drops it.
 */
final class NoOpIntCallback extends l_2 implements x7.l_2 {
    public static final NoOpIntCallback INSTANCE = new NoOpIntCallback();

    NoOpIntCallback() {
        super(1);
    }

    public final void ignoreValue(int invokeItem) {
    }

    @Override
    public Object invoke(Object object) {
        this.ignoreValue(((Number)object).intValue());
        return s_2.a;
    }
}
