/*
 * Adds the Android feedback for a search-driven download to the model DownloadAction. The base
 * class decides what happens and calls the hooks here, which either show a toast or start the
 * large-file warning activity. Toasts go through showToast, which defers them to the main thread.
 * In the hooks that take it, the isCloudBrowse flag picks restore wording over download wording.
 */
package app.di.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.actions.DownloadAction;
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
import com.tracfone.simple.cloud.R;

import app.toast.ToastMaker;

import javax.inject.Provider;

/**
 * Keeps only the toaster and the warning-intent factory; every other dependency goes to the
 * superclass.
 */
public class UiSearchDownloadAction extends DownloadAction {

    private final ToastMaker toaster;
    /**
     * Builds the warning intent from a context and the reason string the base class reports.
     */
    private final LargeFileWarningDialogFactory intentFactory;

    /**
     * Instantiates a new search download action.
     *
     * @param toaster                        the toaster
     * @param transportManager               the download description item holder
     * @param bundleHelperProvider           the bundle helper provider
     * @param actionProvider                 the upload action provider
     * @param playlistQuery                  the playlist query
     * @param descriptionQueryService        the description query service
     * @param eventDispatcher                the notification controller
     * @param downloadQueue                  the download queue
     * @param logger                         the logger
     * @param cancelAllDownloadsTaskProvider the cancel all downloads task provider
     * @param intentFactory                  the intent factory
     * @param context                        the context
     * @param apiConfigManager               the api config manager
     * @param threadUtils                    the thread utils
     * @param mainLooper                     the main looper
     */
    public UiSearchDownloadAction(ToastMaker toaster, DownloadDescriptionItemHolder transportManager, Provider<ItemBundleHelper> bundleHelperProvider,
                                  UploadActionProvider actionProvider, PlaylistQuery playlistQuery, DescriptionQueryService descriptionQueryService,
                                  NotificationController eventDispatcher, DownloadQueue downloadQueue, Logger logger,
                                  Provider<CancelAllDownloadsTask> cancelAllDownloadsTaskProvider, LargeFileWarningDialogFactory intentFactory,
                                  Context context, ApiConfigManager apiConfigManager, ThreadUtils threadUtils, Looper mainLooper) {
        super(transportManager, bundleHelperProvider, actionProvider, playlistQuery,
                descriptionQueryService, eventDispatcher, downloadQueue, logger, cancelAllDownloadsTaskProvider,
                context, apiConfigManager, threadUtils, mainLooper);
        this.toaster = toaster;
        this.intentFactory = intentFactory;
    }

    /**
     * Maps the boolean to LENGTH_LONG or LENGTH_SHORT and defers the toast through
     * postToMainThread, since Android toasts are shown from the main thread.
     */
    void showToast(final int resId, final boolean longDuration) {
        postToMainThread(() -> toaster.makeToastResource(resId, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    @Override
    protected void onDownloadBlocked(String pause) {
        // The reason string from the base class is passed to the intent factory unchanged.
        final Intent intent = intentFactory.getWarningIntent(context, pause);
        // NEW_TASK lets a non-Activity context start the activity. CLEAR_TOP closes any activities
        // above an existing warning in the task, and NO_HISTORY keeps the warning out of the back
        // stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
    }

    @Override
    protected void onEmptySelection(final boolean isCloudBrowse) {
        // Cloud browsing selects the restore string, otherwise the download string; the toast is
        // always short.
        final int strResId = isCloudBrowse ? R.string.item_not_added_to_restore_toast : R.string.item_not_added_to_download_toast;
        showToast(strResId, false);
    }

    @Override
    protected void onDownloadStarted(boolean isCloudBrowse, boolean isMulti) {
        int msgId;
        // Four cases each pick their own string: restore multi, restore single, download multi and
        // download single.
        if (isCloudBrowse) {
            msgId = isMulti ? R.string.item_not_added_to_restore_toast : R.string.no_items_added_to_restore_toast;
        } else {
            msgId = isMulti ? R.string.item_not_added_to_download_toast : R.string.no_items_added_to_download_toast;
        }
        showToast(msgId, false);
    }

    @Override
    protected void onSyncStateChanged(final boolean isCloudBrowse) {
        // Short toast worded for restore or download by the same flag.
        showToast(isCloudBrowse ? R.string.no_items_to_restore_toast : R.string.no_items_to_download_toast, false);
    }

    @Override
    protected void onReset() {
        // The only long toast this class shows.
        showToast(R.string.preparing_search_download_toast, true);
    }

    @Override
    protected void onException(ModelException e) {
        // The exception is neither shown nor logged here; the user sees a fixed short error toast.
        showToast(R.string.preparing_search_download_error_toast, false);
    }
}
