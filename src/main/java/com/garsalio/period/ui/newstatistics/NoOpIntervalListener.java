/*
 * Supplies the shared default callback for IntervalSpinner; its invoke casts the argument to
 * DateInterval, rejects null through the parameter check, and has no other effect.
 */
package com.garsalio.period.ui.newstatistics;

import kotlin.Unit;

import statistics.DateInterval;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless default listener. invoke ignores the interval and always returns Unit.INSTANCE.
 */
final class NoOpIntervalListener extends Lambda implements Function1 {

    public static final NoOpIntervalListener INSTANCE = new NoOpIntervalListener();

    NoOpIntervalListener() {
        // Arity 1 matches Function1.
        super(1);
    }

    public final void handle(DateInterval dateInterval) {
        Intrinsics.checkNotNullParameter(dateInterval, "it");
    }

    @Override
    public Object invoke(Object obj) {
        // A non-DateInterval argument fails the cast with a ClassCastException.
        handle((DateInterval) obj);
        return Unit.INSTANCE;
    }
}
