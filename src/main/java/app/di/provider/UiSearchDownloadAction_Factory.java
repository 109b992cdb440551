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
 * Dagger factory that builds a new UiSearchDownloadAction on each get(). No instance is cached.
 */
public final class UiSearchDownloadAction_Factory implements Factory<UiSearchDownloadAction> {

    /**
     * The field types decide what each field supplies. For example, analyticsProvider yields the
     * ToastMaker, applicationProvider the Logger and processorProvider the CancelAllDownloadsTask.
     */
    private final Provider<ToastMaker> analyticsProvider;
    private final Provider<DownloadDescriptionItemHolder> transferProvider;
    private final Provider<ItemBundleHelper> bundleHelperProvider;
    private final Provider<UploadActionProvider> actionsProvider;
    private final Provider<PlaylistQuery> mediaProvider;
    private final Provider<DescriptionQueryService> requestProvider;
    private final Provider<NotificationController> eventDispatcherProvider;
    private final Provider<DownloadQueue> downloadQueueProvider;
    private final Provider<Logger> applicationProvider;
    private final Provider<CancelAllDownloadsTask> processorProvider;
    private final Provider<LargeFileWarningDialogFactory> factoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ApiConfigManager> apiConfigManagerProvider;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<Looper> looperProvider;

    public UiSearchDownloadAction_Factory(Provider<ToastMaker> analyticsProvider,
                                          Provider<DownloadDescriptionItemHolder> transferProvider,
                                          Provider<ItemBundleHelper> bundleHelperProvider,
                                          Provider<UploadActionProvider> actionsProvider, Provider<PlaylistQuery> mediaProvider,
                                          Provider<DescriptionQueryService> requestProvider,
                                          Provider<NotificationController> eventDispatcherProvider,
                                          Provider<DownloadQueue> downloadQueueProvider, Provider<Logger> applicationProvider,
                                          Provider<CancelAllDownloadsTask> processorProvider,
                                          Provider<LargeFileWarningDialogFactory> factoryProvider, Provider<Context> contextProvider,
                                          Provider<ApiConfigManager> apiConfigManagerProvider, Provider<ThreadUtils> threadUtilsProvider,
                                          Provider<Looper> looperProvider) {
        this.analyticsProvider = analyticsProvider;
        this.transferProvider = transferProvider;
        this.bundleHelperProvider = bundleHelperProvider;
        this.actionsProvider = actionsProvider;
        this.mediaProvider = mediaProvider;
        this.requestProvider = requestProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
        this.downloadQueueProvider = downloadQueueProvider;
        this.applicationProvider = applicationProvider;
        this.processorProvider = processorProvider;
        this.factoryProvider = factoryProvider;
        this.contextProvider = contextProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.looperProvider = looperProvider;
    }

    @Override
    public UiSearchDownloadAction get() {
        // The bundle helper and cancel-all-downloads providers are passed on unresolved, so the
        // action obtains those itself. All other dependencies are resolved once per get().
        return new UiSearchDownloadAction(analyticsProvider.get(),
                transferProvider.get(), bundleHelperProvider, actionsProvider.get(),
                mediaProvider.get(), requestProvider.get(), eventDispatcherProvider.get(),
                downloadQueueProvider.get(), applicationProvider.get(), processorProvider, factoryProvider.get(),
                contextProvider.get(), apiConfigManagerProvider.get(), threadUtilsProvider.get(), looperProvider.get());
    }
}
