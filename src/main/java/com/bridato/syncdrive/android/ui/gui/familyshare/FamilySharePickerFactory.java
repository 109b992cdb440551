/*
 * Dagger factory for FamilySharePicker. It holds fourteen providers, and on each get() it resolves
 * every one of them once and passes the values positionally into a new FamilySharePicker. The
 * constructor only stores the providers, so no dependency is created until get() runs. Each call
 * yields a separate picker built from whatever each provider returns at that moment. Three of the
 * provided types are the ones built by the other factories in this package:
 * FamilyShareModelFactory, FamilyShareFactory and FamilyShareSettingsFactory.
 */
package com.bridato.syncdrive.android.ui.gui.familyshare;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.NetworkCheck;
import com.bridato.syncdrive.android.ui.util.EmptyHolder;
import com.minonia.android.familyshare.sdk.FamilyShareSelectionListener;
import com.minonia.android.features.familyshare.FamilyShareAnalytics;
import com.minonia.android.features.familyshare.FamilyShareSelector;
import com.minonia.android.logging.Logger;
import com.minonia.android.dispatchers.alt.AltDispatcherProvider;
import app.toast.ToastMaker;

public final class FamilySharePickerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ActivityLauncher> launcherProvider;
    /**
     * FamilyShareConfirmationHelper is the type FamilyShareModelFactory builds, with its fields
     * assigned after construction.
     */
    private final javax.inject.Provider<FamilyShareConfirmationHelper> familyShareConfirmationHelperProvider;
    /**
     * Named for invites but typed CopyToCloudDialog, the type FamilyShareFactory constructs.
     */
    private final javax.inject.Provider<CopyToCloudDialog> inviteToCloudDialogProvider;
    private final javax.inject.Provider<Logger> logManagerProvider;
    private final javax.inject.Provider<FamilyShareSelectionListener> familyShareSelectionListenerProvider;
    private final javax.inject.Provider<FamilyShareSelector> familyShareSelectorProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<EmptyHolder> emptyHolderProvider;
    private final javax.inject.Provider<ConverterUtil> converterUtilProvider;
    private final javax.inject.Provider<FamilyShareAnalytics> familyShareAnalyticsProvider;
    private final javax.inject.Provider<ToastMaker> toastMakerProvider;
    private final javax.inject.Provider<NetworkCheck> networkCheckProvider;
    /**
     * FamilyShareErrorDialogUtil is the type FamilyShareSettingsFactory builds.
     */
    private final javax.inject.Provider<FamilyShareErrorDialogUtil> familyShareErrorDialogUtilProvider;
    /**
     * Last constructor argument: an AltDispatcherProvider, itself wrapped in a Provider here.
     */
    private final javax.inject.Provider<AltDispatcherProvider> altDispatchersProvider;

    /**
     * Only stores references; no provider is called until get().
     */
    public FamilySharePickerFactory(javax.inject.Provider<ActivityLauncher> launcherProvider, javax.inject.Provider<FamilyShareConfirmationHelper> familyShareConfirmationHelperProvider, javax.inject.Provider<CopyToCloudDialog> inviteToCloudDialogProvider, javax.inject.Provider<Logger> logManagerProvider, javax.inject.Provider<FamilyShareSelectionListener> familyShareSelectionListenerProvider, javax.inject.Provider<FamilyShareSelector> familyShareSelectorProvider, javax.inject.Provider<ApiConfigManager> apiConfigProvider, javax.inject.Provider<EmptyHolder> emptyHolderProvider, javax.inject.Provider<ConverterUtil> converterUtilProvider, javax.inject.Provider<FamilyShareAnalytics> familyShareAnalyticsProvider, javax.inject.Provider<ToastMaker> toastMakerProvider, javax.inject.Provider<NetworkCheck> networkCheckProvider, javax.inject.Provider<FamilyShareErrorDialogUtil> familyShareErrorDialogUtilProvider, javax.inject.Provider<AltDispatcherProvider> altDispatchersProvider) {
        this.launcherProvider = launcherProvider;
        this.familyShareConfirmationHelperProvider = familyShareConfirmationHelperProvider;
        this.inviteToCloudDialogProvider = inviteToCloudDialogProvider;
        this.logManagerProvider = logManagerProvider;
        this.familyShareSelectionListenerProvider = familyShareSelectionListenerProvider;
        this.familyShareSelectorProvider = familyShareSelectorProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.emptyHolderProvider = emptyHolderProvider;
        this.converterUtilProvider = converterUtilProvider;
        this.familyShareAnalyticsProvider = familyShareAnalyticsProvider;
        this.toastMakerProvider = toastMakerProvider;
        this.networkCheckProvider = networkCheckProvider;
        this.familyShareErrorDialogUtilProvider = familyShareErrorDialogUtilProvider;
        this.altDispatchersProvider = altDispatchersProvider;
    }

    /**
     * Returns Object because the raw Factory interface is implemented, so callers must cast to
     * FamilySharePicker.
     */
    @Override
    public Object get() {
        // Providers are resolved left to right with one get() each. Any provider with side effects
        // therefore runs in this order on every call.
        return new FamilySharePicker(this.launcherProvider.get(), this.familyShareConfirmationHelperProvider.get(), this.inviteToCloudDialogProvider.get(), this.logManagerProvider.get(), this.familyShareSelectionListenerProvider.get(), this.familyShareSelectorProvider.get(), this.apiConfigProvider.get(), this.emptyHolderProvider.get(), this.converterUtilProvider.get(), this.familyShareAnalyticsProvider.get(), this.toastMakerProvider.get(), this.networkCheckProvider.get(), this.familyShareErrorDialogUtilProvider.get(), this.altDispatchersProvider.get());
    }
}
