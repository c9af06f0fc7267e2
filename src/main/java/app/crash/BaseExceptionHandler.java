/*
 * Abstract base extending t1_2 and implementing m0_2; subclasses can only use the marker
 * constructor.
 */
package app.crash;

import app.timeout.m0_2;
import app.timeout.t1_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseExceptionHandler extends t1_2 implements m0_2 {
    private BaseExceptionHandler() {
    }

    public BaseExceptionHandler(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
