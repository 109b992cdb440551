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

/**
 * Holds fourteen providers and builds a new FamilySharePicker on each get().
 */
public final class FamilySharePickerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ActivityLauncher> launcherProvider;
    private final javax.inject.Provider<FamilyShareConfirmationHelper> pickerParamsProvider;
    private final javax.inject.Provider<CopyToCloudDialog> inviteToCloudDialogProvider;
    private final javax.inject.Provider<Logger> logManagerProvider;
    private final javax.inject.Provider<FamilyShareSelectionListener> sdkProvider;
    private final javax.inject.Provider<FamilyShareSelector> managerProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigProvider;
    private final javax.inject.Provider<EmptyHolder> utilsProvider;
    private final javax.inject.Provider<ConverterUtil> deviceInfoProvider;
    private final javax.inject.Provider<FamilyShareAnalytics> featureProvider;
    private final javax.inject.Provider<ToastMaker> settingsProvider;
    private final javax.inject.Provider<NetworkCheck> networkCheckProvider;
    private final javax.inject.Provider<FamilyShareErrorDialogUtil> handlerProvider;
    private final javax.inject.Provider<AltDispatcherProvider> trackerProvider;

    /**
     * The providers are stored one-to-one and passed to FamilySharePicker in this same order.
     * Adding or reordering a parameter means changing both places, and the picker's constructor as
     * well.
     */
    public FamilySharePickerFactory(javax.inject.Provider<ActivityLauncher> provider, javax.inject.Provider<FamilyShareConfirmationHelper> provider2, javax.inject.Provider<CopyToCloudDialog> provider3, javax.inject.Provider<Logger> provider4, javax.inject.Provider<FamilyShareSelectionListener> provider5, javax.inject.Provider<FamilyShareSelector> provider6, javax.inject.Provider<ApiConfigManager> provider7, javax.inject.Provider<EmptyHolder> provider8, javax.inject.Provider<ConverterUtil> provider9, javax.inject.Provider<FamilyShareAnalytics> provider10, javax.inject.Provider<ToastMaker> provider11, javax.inject.Provider<NetworkCheck> provider12, javax.inject.Provider<FamilyShareErrorDialogUtil> provider13, javax.inject.Provider<AltDispatcherProvider> trackerProvider) {
        this.launcherProvider = provider;
        this.pickerParamsProvider = provider2;
        this.inviteToCloudDialogProvider = provider3;
        this.logManagerProvider = provider4;
        this.sdkProvider = provider5;
        this.managerProvider = provider6;
        this.apiConfigProvider = provider7;
        this.utilsProvider = provider8;
        this.deviceInfoProvider = provider9;
        this.featureProvider = provider10;
        this.settingsProvider = provider11;
        this.networkCheckProvider = provider12;
        this.handlerProvider = provider13;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        return new FamilySharePicker(this.launcherProvider.get(), this.pickerParamsProvider.get(), this.inviteToCloudDialogProvider.get(), this.logManagerProvider.get(), this.sdkProvider.get(), this.managerProvider.get(), this.apiConfigProvider.get(), this.utilsProvider.get(), this.deviceInfoProvider.get(), this.featureProvider.get(), this.settingsProvider.get(), this.networkCheckProvider.get(), this.handlerProvider.get(), this.trackerProvider.get());
    }
}
