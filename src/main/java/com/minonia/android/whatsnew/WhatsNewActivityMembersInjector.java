/*
 * Writes dependencies into a WhatsNewActivity through six static setters, one per field, each
 * taking the activity and the value. Sharing the package lets them assign the package-private
 * fields, and package access also covers the protected analytics field. The activity's seventh
 * field, adapter, has no setter because onCreate builds it.
 */
package com.minonia.android.whatsnew;

import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.accessibility.AccessibilityFeatureManager;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.whatsnew.data.WhatsNewManager;
import com.minonia.android.whatsnew.views.WhatsNewViewFactory;

import dagger.MembersInjector;

public final class WhatsNewActivityMembersInjector implements MembersInjector<WhatsNewActivity> {

    /**
     * These setters write package-private fields directly. onCreate reads settings, helper,
     * pagesProvider, whatsNewManager and accessibilityFeatureManager, and the listener reads analytics, so all must
     * be set before onCreate.
     */
    public static void setPageIndicator(WhatsNewActivity whatsNewActivity, AccessibilityFeatureManager pageIndicator) {
        // Despite the setter's name, the value lands in accessibilityFeatureManager, which
        // onCreate hands to the swiper control.
        whatsNewActivity.accessibilityFeatureManager = pageIndicator;
    }

    public static void setAnalytics(WhatsNewActivity whatsNewActivity, AnalyticsService analytics) {
        // Read by the listener's onPageSelected, which onCreate calls for page 0.
        whatsNewActivity.analytics = analytics;
    }

    public static void setSettings(WhatsNewActivity whatsNewActivity, PreferencesStore settings) {
        // Passed into the WhatsNewPanelLoader along with helper.
        whatsNewActivity.settings = settings;
    }

    public static void setHelper(WhatsNewActivity whatsNewActivity, PlaceholderHelper helper) {
        whatsNewActivity.helper = helper;
    }

    public static void setDisplayPrefs(WhatsNewActivity whatsNewActivity, WhatsNewManager displayPrefs) {
        // The manager whose setWhatsNewShown(false) runs on dismiss, action, back key and an empty
        // adapter.
        whatsNewActivity.whatsNewManager = displayPrefs;
    }

    public static void setPagesProvider(WhatsNewActivity whatsNewActivity, WhatsNewViewFactory pagesProvider) {
        // Given to the WhatsNewPagerAdapter constructor.
        whatsNewActivity.pagesProvider = pagesProvider;
    }

    @Override
    public void injectMembers(WhatsNewActivity whatsNewActivity) {

    }
}
