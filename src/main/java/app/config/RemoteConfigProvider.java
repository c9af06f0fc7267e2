/*
 * Provider whose get calls RemoteConfigComponent.getEmptyValue, discards that result and returns
 * null.
 */
package app.config;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import app.inject.Provider;

public final class RemoteConfigProvider implements Provider {
    @Override
    public final Object get() {
        RemoteConfigComponent.getEmptyValue();
        return null;
    }
}
