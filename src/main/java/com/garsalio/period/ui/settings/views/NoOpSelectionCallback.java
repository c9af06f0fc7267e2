package com.garsalio.period.ui.settings.views;

import m7.s_2;

import y7.l_2;

/**
 * Default selection callback: it unboxes the position and ignores it.
 */
final class NoOpSelectionCallback extends l_2 implements x7.l_2 {
    public static final NoOpSelectionCallback INSTANCE = new NoOpSelectionCallback();

    NoOpSelectionCallback() {
        super(1);
    }

    public final void doNothing(int invokeItem) {
    }

    @Override
    public Object invoke(Object object) {
        this.doNothing(((Number)object).intValue());
        return s_2.a;
    }
}
