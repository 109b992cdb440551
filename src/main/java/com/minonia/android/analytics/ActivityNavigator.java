/*
 * Declares navigation calls for attaching an activity, opening or starting intents, handling back
 * presses and finishing a flow.
 */
package com.minonia.android.analytics;

import android.app.Activity;
import android.content.Intent;

public interface ActivityNavigator {
    void attach(Activity activity);
    void openIntent(Intent intent);
    void onBackPressed();
    void finishFlow();
    void startActivityFor(Activity activity, Intent intent);
}
