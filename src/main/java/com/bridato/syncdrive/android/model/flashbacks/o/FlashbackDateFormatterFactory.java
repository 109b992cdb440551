/*
 * Dagger factory that builds a new FlashbackDateFormatter on every get(), resolving a
 * PreferenceManager and Resources from their providers at that moment. The provider named
 * flashbackManagerProvider supplies the PreferenceManager and is passed as the formatter's first
 * argument.
 */
package com.bridato.syncdrive.android.model.flashbacks.o;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.util.PreferenceManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FlashbackDateFormatterFactory implements Factory {
    private final Provider<PreferenceManager> flashbackManagerProvider;
    private final Provider<Resources> resourcesProvider;

    public FlashbackDateFormatterFactory(Provider<PreferenceManager> flashbackManagerProvider,
            Provider<Resources> resourcesProvider) {

        this.flashbackManagerProvider = flashbackManagerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new FlashbackDateFormatter(
                flashbackManagerProvider.get(),
                resourcesProvider.get());
    }
}
