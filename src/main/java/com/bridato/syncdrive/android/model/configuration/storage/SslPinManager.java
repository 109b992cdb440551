/*
 * Keeps certificate pins and their expiry in general preferences, both encrypted through
 * CipherService. As an SNC configuration listener, configurationUpdated reads the "pins" config,
 * strips dashes from digests and hands the list to storePins. storePins writes it as encrypted
 * JSON under "cert_pins" and resets the NetworkManager only when the ciphertext changed.
 * configurationUpdated then stores an encrypted expiry time of now plus max-age, capped at two
 * days. arePinsExpired decrypts that time to decide expiry, and getPins decrypts and parses the
 * stored list, dropping empty pins.
 */
package com.bridato.syncdrive.android.model.configuration.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bridato.syncdrive.android.model.configuration.ConfigProperties;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.minonia.android.encryption.CipherService;
import com.minonia.android.logging.Logger;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.snc.serialization.SncConfigProvider;
import com.minonia.mobilecomponents.android.snc.exception.SncException;
import com.minonia.mobilecomponents.android.snc.model.config.Pin;
import com.minonia.mobilecomponents.android.snc.model.config.Pins;
import com.minonia.mockable.java.lang.MockableBase;
import snc.config.callbacks.SncConfigurationListener;
import core.platform.support.common.component.RequiredComponent;
import app.text.TextComparer;
import app.common.CommonHelpers;
import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SslPinManager implements SncConfigurationListener {

    protected final CipherService encryptor;
    protected PreferenceManager settings;
    protected ConfigProperties configuration;
    protected TextComparer textComparer;
    protected MockableBase clock;
    protected Gson gson;
    protected SncConfigProvider sncConfig;
    protected FeatureFlags featureToggles;
    /**
     * Held as a Provider, so a NetworkManager is obtained only when storePins finds that the pins
     * changed.
     */
    private final Provider<NetworkManager> networkProvider;
    protected Logger logger;

    public SslPinManager(PreferenceManager settings,
                         RequiredComponent requiredComponent,
                         CipherService encryptor,
                         MockableBase clock,
                         TextComparer textComparer,
                         ConfigProperties configuration,
                         FeatureFlags featureToggles,
                         Logger logger,
                         SncConfigProvider sncConfig,
                         Provider<NetworkManager> networkProvider) {
        this.gson = new Gson();
        this.settings = settings;
        this.encryptor = encryptor;
        this.clock = clock;
        this.textComparer = textComparer;
        this.configuration = configuration;
        this.featureToggles = featureToggles;
        this.logger = logger;
        this.sncConfig = sncConfig;
        this.networkProvider = networkProvider;
    }

    public boolean arePinsExpired() {
        // With the sslPinningEnabled flag off, pins are never reported expired, whatever is
        // stored.
        if(!featureToggles.isEnabled("sslPinningEnabled")) {
            return false;
        }
        // Starts as true, so an empty stored value, a decrypt failure or a non-numeric value all
        // report expired.
        boolean exp = true;
        try {
            final String expTimeStr = settings.getGeneralPreferences().getString(
                    "pins_expiry_time", "");
            if(!TextUtils.isEmpty(expTimeStr)) {
                final long exptime = Long.parseLong(encryptor.decrypt(expTimeStr));
                // The comparison is strict, so at exactly the stored millisecond the pins still
                // count as valid.
                exp = System.currentTimeMillis() > exptime;
                logger.d("p", "arePinsExpired returning : %s ", exp);
            } else {
                logger.d("p", "arePinsExpired returning true since expiration time is Empty");
            }
        } catch (Exception e) {
            logger.e("p", "exception checking if pins expired ", e);
        }
        return exp;
    }

    /**
     * Returns the pins that were stored in the last call to storePins.
     *
     * @return This method will return an empty list if storePins has never been called.
     */
    public List<Pin> getPins() {
        // A null default separates "never stored", which returns the immutable empty list, from
        // "stored but unreadable", which returns a new empty ArrayList.
        final String pinsStr = settings.getGeneralPreferences().getString("cert_pins", null);
        if(pinsStr != null) {
            logger.d("p", "getPins encrypted pins : %s ", pinsStr);
            Pin[] pins = null;
            try {
                pins = gson.fromJson(encryptor.decrypt(pinsStr), Pin[].class);
            } catch (Exception e) {
                logger.w("p", "There was a problem parsing the pins.",  e);
            }
            List<Pin> pinList = new ArrayList<Pin>();
            // skip empty pin rules
            if(pins != null) {
                for (Pin pin : pins) {
                    if (!pin.isEmpty()) {
                        pinList.add(pin);
                    }
                }
            }
            // This list is mutable, but the never-stored branch returns Collections.emptyList().
            // Callers therefore must not add to the result.
            return pinList;
        }
        return Collections.emptyList();
    }

    /**
     * Stores the current pins in the Android shared preferences system.
     */
    public void storePins(List<Pin> pin) {
        // Change detection compares encrypted strings, so it relies on encrypt producing the same
        // output for the same JSON.
        final String pinsStr = encryptor.encrypt(gson.toJson(pin));
        /*
         * Reset the network client when the stored pins change
         * so that the new pins are used.
         */
        final String oldPins = settings.getGeneralPreferences().getString("cert_pins", "");
        if(!oldPins.equals(pinsStr)) {
            logger.d("p", "store pins !oldPins.equals(pinsStr)");
            CommonHelpers.putStringPreference(settings, "cert_pins", pinsStr);
            networkProvider.get().reset();
        } else {
            logger.d("p", "store pins oldPins.equals(pinsStr) no reset needed!");
        }
    }

    @Override
    public void configurationUpdated(boolean updated, SncException e) {
        // When updated is false, stored pins and expiry are left untouched, and e is not examined.
        if(updated) {
            List<Pin> pin = sncConfig.getConfig("pins", Pins.class).getPin();
            // A missing or empty list also keeps the old pins and expiry, which then age out
            // through arePinsExpired.
            if(pin == null || pin.isEmpty()) {
                return;
            }
            // Digests are normalised by dropping dashes, for example "ab-cd-ef" becomes "abcdef".
            // setDigest is called on the Pin objects the config returned, before they are stored.
            for(Pin p : pin) {
                String digest = p.getDigest();
                if(digest != null) {
                    digest = digest.replace("-", "");
                }
                p.setDigest(digest);
            }
            storePins(pin);
            // The config is fetched a second time. Max-age goes through a String and
            // Integer.parseInt, so a value outside int range would throw here.
            final String maxAgeStr = String.valueOf(sncConfig.getConfig("pins", Pins.class).getMaxAge());
            long maxAge = configuration.getScaledInt("ssl.debug.max.age", Integer.parseInt(maxAgeStr), 1);
            final long maxMaxAge = 60 * 60 * 24 * 2; // 2 days
            // For example, a max-age of 604800 s is cut to 172800 s, while 3600 s stays as it is.
            if(maxMaxAge < maxAge) {
                maxAge = maxMaxAge;
            }
            logger.d("p", "max-age: " + maxAge + " seconds");
            // convert from seconds to milliseconds
            maxAge = maxAge * 1000;
            // With max-age 3600 s, this is now plus 3,600,000 ms. It is stored encrypted, and
            // arePinsExpired compares it with the clock.
            final String expTime = String.valueOf(System.currentTimeMillis() + maxAge);
            logger.d("p", "Storing expiration time : %s", expTime);
            CommonHelpers.putStringPreference(settings, "pins_expiry_time",
                    encryptor.encrypt(expTime));

        }
    }

}
