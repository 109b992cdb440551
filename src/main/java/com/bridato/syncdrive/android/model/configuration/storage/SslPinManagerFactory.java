/*
 * Dagger-style factory that builds a new SslPinManager on every get(). It resolves nine of its
 * providers at that moment and passes the NetworkManager provider itself through unresolved. The
 * resolved preferences, cipher, flags, logger and SNC config provider become the fields the pin
 * manager uses to store pins, compute expiry and react to configuration updates. Because the
 * constructor takes several arguments, swapping two providers would silently wire the wrong
 * dependency.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.minonia.android.encryption.CipherService;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.serialization.SncConfigProvider;
import com.minonia.mockable.java.lang.MockableBase;
import core.platform.support.common.component.RequiredComponent;
import app.text.TextComparer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SslPinManagerFactory implements Factory {
    private final Provider<PreferenceManager> settings;

    private final Provider<RequiredComponent> requiredComponent;

    /**
     * A single CipherService both encrypts and decrypts the stored pins and expiry time in the
     * built manager.
     */
    private final Provider<CipherService> encryptor;

    private final Provider<MockableBase> clock;

    private final Provider<TextComparer> textComparer;

    private final Provider<ConfigProperties> configuration;

    /**
     * Supplies the flags whose sslPinningEnabled key decides whether arePinsExpired can ever
     * return true.
     */
    private final Provider<FeatureFlags> featureFlags;

    private final Provider<Logger> logger;

    /**
     * Its "pins" config supplies the pin list and max-age that configurationUpdated reads.
     */
    private final Provider<SncConfigProvider> sncConfigProvider;

    private final Provider<NetworkManager> networkProvider;

    public SslPinManagerFactory(
            Provider<PreferenceManager> settings,
            Provider<RequiredComponent> requiredComponent,
            Provider<CipherService> encryptor,
            Provider<MockableBase> clock,
            Provider<TextComparer> textComparer,
            Provider<ConfigProperties> configuration,
            Provider<FeatureFlags> featureFlags,
            Provider<Logger> logger,
            Provider<SncConfigProvider> sncConfigProvider,
            Provider<NetworkManager> networkProvider) {
        this.settings = settings;
        this.requiredComponent = requiredComponent;
        this.encryptor = encryptor;
        this.clock = clock;
        this.textComparer = textComparer;
        this.configuration = configuration;
        this.featureFlags = featureFlags;
        this.logger = logger;
        this.sncConfigProvider = sncConfigProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public Object get() {
        // The arguments are positional and must match the SslPinManager constructor; textComparer
        // lands in the textComparer field. networkProvider is passed unresolved, so a NetworkManager
        // is fetched only when storePins sees changed pins.
        return new SslPinManager(
                settings.get(),
                requiredComponent.get(),
                encryptor.get(),
                clock.get(),
                textComparer.get(),
                configuration.get(),
                featureFlags.get(),
                logger.get(),
                sncConfigProvider.get(),
                networkProvider);
    }
}
