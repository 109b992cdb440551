/*
 * Assembles an EmulatedStorage from a logger, handset storage, Context, a CompatItemE and an
 * optional vendor storage environment loaded by reflection. All four providers are read first,
 * then the module is checked, then the reflective load is tried, and the storage object is built
 * from whatever was obtained.
 */
package com.minonia.android.di;

import android.content.Context;

import app.compat.CompatItemE;
import app.core.util.CoreUtils;
import com.motorola.android.storage.MotoEnvironment;
import com.bridato.syncdrive.android.model.configuration.storage.EmulatedStorage;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageOther;
import com.minonia.android.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageInfoFactory implements Factory {
    private final DiModule module;
    private final Provider<Context> contextProvider;
    private final Provider<HandsetStorageOther> handsetStorageProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<CompatItemE> compatItemEProvider;

    public StorageInfoFactory(DiModule diModule, Provider<Logger> loggerProvider, Provider<HandsetStorageOther> handsetStorageProvider, Provider<Context> contextProvider, Provider<CompatItemE> compatItemEProvider) {
        this.module = diModule;
        this.loggerProvider = loggerProvider;
        this.handsetStorageProvider = handsetStorageProvider;
        this.contextProvider = contextProvider;
        this.compatItemEProvider = compatItemEProvider;
    }

    @Override
    public Object get() {
        Logger logger = this.loggerProvider.get();
        HandsetStorageOther handsetStorageOther = this.handsetStorageProvider.get();
        Context context = this.contextProvider.get();
        CompatItemE compatItemE = this.compatItemEProvider.get();
        if (this.module == null) {
            throw null;
        }
        MotoEnvironment motoEnvironment;
        try {
            // Class.forName plus newInstance needs the class on the classpath and a public
            // no-argument constructor; a missing class, a constructor failure or a failed cast all
            // land in the catch.
            motoEnvironment = (MotoEnvironment) Class.forName("com.motorola.android.storage.MotoEnvironment").newInstance();
        } catch (Throwable e) {
            // Any Throwable is logged at debug level and null is passed on to EmulatedStorage, so
            // get() still returns a storage object when the class is absent.
            logger.debug("ModelLibraryModule", "motorola specific environment could not be loaded", e);
            motoEnvironment = null;
        }
        EmulatedStorage emulatedStorage = new EmulatedStorage(logger, handsetStorageOther, context, compatItemE, motoEnvironment);
        CoreUtils.requireNonNullWith(emulatedStorage, "Cannot return null from a non-@Nullable @Provides method");
        return emulatedStorage;
    }
}
