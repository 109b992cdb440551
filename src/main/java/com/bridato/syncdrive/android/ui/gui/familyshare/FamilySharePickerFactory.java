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
    public FamilySharePickerFactory(javax.inject.Provider<ActivityLauncher> launcherProvider, javax.inject.Provider<FamilyShareConfirmationHelper> pickerParamsProvider, javax.inject.Provider<CopyToCloudDialog> inviteToCloudDialogProvider, javax.inject.Provider<Logger> logManagerProvider, javax.inject.Provider<FamilyShareSelectionListener> sdkProvider, javax.inject.Provider<FamilyShareSelector> managerProvider, javax.inject.Provider<ApiConfigManager> apiConfigProvider, javax.inject.Provider<EmptyHolder> utilsProvider, javax.inject.Provider<ConverterUtil> deviceInfoProvider, javax.inject.Provider<FamilyShareAnalytics> featureProvider, javax.inject.Provider<ToastMaker> settingsProvider, javax.inject.Provider<NetworkCheck> networkCheckProvider, javax.inject.Provider<FamilyShareErrorDialogUtil> handlerProvider, javax.inject.Provider<AltDispatcherProvider> trackerProvider) {
        this.launcherProvider = launcherProvider;
        this.pickerParamsProvider = pickerParamsProvider;
        this.inviteToCloudDialogProvider = inviteToCloudDialogProvider;
        this.logManagerProvider = logManagerProvider;
        this.sdkProvider = sdkProvider;
        this.managerProvider = managerProvider;
        this.apiConfigProvider = apiConfigProvider;
        this.utilsProvider = utilsProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.featureProvider = featureProvider;
        this.settingsProvider = settingsProvider;
        this.networkCheckProvider = networkCheckProvider;
        this.handlerProvider = handlerProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        return new FamilySharePicker(this.launcherProvider.get(), this.pickerParamsProvider.get(), this.inviteToCloudDialogProvider.get(), this.logManagerProvider.get(), this.sdkProvider.get(), this.managerProvider.get(), this.apiConfigProvider.get(), this.utilsProvider.get(), this.deviceInfoProvider.get(), this.featureProvider.get(), this.settingsProvider.get(), this.networkCheckProvider.get(), this.handlerProvider.get(), this.trackerProvider.get());
    }
}
