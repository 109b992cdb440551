/*
 * Supplies paused-transfer texts, choosing restore or download wording from the inherited throttle
 * configuration. getPauseText starts from a paused headline and appends at most one reason, picked
 * from the inherited pauseReasons bit mask in a fixed priority order. A zero mask gives the
 * connecting text instead.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.content.res.Resources;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.ApiEndpointProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

public class PausedStatusTextProvider extends TransferProgressPresenter {
    public PausedStatusTextProvider(Logger log, Context context, ActivityLauncher2 activityLauncher,
                                    UploadQueue uploadQueue, DownloadQueue downloadQueue, ApiConfigManager configManager,
                                    Resources resources, DownloadDescriptionItemHolder transport, ApiEndpointProvider apiEndpointProvider) {
        super(log, context, activityLauncher, uploadQueue, downloadQueue, configManager, resources, transport, apiEndpointProvider);
    }

    @Override
    protected int getResumeBodyResId() {
        // An active throttle selects the restore wording, otherwise the download wording.
        // getPauseText picks its headline by the same test.
        return transferThrottleConfig.isActive() ? R.string.low_battery_body_resume_restore : R.string.low_battery_body_resume_download;
    }

    @Override
    protected String getPauseText() {
        String lastStatusReason;
        if (transferThrottleConfig.isActive()) {
            lastStatusReason = resources.getString(R.string.restore_paused);
        } else {
            lastStatusReason = resources.getString(R.string.download_paused);
        }
        // Because each test is an else-if, only the first matching bit counts. For pauseReasons
        // 0x102, bit 2 matches first, so the mobile question is appended and the battery branch
        // never runs. The 0x11 mask fires on either of its bits.
        if ((pauseReasons & 0x11) != 0) {
            lastStatusReason = CommonHelpers.appendResourceString(resources, R.string.wifi_dialog_paused_noconnection, CommonHelpers.newBuilder(lastStatusReason));
        } else if ((pauseReasons & 0x800) != 0) {
            lastStatusReason = CommonHelpers.appendResourceString(resources, R.string.wifi_dialog_paused_connection_not_allowed, CommonHelpers.newBuilder(lastStatusReason));
        } else if ((pauseReasons & 2) != 0) {
            lastStatusReason = CommonHelpers.appendResourceString(resources, R.string.wifi_dialog_paused_tomobile_question, CommonHelpers.newBuilder(lastStatusReason));
        } else if ((pauseReasons & 4) != 0) {
            lastStatusReason = CommonHelpers.appendResourceString(resources, R.string.wifi_dialog_wait_for_sign_in, CommonHelpers.newBuilder(lastStatusReason));
        } else if ((pauseReasons & 0x100) != 0) {
            lastStatusReason = CommonHelpers.appendResourceString(resources, R.string.wifi_dialog_paused_battery, CommonHelpers.newBuilder(lastStatusReason));
            // Only this branch refreshes the additional battery text.
            updateAdditionalTextBattery();
        } else if ((pauseReasons & 0x80) != 0) {
            lastStatusReason = CommonHelpers.appendResourceString(resources, R.string.wifi_dialog_paused_roaming, CommonHelpers.newBuilder(lastStatusReason));
        } else if ((pauseReasons & 0x400) != 0) {
            lastStatusReason = CommonHelpers.appendResourceString(resources, R.string.wifi_dialog_paused_service_unavailable,
                    CommonHelpers.newBuilder(lastStatusReason));
        } else if (pauseReasons == 0) {
            lastStatusReason = resources.getString(R.string.wifi_notification_connecting);
        } else {
            // A mask holding only untested bits, for example 0x08, returns null rather than the
            // headline.
            lastStatusReason = null;
        }
        return lastStatusReason;
    }
}
