/*
 * Dagger factory that creates a new UiSearchDownloadAction on each get() from one provider per
 * constructor parameter, resolved at call time. The bundle helper and the cancel-all-downloads
 * task are passed on as providers, because the action's constructor takes Provider types for those
 * two. The rest are resolved with get() and passed as instances, and the looper provider supplies
 * the mainLooper argument.
 */
package app.di.provider;

import android.content.Context;
import android.os.Looper;

import com.bridato.syncdrive.android.model.actions.upload.UploadActionProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query.DescriptionQueryService;
import com.bridato.syncdrive.android.model.query.PlaylistQuery;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.util.CancelAllDownloadsTask;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mockable.java.lang.ThreadUtils;

import app.toast.ToastMaker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No caching: each get() resolves the providers again and builds a separate action.
 */
public final class UiSearchDownloadAction_Factory implements Factory<UiSearchDownloadAction> {

    /**
     * Field order follows the action constructor's parameter order, which get() relies on
     * positionally.
     */
    private final Provider<ToastMaker> toastMakerProvider;
    private final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
    /**
     * Handed over as a provider, so the action decides when to obtain an ItemBundleHelper.
     */
    private final Provider<ItemBundleHelper> bundleHelperProvider;
    private final Provider<UploadActionProvider> uploadActionProviderProvider;
    private final Provider<PlaylistQuery> playlistQueryProvider;
    private final Provider<DescriptionQueryService> descriptionQueryServiceProvider;
    /**
     * Supplies the NotificationController that the action's constructor names eventDispatcher.
     */
    private final Provider<NotificationController> notificationControllerProvider;
    private final Provider<DownloadQueue> downloadQueueProvider;
    private final Provider<Logger> loggerProvider;
    /**
     * Also handed over unresolved, matching the action's Provider<CancelAllDownloadsTask>
     * parameter.
     */
    private final Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider;
    /**
     * Supplies the LargeFileWarningDialogFactory that the action keeps as its intentFactory.
     */
    private final Provider<LargeFileWarningDialogFactory> factoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<Looper> looperProvider;

    /**
     * Stores references only; nothing is resolved until get() is called.
     */
    public UiSearchDownloadAction_Factory(Provider<ToastMaker> toastMakerProvider,
                                          Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider,
                                          Provider<ItemBundleHelper> bundleHelperProvider,
                                          Provider<UploadActionProvider> uploadActionProviderProvider, Provider<PlaylistQuery> playlistQueryProvider,
                                          Provider<DescriptionQueryService> descriptionQueryServiceProvider,
                                          Provider<NotificationController> notificationControllerProvider,
                                          Provider<DownloadQueue> downloadQueueProvider, Provider<Logger> loggerProvider,
                                          Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider,
                                          Provider<LargeFileWarningDialogFactory> factoryProvider, Provider<Context> contextProvider,
                                          Provider<ApiConfigManager> apiConfigManagerProvider, Provider<ThreadUtils> threadUtilsProvider,
                                          Provider<Looper> looperProvider) {
        this.toastMakerProvider = toastMakerProvider;
        this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
        this.bundleHelperProvider = bundleHelperProvider;
        this.uploadActionProviderProvider = uploadActionProviderProvider;
        this.playlistQueryProvider = playlistQueryProvider;
        this.descriptionQueryServiceProvider = descriptionQueryServiceProvider;
        this.notificationControllerProvider = notificationControllerProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.loggerProvider = loggerProvider;
        this.cancelAllDownloadsTaskProvider = cancelAllDownloadsTaskProvider;
        this.factoryProvider = factoryProvider;
        this.contextProvider = contextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.looperProvider = looperProvider;
    }

    @Override
    public UiSearchDownloadAction get() {
        // Each action keeps whatever the providers return at this moment; a provider that builds
        // new objects gives each action its own, while a scoped one hands every action the same
        // instance.
        return new UiSearchDownloadAction(toastMakerProvider.get(),
                downloadDescriptionItemHolderProvider.get(), bundleHelperProvider, uploadActionProviderProvider.get(),
                playlistQueryProvider.get(), descriptionQueryServiceProvider.get(), notificationControllerProvider.get(),
                downloadQueueProvider.get(), loggerProvider.get(), cancelAllDownloadsTaskProvider, factoryProvider.get(),
                contextProvider.get(), apiConfigManagerProvider.get(), threadUtilsProvider.get(), looperProvider.get());
    }
}
