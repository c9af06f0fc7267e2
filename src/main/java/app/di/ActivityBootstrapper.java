package app.di;

import android.app.Activity;
import android.app.Application;

import app.request.RequestParameters;
import app.request.RequestSettings;

@SuppressWarnings({
        "unused", "cast", "RedundantRawTypeArguments", "SpellCheckingInspection",
        "ProtectedMemberInFinalClass", "SynchronizationOnLocalVariableOrMethodParameter",
        "TooBroadScope", "UnnecessaryLocalVariable", "RedundantSuppression",
        "ProtectedMemberInFinalClass"})
final class ActivityBootstrapper {

    private final Application application;
    private final DependencyProvider provider;
    private final AppModule module;

    ActivityBootstrapper(
            Application application,
            DependencyProvider provider,
            AppModule module) {

        this.application = application;
        this.provider = provider;
        this.module = module;
    }

    /**
     * Gets the application this bootstrapper was created with.
     */
    Application getApplication() {
        return application;
    }

    /**
     * Gets the provider this bootstrapper was created with.
     */
    DependencyProvider getProvider() {
        return provider;
    }

    /**
     * Gets the module this bootstrapper was created with.
     */
    AppModule getModule() {
        return module;
    }

    /**
     * Bootstraps the given {@link Activity}, building default settings from the application
     * when the parameters carry none.
     */
    final BootstrapResult bootstrap(Activity activity, RequestParameters config)
            throws BootstrapException {
        // The parameters' own settings win; defaults are built from the stored application only
        // when they carry none, so a caller can never pass null settings on.
        RequestSettings settings;
        final RequestSettings configured = config.getSettings();
        if (configured == null) {
            settings = new RequestSettings.Builder(application).build();
        } else {
            settings = configured;
        }

        // The trailing null is passed as is to the task; the result or any BootstrapException
        // comes straight from BootstrapTask.execute.
        return BootstrapTask.execute(new BootstrapTask(this, activity, settings, config, null));
    }

}
