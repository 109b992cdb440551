/*
 * Drives one upload of the print shop items and forwards its events to the hosting activity on the
 * given handler. start copies the items into a container bundle and runs the upload action with a
 * listener. The listener's callbacks post runnables, which act only while the controller is
 * started and not cancelled. cancel stops the action once, and every runnable posted after that
 * does nothing. The host passed in must be a PrintShopCloudActivity, since the runnables cast it.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.bridato.syncdrive.android.model.actions.ActionListener;
import com.bridato.syncdrive.android.model.actions.ActionRequest;
import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import com.bridato.syncdrive.android.model.actions.upload.UploadFileActionManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.tracfone.simple.cloud.R;

import app.di.provider.UploadFileNotificationAction;

import java.util.ArrayList;
import java.util.List;

public class UploadController
{
    private final UploadFileAction uploadAction;
    private final Handler handler;
    private final PrintShopHost view;
    private final List<DescriptionItem> items;
    /**
     * Together with stopped, marks the active window that isActive checks: start sets this flag
     * and cancel sets the other.
     */
    private boolean started;
    private boolean stopped;
    /**
     * Each callback only posts to the handler, so the host is called on the handler's thread;
     * canStartRequest and canCancelRequest both return false after posting.
     */
    private final ActionListener uploadListener = new ActionListener()
    {

        @Override
        public void onCountChanged(int contentCount)
        {
        }

        @Override
        public boolean canStartRequest(ActionRequest requestData)
        {
            handler.post(onSuccessRunnable);
            return false;
        }

        @Override
        public boolean canCancelRequest(ActionRequest requestData)
        {
            handler.post(onErrorRunnable);
            return false;
        }

        @Override
        public void onRequestProgress(ActionRequest requestData, int percentage)
        {
            // Every progress report posts a refresh, so the host updates its tracked state and
            // list once per report.
            handler.post(onFinishRunnable);
        }
    };


    private final Runnable onSuccessRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Runnables posted before cancel can still run after it; this check makes them do
            // nothing.
            if (isActive())
            {
                ((PrintShopCloudActivity) view).onSuccess();
            }
        }
    };

    private final Runnable onErrorRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (isActive())
            {
                ((PrintShopCloudActivity) view).showErrorDialog(R.string.error_in_the_overall_process);
            }
        }
    };

    private final Runnable onFinishRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (isActive())
            {
                PrintShopCloudActivity activity = (PrintShopCloudActivity) view;
                activity.trackUploadState();
                activity.refreshAdapter();
            }
        }
    };

    public UploadController(UploadFileActionManager actionManager, Context context, Handler handler, List<DescriptionItem> items, PrintShopHost view)
    {
        this.handler = handler;
        this.view = view;
        this.items = items;
        // The action is prepared at construction, so the getters and cancel can use it before
        // start.
        this.uploadAction = actionManager.prepareUploadAction(context, true);
    }

    private boolean isActive()
    {
        return started && !stopped;
    }

    public void cancel()
    {
        // Calling cancel before start, or a second time, does nothing.
        if (started && !stopped)
        {
            stopped = true;
            uploadAction.cancel();
        }
    }

    String getSourceUrl()
    {
        // Only the notification subtype carries a title; any other action gives an empty string.
        return uploadAction instanceof UploadFileNotificationAction ? ((UploadFileNotificationAction) uploadAction).getNotificationTitle() : "";
    }

    int getProgress()
    {
        return uploadAction.getUploadPercentage();
    }

    String getSourceName()
    {
        return uploadAction instanceof UploadFileNotificationAction ? ((UploadFileNotificationAction) uploadAction).getStatusText() : "";
    }

    public boolean isComplete()
    {
        return uploadAction.isUploadInProgress();
    }

    /**
     * Runs at most once successfully. The list is copied so later changes to items do not affect
     * this upload. If execute returns false, started stays false and a later call retries.
     */
    public boolean start()
    {
        if (!started)
        {
            final List<DescriptionItem> entries = new ArrayList<DescriptionItem>(items);
            DescriptionContainer<DescriptionItem> container = new DescriptionContainer<DescriptionItem>();
            container.setResultList(entries);
            Bundle bundle = new Bundle();
            // Flags sent to the upload action along with the item container: both error triggers
            // off, one-touch mode on, and not a sync.
            bundle.putBoolean("triggerConnectionError", false);
            bundle.putBoolean("triggerFileSizeError", false);
            bundle.putBoolean("one_touch_upload", true);
            bundle.putBoolean("sync_bundle", false);
            bundle.putSerializable("description_container", container);
            started = this.uploadAction.execute(bundle, uploadListener);
        }
        return started;
    }


    /**
     * Marker type for the host; it declares no methods, so the controller casts it to the activity
     * to call back.
     */
    public interface PrintShopHost
    {

    }
}
