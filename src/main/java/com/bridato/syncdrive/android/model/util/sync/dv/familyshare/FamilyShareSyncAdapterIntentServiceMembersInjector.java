/*
 * Provides static setters that each store one dependency into a package-private field of
 * FamilyShareSyncAdapterIntentService. Several setter names differ from the field they fill, so
 * check the assignment rather than the name. No argument is checked, and a null is stored as
 * given. All setters must run before the service handles an intent, because onHandleIntent and
 * sendSyncBroadcast read these fields directly.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.familyshare;

import app.compat.BundleFactory;
import app.options.Options;
import app.permission.base.LocalBroadcastHelper;

import com.bridato.syncdrive.android.model.util.sync.vault.SyncJobFactory;
import com.bridato.syncdrive.android.model.util.sync.vault.provider.FamilyShareDatabase;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.cloudshare.api3.CloudShareProvider;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;

import javax.inject.Provider;

public final class FamilyShareSyncAdapterIntentServiceMembersInjector {
    public static void setLogger (FamilyShareSyncAdapterIntentService injectedInstance, Logger logger) {
        injectedInstance.log = logger;
    }

    public static void setSyncBuilderFactory (FamilyShareSyncAdapterIntentService injectedInstance, SyncJobFactory factory) {
        injectedInstance.syncBuilderFactory = factory;
    }

    public static void setUserAgentProvider (FamilyShareSyncAdapterIntentService injectedInstance, Provider<String> provider) {
        injectedInstance.userAgentProvider = provider;
    }

    /**
     * This setter fills the options field. sendSyncBroadcast throws when that field is still null.
     */
    public static void setIntentFactory (FamilyShareSyncAdapterIntentService injectedInstance, Options options) {
        injectedInstance.options = options;
    }

    /**
     * This fills localBroadcastHelper, which supplies the broadcast manager used for both sync
     * result broadcasts.
     */
    public static void setSyncManager(FamilyShareSyncAdapterIntentService injectedInstance, LocalBroadcastHelper broadcastHelper){
        injectedInstance.localBroadcastHelper = broadcastHelper;
    }

    /**
     * The provider stored here supplies the repository link, image URI and title that
     * onHandleIntent reads.
     */
    public static void setSessionInfo(FamilyShareSyncAdapterIntentService injectedInstance, CloudShareProvider provider){
        injectedInstance.cloudShareProvider = provider;
    }

    public static void setDatabaseHelper(FamilyShareSyncAdapterIntentService injectedInstance, FamilyShareDatabase helper){
        injectedInstance.databaseHelper = helper;
    }

    public static void setSettings(FamilyShareSyncAdapterIntentService injectedInstance, BundleFactory bundleFactory){
        injectedInstance.bundleFactory = bundleFactory;
    }

    public static void setDvApiProvider(FamilyShareSyncAdapterIntentService injectedInstance, Provider<DvApi> dvApiProvider){
        injectedInstance.dvApiProvider = dvApiProvider;
    }

    /**
     * The value is stored in atpAuthService.
     */
    public static void setCloudShareConfig(FamilyShareSyncAdapterIntentService injectedInstance, AtpAuthService cloudShareConfig){
        injectedInstance.atpAuthService = cloudShareConfig;
    }
}
