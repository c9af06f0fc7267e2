/*
 * Builds an AppComponent by asking each dependency's provider for an instance and casting it to
 * the expected type. Handler and executor come from MainThread's static fields rather than from
 * their providers, and each is null-checked with ProvisionChecks before use. Every get call asks
 * the providers again, so whether instances are shared between components depends on those
 * providers.
 */
package app.di;

import android.app.Application;
import android.os.Handler;

import java.util.concurrent.Executor;

public final class AppComponentProvider implements InstanceFactory {

    private final InstanceProvider applicationProvider;
    private final InstanceProvider databaseProvider;
    private final InstanceProvider handlerProvider;
    private final InstanceProvider executorProvider;
    private final InstanceProvider networkProvider;
    private final InstanceProvider settingsProvider;
    private final InstanceProvider statsProvider;
    private final InstanceProvider moduleProvider;

    public AppComponentProvider(
            InstanceProvider app,
            InstanceProvider db,
            InstanceProvider handler,
            InstanceProvider executor,
            InstanceProvider network,
            InstanceProvider settings,
            InstanceProvider stats,
            InstanceProvider module) {

        applicationProvider = app;
        databaseProvider = db;
        handlerProvider = handler;
        executorProvider = executor;
        networkProvider = network;
        settingsProvider = settings;
        statsProvider = stats;
        moduleProvider = module;
    }

    @Override
    public final AppComponent get() {
        final Application app = (Application) applicationProvider.get();
        final DataStore db = (DataStore) databaseProvider.get();
        // handler and executor always come from the main thread, not from their providers
        final Handler handler = MainThread.HANDLER;
        ProvisionChecks.checkNotNull(handler);
        final Executor executor = MainThread.EXECUTOR;
        ProvisionChecks.checkNotNull(executor);
        final NetworkClient network = (NetworkClient) networkProvider.get();
        // Here the provider object itself is cast to SettingsProvider, not its result, so
        // settingsProvider must be that type or a ClassCastException follows.
        final Settings settings = ((SettingsProvider) settingsProvider).get();
        final StatsTracker stats = (StatsTracker) statsProvider.get();
        final AppModule module = (AppModule) moduleProvider.get();
        // Arguments follow the AppComponent constructor's order.
        return new AppComponent(app, db, handler, executor, network, settings, stats, module);
    }
}
