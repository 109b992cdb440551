/*
 * Turns the pause-reason bit mask into a status message for a transfer screen. getPauseText checks
 * the bits in a fixed order, and the first match picks the message. In most branches the message
 * starts with the backup-paused or the plain paused string, depending on the paused flag. The
 * battery case also posts the battery text update, whose body is the low-battery resume string.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.ApiEndpointProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.transport.DownloadQueue;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

public class WifiPauseProgressPresenter extends TransferProgressPresenter {

    public WifiPauseProgressPresenter(Logger log,
                                      Context context,
                                      ActivityLauncher2 finishPolicy,
                                      UploadQueue uploadQueue,
                                      DownloadQueue downloadQueue,
                                      ApiConfigManager apiConfigManager,
                                      Resources resources,
                                      DownloadDescriptionItemHolder transferThrottleConfig,
                                      ApiEndpointProvider intentActionProvider) {
        super(log, context, finishPolicy, uploadQueue, downloadQueue, apiConfigManager, resources, transferThrottleConfig, intentActionProvider);
    }

    @Override
    protected String getPauseText() {
        // Stays null when the mask is non-zero but has none of the checked bits, for example 0x8.
        // With several bits the earlier test wins: 0x102 yields the mobile text from the 0x2
        // branch and skips the battery update.
        String text = null;
        // pauseReasons is a bit mask; the first matching reason decides the text
        if ((pauseReasons & 0x11) != 0) {
            // Bits 0x1 and 0x10 share this branch; the paused flag chooses both the prefix and the
            // body string.
            final StringBuilder sb = new StringBuilder(resources.getString(paused ? R.string.backup_paused : R.string.paused));
            final int id = paused ? R.string.wifi_dialog_backup_paused_noconnection : R.string.wifi_dialog_paused_noconnection;
            text = sb.append(resources.getString(id)).toString();
        } else if ((pauseReasons & 0x800) != 0) {
            final StringBuilder sb = new StringBuilder(resources.getString(paused ? R.string.backup_paused : R.string.paused));
            text = sb.append(resources.getString(R.string.wifi_dialog_paused_connection_not_allowed)).toString();
        } else if ((pauseReasons & 0x2) != 0) {
            final StringBuilder sb = new StringBuilder(resources.getString(paused ? R.string.backup_paused : R.string.paused));
            final int id = paused ? R.string.wifi_dialog_backup_paused_tomobile_question : R.string.wifi_dialog_paused_tomobile_question;
            text = sb.append(resources.getString(id)).toString();
        } else if ((pauseReasons & 0x4) != 0) {
            // Unlike the other branches, this one always uses the plain paused prefix, whatever
            // the paused flag.
            final StringBuilder sb = new StringBuilder(resources.getString(R.string.paused));
            text = sb.append(resources.getString(R.string.wifi_dialog_wait_for_sign_in)).toString();
        } else if ((pauseReasons & 0x100) != 0) {
            final StringBuilder sb = new StringBuilder(resources.getString(paused ? R.string.backup_paused : R.string.paused));
            text = sb.append(resources.getString(R.string.wifi_dialog_paused_battery)).toString();
            // Only this branch has a side effect: it posts an update of the additional text with
            // the battery level.
            updateAdditionalTextBattery();
        } else if ((pauseReasons & 0x80) != 0) {
            final StringBuilder sb = new StringBuilder(resources.getString(paused ? R.string.backup_paused : R.string.paused));
            text = sb.append(resources.getString(R.string.wifi_dialog_paused_roaming)).toString();
        } else if ((pauseReasons & 0x200) != 0) {
            final String s = resources.getString(paused ? R.string.backup_paused : R.string.paused);
            // The limit is passed as a format argument, so a 5120 KB setting shows 5.
            final int mobileUploadLimitMb = getMobileUploadLimitMb();
            final StringBuilder sb = new StringBuilder(s)
                    .append(resources.getString(R.string.wifi_dialog_paused_mobile_upload_limit,
                        mobileUploadLimitMb));
            text = sb.toString();
        } else if ((pauseReasons & 0x400) != 0) {
            final StringBuilder sb = new StringBuilder(resources.getString(paused ? R.string.backup_paused : R.string.paused));
            text = sb.append(resources.getString(R.string.wifi_dialog_paused_service_unavailable)).toString();
        } else if (pauseReasons == 0) {
            // A zero mask gives the connecting text, and getPauseReasonDescription also posts the
            // additional-text clear in that case.
            text = resources.getString(R.string.wifi_notification_connecting);
        }
        return text;
    }

    @Override
    protected int getResumeBodyResId() {
        // Formatted with the battery percentage by updateAdditionalTextBattery.
        return R.string.low_battery_body_resume;
    }
}
