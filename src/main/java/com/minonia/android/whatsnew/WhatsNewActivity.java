/*
 * Shows a paged series of panels in a swiper control and clears the shown flag once the user
 * leaves it. onCreate sets the orientation and hides the action bar, then builds a
 * WhatsNewPagerAdapter from a WhatsNewPanelLoader and the injected view factory. When there are no
 * pages it clears the flag and finishes at once; otherwise it wires the adapter, a
 * WhatsNewActivityListener and the accessibility manager into the control. Dismiss, action and the
 * back key each call setWhatsNewShown(false) and then finish.
 */
package com.minonia.android.whatsnew;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.whatsnew.data.WhatsNewManager;
import com.minonia.android.whatsnew.data.WhatsNewPanelLoader;
import com.minonia.android.whatsnew.views.SwiperControl;
import com.minonia.android.whatsnew.views.WhatsNewViewFactory;
import com.minonia.android.whatsnew.views.adapters.WhatsNewPagerAdapter;
import com.tracfone.simple.cloud.R;

public class WhatsNewActivity extends BaseActivity {
    protected AnalyticsService analytics;
    PreferencesStore settings;
    PlaceholderHelper helper;
    AccessibilityFeatureManager accessibilityFeatureManager;
    WhatsNewManager whatsNewManager;
    WhatsNewViewFactory pagesProvider;
    /**
     * Built in onCreate rather than injected; onResume and the listener both read it.
     */
    WhatsNewPagerAdapter adapter;

    public WhatsNewActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When getExited is true, the method returns right after super.onCreate, before any view
        // or adapter is built.
        if (this.getExited()) {
            return;
        } else {
            // Tablets follow the sensor; other devices are locked to portrait.
            if (this.showTabletUI()) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            if (this.getSupportActionBar() != null) {
                // Feature id 1 is Window.FEATURE_NO_TITLE. It is requested here because window
                // features must be requested before setContentView runs below.
                this.supportRequestWindowFeature(1);
                this.getSupportActionBar().hide();
            }

            this.setContentView(R.layout.whats_new_activity, false);
            Context context = this.getApplicationContext();
            // The loader takes the application resources, the inherited mApiConfigManager and log,
            // and the injected settings and helper, so all of these must be set by this point.
            this.adapter = new WhatsNewPagerAdapter(context, new WhatsNewPanelLoader(this.getApplicationContext().getResources(), this.mApiConfigManager, this.settings, this.log, this.helper), this.pagesProvider);
            // An empty adapter means there are no panels, so the flag is cleared and the activity
            // closes without touching the swiper control.
            if (this.adapter.getCount() == 0) {
                this.whatsNewManager.setWhatsNewShown(false);
                this.finish();
            } else {
                SwiperControl control = this.findViewById(R.id.swiper_control);
                control.setAdapter(this.adapter);
                WhatsNewActivityListener listener = new WhatsNewActivityListener(this);
                control.setListener(listener);
                control.setAccessibilityHelper(this.accessibilityFeatureManager);
                // Calling the listener by hand logs the panel-displayed event for the first panel
                // as soon as the screen is set up.
                listener.onPageSelected(0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key clears the flag and finishes instead of using the default back handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.whatsNewManager.setWhatsNewShown(false);
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the analytics session started in onResume, so sessions are paired with the
        // foreground periods.
        this.analyticsSessionStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the pages each time the activity returns to the foreground, before the
        // analytics session starts.
        this.adapter.notifyDataSetChanged();
        this.analyticsSessionStart();
    }
}
