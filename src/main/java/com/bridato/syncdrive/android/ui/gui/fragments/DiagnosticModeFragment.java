/*
 * Shows the app version screen and, when client logging is enabled, turns the logo into a hidden
 * trigger for a diagnostic logging session. Three taps inside a time window that opens at the
 * first tap start the session through ClientLoggingManager. After each earlier tap, a toast counts
 * down the taps still needed. Taps while a session is running only report that it is already
 * running.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import app.toast.ToastMaker;
import com.minonia.android.applogs.ClientLoggingManager;
import com.tracfone.simple.cloud.R;

public class DiagnosticModeFragment extends BaseFragment {
    ClientLoggingManager appLogs;

    private long lastTapTime;
    /**
     * 180000 ms is three minutes, counted from the tap that opened the window and not from the
     * latest tap.
     */
    private long tapWindowMillis = 180000L;
    /**
     * Because this is static, the countdown is shared by every instance of this fragment and
     * carries over when the fragment is re-created.
     */
    private static int tapCount = 3;

    protected ToastMaker toaster;

    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }
        final View rootView = inflater.inflate(R.layout.app_version, null);
        final ImageView connectLogo = (ImageView) rootView
                .findViewById(R.id.logo);

        if (appLogs.isLoggingEnabled()) {
            // Repeated taps on the logo within the time window start a diagnostic logging session
            connectLogo.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    long thisTapTime = System.currentTimeMillis();

                    // A new window opens on the very first tap or once the window has run out;
                    // later taps inside the window do not move lastTapTime.
                    if (0l == lastTapTime
                            || thisTapTime - lastTapTime > tapWindowMillis) {
                        lastTapTime = thisTapTime;
                        tapCount = 3;
                    }

                    boolean sessionRunning = appLogs.isSessionRunning();

                    // Trace from a fresh window: tap one resets to 3 and counts down to 2, tap two
                    // counts down to 1, and tap three finds 1, so it resets to 3 and starts the
                    // session.
                    if (1 == tapCount && false == sessionRunning) {
                        tapCount = 3;
                        appLogs.startSession();
                        toaster.makeToastResource(
                                R.string.toast_in_diagnostic_mode,
                                Toast.LENGTH_LONG).show();
                    } else if (false == sessionRunning) {
                        String text = getResources().getString(
                                R.string.toast_click_away_from_diagnostic_mode);
                        // Decrementing before the toast makes it show the taps still needed: 2
                        // after the first tap, 1 after the second.
                        tapCount--;
                        toaster.makeToastText(tapCount + " " + text,
                                Toast.LENGTH_SHORT).show();

                    } else {
                        toaster.makeToastResource(
                                R.string.toast_already_in_diagnostic_mode,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return rootView;
    }
}
