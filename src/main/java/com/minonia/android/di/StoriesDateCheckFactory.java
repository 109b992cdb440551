/*
 * Supplies the config flag "stories.date.check.disable" as a binding. It calls getBoolean with
 * false as the second argument and reads the flag again on each get().
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;

public final class StoriesDateCheckFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ConfigProperties> configProvider;
    private final DiModule module;

    public StoriesDateCheckFactory(DiModule module, javax.inject.Provider<ConfigProperties> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        ConfigProperties config = this.configProvider.get();
        if (this.module != null) {
            // The value is returned without the checkNotNull call that the other factories apply.
            return config.getBoolean("stories.date.check.disable", false);
        }
        throw null;
    }
}
