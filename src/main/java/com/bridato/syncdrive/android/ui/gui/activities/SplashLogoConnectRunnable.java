/*
 * Task run by the logo splash that moves on once it fires, unless the activity has already exited.
 * With a connected network it starts the connecting screen, passing the login state and the
 * get-content flag. Without one it opens a warning screen marked to exit the app and finishes the
 * splash.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.tracfone.simple.cloud.R;

import app.common.CommonHelpers;

class SplashLogoConnectRunnable implements Runnable {
    final SplashLogoActivity activity;

    SplashLogoConnectRunnable(SplashLogoActivity splashLogoActivity) {
        this.activity = splashLogoActivity;
    }

    @Override
    public void run() {
        this.activity.log.d(SplashLogoActivity.TAG, "startConnecting().runActivity.run(): %b", Boolean.valueOf(this.activity.getExited()));
        if (!this.activity.getExited()) {
            Intent intent;
            if (this.activity.mWifiStatusProvider.hasConnectedNetwork()) {
                intent = new Intent(this.activity, SplashConnectingActivity.class);
                String action = intent.getAction();
                intent.putExtra("user_login_already", this.activity.userLoggedIn);
                intent.putExtra("is_get_content_intent", this.activity.isGetContentIntent);
                // The intent was just built from a class with no action, so getAction returns null
                // and the default action from intentActivityManager is always used.
                action = "android.intent.action.MAIN".equals(action) || TextUtils.isEmpty(action) ? this.activity.intentActivityManager.getDefaultAction() : action;
                intent.setAction(action);
                this.activity.startActivity(intent);
                // Zero resource ids turn off the transition animation between the splashes.
                this.activity.overridePendingTransition(0, 0);
                this.activity.log.d(SplashLogoActivity.TAG, "Connecting activity set to start");
                return;
            }
            // No network: the warning bundle carries the title and body string ids plus DO_EXIT,
            // and a new task flag is set because the splash finishes right after.
            Bundle bundleWithTwoInts = CommonHelpers.bundleWithTwoInts("TITLE", R.string.no_internet_connectivity_title, "HEAD", R.string.no_internet_connectivity_body);
            bundleWithTwoInts.putBoolean("DO_EXIT", true);
            intent = new Intent(this.activity, WarningActivity.class);
            intent.putExtras(bundleWithTwoInts);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
