/*
 * Shared callback that ignores a selected position. SettingsDropdownView holds it until
 * setOnItemSelected replaces it, and invoke still unboxes the Number argument before discarding
 * it.
 */
package com.garsalio.period.ui.settings.views;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class NoOpSelectionCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoOpSelectionCallback INSTANCE = new NoOpSelectionCallback();

    NoOpSelectionCallback() {
        super(1);
    }

    public final void doNothing(int position) {
    }

    @Override
    public Object invoke(Object object) {
        this.doNothing(((Number)object).intValue());
        return Unit.INSTANCE;
    }
}
