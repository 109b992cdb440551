package com.minonia.auth.wl.activities;

import android.view.View;

class ProgressVisibilityRunnable implements Runnable {
    final AuthWebUiActivity activity;
    final int progress;

    ProgressVisibilityRunnable(AuthWebUiActivity activity, int progress){
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // 100 hides the bar, and any other value makes it visible. This runs through
        // runOnUiThread because it touches a view.
        activity.progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
        activity.logger.d("AuthWebUiActivity", "handleProgressChanged: %d", new Object[]{progress});
    }
}
