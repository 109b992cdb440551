/*
 * Turns swiper-control events into actions on one WhatsNewActivity, reading its log,
 * whatsNewManager, adapter and analytics fields directly. onDismiss and onAction both log a
 * message, clear the shown flag and finish the activity. onPageSelected records a panel-displayed
 * analytics event keyed by the panel's name.
 */
package com.minonia.android.whatsnew;

import com.tracfone.simple.cloud.R;

import java.util.HashMap;

class WhatsNewActivityListener implements com.minonia.android.whatsnew.views.events.WhatsNewListener {
    final WhatsNewActivity activity;
    
    WhatsNewActivityListener(WhatsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.log.d("WhatsNewActivity", "onDismiss pressed, setting DisplayWhatsNew to false");
        this.activity.whatsNewManager.setWhatsNewShown(false);
        this.activity.finish();
    }

    @Override
    public void onPageSelected(int page) {
        HashMap<String, String> params = new HashMap<>();
        // A new map is built on each call with the single key "Panel Title", whose value the
        // adapter supplies for the selected index.
        params.put("Panel Title", this.activity.adapter.getPanelName(page));
        this.activity.analytics.trackEventWithParams(R.string.event_whats_new_panel_displayed, params);
    }

    @Override
    public void onAction() {
        this.activity.log.d("WhatsNewActivity", "onDone pressed, setting DisplayWhatsNew to false");
        this.activity.whatsNewManager.setWhatsNewShown(false);
        this.activity.finish();
    }
}
