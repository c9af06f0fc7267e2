/*
 * Kotlin one-argument function that checks the query string is non-null and otherwise does
 * nothing, returning Unit.
 */
package com.garsalio.period.ui.timeline;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Default query listener that ignores every query
final class NoOpQueryListener extends Lambda implements Function1 {
    /**
     * One shared instance, SearchView's listener until another is set.
     */
    public static final NoOpQueryListener NO_OP = new NoOpQueryListener();

    NoOpQueryListener() {
        super(1);
    }

    public final void onQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "it");
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onQuery((String) obj);
        return Unit.INSTANCE;
    }
}
