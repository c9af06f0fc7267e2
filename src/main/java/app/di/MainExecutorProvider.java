/*
 * Supplies MainThread.EXECUTOR as the main-thread executor, null-checked through ProvisionChecks
 * before it is returned.
 */
package app.di;

import java.util.concurrent.Executor;

public final class MainExecutorProvider implements InstanceFactory {

    @Override
            public final Object get() {
        final Executor executor = MainThread.EXECUTOR;
        ProvisionChecks.checkNotNull(executor);
        return executor;
    }
}
