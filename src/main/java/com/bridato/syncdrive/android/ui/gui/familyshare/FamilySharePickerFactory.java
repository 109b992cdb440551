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
public final class FamilySharePickerFactory implements e.b.d_2 {
    private final f.a.a<ActivityLauncher> launcherProvider;
    private final f.a.a<FamilyShareModel> pickerParamsProvider;
    private final f.a.a<InviteToCloudDialog> inviteToCloudDialogProvider;
    private final f.a.a<Logger> logManagerProvider;
    private final f.a.a<FamilyShareSelectionListener> sdkProvider;
    private final f.a.a<FamilyShareSelector> managerProvider;
    private final f.a.a<ApiConfigManager> apiConfigProvider;
    private final f.a.a<EmptyHolder> utilsProvider;
    private final f.a.a<ConverterUtil> deviceInfoProvider;
    private final f.a.a<FamilyShareAnalytics> featureProvider;
    private final f.a.a<ToastMaker> settingsProvider;
    private final f.a.a<NetworkCheck> networkCheckProvider;
    private final f.a.a<FamilyShareSettings> handlerProvider;
    private final f.a.a<AltDispatcherProvider> trackerProvider;

    /**
     * The providers are stored one-to-one and passed to FamilySharePicker in this same order.
     * Adding or reordering a parameter means changing both places, and the picker's constructor as
     * well.
     */
    public FamilySharePickerFactory(f.a.a<ActivityLauncher> provider, f.a.a<FamilyShareModel> provider2, f.a.a<InviteToCloudDialog> provider3, f.a.a<Logger> provider4, f.a.a<FamilyShareSelectionListener> provider5, f.a.a<FamilyShareSelector> provider6, f.a.a<ApiConfigManager> provider7, f.a.a<EmptyHolder> provider8, f.a.a<ConverterUtil> provider9, f.a.a<FamilyShareAnalytics> provider10, f.a.a<ToastMaker> provider11, f.a.a<NetworkCheck> provider12, f.a.a<FamilyShareSettings> provider13, f.a.a<AltDispatcherProvider> trackerProvider) {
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
