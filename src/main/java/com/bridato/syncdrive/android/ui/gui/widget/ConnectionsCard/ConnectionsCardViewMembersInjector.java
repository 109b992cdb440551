/*
 * Fills dependency fields on ConnectionsCardView and ConnectionsDataClassView by direct assignment
 * through static setters. Only ConnectionsCardView is handled by the instance form. The
 * constructor stores four Providers, and injectMembers pulls one value from each and assigns
 * apiConfigManager, bundleFactory, options and syncStatus in that order. The
 * ConnectionsDataClassView setters are not called inside this class, so whoever injects that view
 * must call them itself. Values taken from the Providers are stored without a null check.
 */
package com.bridato.syncdrive.android.ui.gui.widget.ConnectionsCard;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;

import app.compat.BundleFactory;
import app.options.Options;

public final class ConnectionsCardViewMembersInjector implements dagger.MembersInjector<ConnectionsCardView> {
    public static void injectConnectionsDataClassStore(ConnectionsDataClassView instance, PreferencesStore model) {
        // PreferencesStore goes into preferencesStore, and FileTypeHelper goes into fileTypeHelper.
        instance.preferencesStore = model;
    }
    public static void injectConnectionsDataClassDialogHelper(ConnectionsDataClassView instance, FileTypeHelper formatter) {
        instance.fileTypeHelper = formatter;
    }
    /**
     * Only ConnectionsCardView has an ApiConfigManager setter; no counterpart for
     * ConnectionsDataClassView is defined here.
     */
    public static void injectConnectionsCardApiConfigManager(ConnectionsCardView instance, ApiConfigManager apiConfigManager) {
        instance.apiConfigManager = apiConfigManager;
    }
    public static void injectConnectionsCardSessionCoordinator(ConnectionsCardView instance, BundleFactory sessionCoordinator) {
        // BundleFactory is stored in the field named bundleFactory, in both view classes.
        instance.bundleFactory = sessionCoordinator;
    }
    public static void injectConnectionsDataClassSessionCoordinator(ConnectionsDataClassView instance, BundleFactory sessionCoordinator) {
        instance.bundleFactory = sessionCoordinator;
    }
    public static void injectConnectionsCardRepository(ConnectionsCardView instance, Options options) {
        // Options is stored in the field named options, in both view classes.
        instance.options = options;
    }
    public static void injectConnectionsDataClassRepository(ConnectionsDataClassView instance, Options options) {
        instance.options = options;
    }
    /**
     * A SyncSettingsManager is stored in a field named syncStatus on both view classes.
     */
    public static void injectConnectionsCardSyncHelper(ConnectionsCardView instance, SyncSettingsManager syncStatus) {
        instance.syncStatus = syncStatus;
    }
    public static void injectConnectionsDataClassSyncHelper(ConnectionsDataClassView instance, SyncSettingsManager syncStatus) {
        instance.syncStatus = syncStatus;
    }

    /**
     * There is one Provider per field set by injectMembers, and there are none for the
     * ConnectionsDataClassView-only values, preferencesStore and fileTypeHelper.
     */
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<BundleFactory> bundleFactoryProvider;
    private final javax.inject.Provider<Options> optionsProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncStatusProvider;

    /**
     * Providers are only stored here; a null one surfaces as a NullPointerException at the first
     * injectMembers call, when get() is invoked on it.
     */
    public ConnectionsCardViewMembersInjector(javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider, javax.inject.Provider<BundleFactory> bundleFactoryProvider, javax.inject.Provider<Options> optionsProvider, javax.inject.Provider<SyncSettingsManager> syncStatusProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.optionsProvider = optionsProvider;
        this.syncStatusProvider = syncStatusProvider;
    }

    @Override
    public void injectMembers(ConnectionsCardView instance) {
        // Each get() runs once per call, so two injected cards may receive shared or distinct
        // objects depending on each Provider's scope.
        injectConnectionsCardApiConfigManager(instance, apiConfigManagerProvider.get());
        injectConnectionsCardSessionCoordinator(instance, bundleFactoryProvider.get());
        injectConnectionsCardRepository(instance, optionsProvider.get());
        injectConnectionsCardSyncHelper(instance, syncStatusProvider.get());
    }
}
