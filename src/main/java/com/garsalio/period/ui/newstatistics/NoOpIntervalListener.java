package com.garsalio.period.ui.newstatistics;

import lb.n_2;

import statistics.DateInterval;

import xb.k_2;
import xb.l_2;

/**
 * Shared stateless default listener. b ignores the interval and always returns n_2.a.
 */
final class NoOpIntervalListener extends l_2 implements wb.l_2 {

    public static final NoOpIntervalListener INSTANCE = new NoOpIntervalListener();

    NoOpIntervalListener() {
        super(1);
    }

    public final void handle(DateInterval dateInterval) {
        k_2.d(dateInterval, "it");
    }

    @Override
    public Object b(Object obj) {
        handle((DateInterval) obj);
        return n_2.a;
    }
}
