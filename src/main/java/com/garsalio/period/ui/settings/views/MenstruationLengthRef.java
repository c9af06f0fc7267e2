package com.garsalio.period.ui.settings.views;

import m7.s_2;

import x7.l_2;

import y7.j_2;

/**
 * Bound reference to setMenstruationLength on the receiver in c. It unboxes the Integer and
 * forwards it through the static helper.
 */
final class MenstruationLengthRef extends j_2 implements l_2 {
    MenstruationLengthRef(Object receiver) {
        super(1, receiver, SettingsPersonalView.class, "setMenstruationLength", "setMenstruationLength(I)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        this.onMenstruationChanged(((Number)object).intValue());
        return s_2.a;
    }

    public final void onMenstruationChanged(int value) {
        SettingsPersonalView.applyMenstruationLength((SettingsPersonalView)this.c, value);
    }
}
