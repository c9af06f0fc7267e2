/*
 * Supplies MainThread.HANDLER as the main-thread handler, null-checked through ProvisionChecks
 * before it is returned.
 */
package app.di;

import android.os.Handler;

public final class MainHandlerProvider implements InstanceFactory {

    @Override
    public final Object get() {
        final Handler handler = MainThread.HANDLER;
        ProvisionChecks.checkNotNull(handler);
        return handler;
    }
}
