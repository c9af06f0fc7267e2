/*
 * Shared zero-argument callback that does nothing and returns Unit. SettingsArrowView starts with
 * it, so a row tap has no effect until a listener is set.
 */
package com.garsalio.period.ui.settings.views;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NoOpArrowClick extends Lambda implements Function0 {
    public static final NoOpArrowClick INSTANCE = new NoOpArrowClick();

    NoOpArrowClick() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }
}
