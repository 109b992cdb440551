/*
 * Creates a CloudShareCacheManagerImpl around the resolved CipherService on each get(), then sets
 * its preferenceManager field from the second provider.
 */
package com.minonia.android.familyshare.sdk;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.encryption.CipherService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SdkAdapterFactory implements Factory {
    private final Provider<CipherService> cipherService;
    private final Provider<PreferenceManager> preferences;

    public SdkAdapterFactory(Provider<CipherService> cipherService, Provider<PreferenceManager> preferences) {
        this.cipherService = cipherService;
        this.preferences = preferences;
    }

    @Override
    public Object get() {
        CloudShareCacheManagerImpl cacheManager = new CloudShareCacheManagerImpl(this.cipherService.get());
        // The field is assigned only after the constructor returns, so the constructor runs while
        // preferenceManager is not yet set.
        cacheManager.preferenceManager = this.preferences.get();
        return cacheManager;
    }

}
