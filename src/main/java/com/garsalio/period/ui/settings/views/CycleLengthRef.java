package com.garsalio.period.ui.settings.views;

import m7.s_2;

import x7.l_2;

import y7.j_2;

/**
 * Bound reference to setCycleLength on the receiver held in c, routed through the static
 * forwarder.
 */
final class CycleLengthRef extends j_2 implements l_2 {
    CycleLengthRef(Object receiver) {
        super(1, receiver, SettingsPersonalView.class, "setCycleLength", "setCycleLength(I)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        this.onCycleChanged(((Number)object).intValue());
        return s_2.a;
    }

    public final void onCycleChanged(int value) {
        SettingsPersonalView.applyCycleLength((SettingsPersonalView)this.c, value);
    }
}
