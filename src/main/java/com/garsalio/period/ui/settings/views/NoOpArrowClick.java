package com.garsalio.period.ui.settings.views;

import m7.s_2;

import x7.a_2;

import y7.l_2;

/**
 * Default zero-argument click callback that does nothing and returns the unit value.
 */
final class NoOpArrowClick extends l_2 implements a_2 {
    public static final NoOpArrowClick INSTANCE = new NoOpArrowClick();

    NoOpArrowClick() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object a() {
        this.doNothing();
        return s_2.a;
    }
}
