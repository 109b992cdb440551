/*
 * Turns settings changes into analytics. Per-data-class toggles go through
 * SignUpTierReporter.trackEvent. Other changes go to the AnalyticsService as one event carrying
 * every tracked setting, with untouched ones marked "No Change".
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.AnalyticsService;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;
import java.util.Map;

public class SettingsTracker {

    private final AnalyticsService eventReporter;
    private final SignUpTierReporter analytics;


    public SettingsTracker(AnalyticsService eventReporter, SignUpTierReporter analytics) {
        this.eventReporter = eventReporter;
        this.analytics = analytics;
    }

    /**
     * Returns a fresh HashMap on each call, so callers may change it; the casts in reportSetting
     * and reportSettings rely on it being a HashMap.
     */
    private static Map<String, String> defaultSettings() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("Back Up CallHistory", "No Change");
        map.put("Back Up Messages", "No Change");
        map.put("Back Up Videos", "No Change");
        map.put("Back Up Contacts", "No Change");
        map.put("Back Up Music", "No Change");
        map.put("Back Up Documents", "No Change");
        map.put("Back Up Photos", "No Change");
        map.put("When To Back Up", "No Change");
        map.put("How To Back Up", "No Change");
        map.put("Email Address", "No Change");
        return map;
    }

    /**
     * Null and unknown identifiers both map to the empty string, which reportSettingChanged treats
     * as nothing to report.
     */
    public String mapDataClassName(String dataClass) {
        if (dataClass == null) return "";
        switch (dataClass) {
            case "contacts.sync":
                return "Contacts";
            case "calllogs.sync":
                return "CallHistory";
            case "messages.sync":
                return "Messages";
            case "document.sync":
                return "Documents";
            case "music.sync":
                return "Music";
            case "videos.sync":
                return "Videos";
            case "photos.sync":
                return "Photos";
            default:
                return "";
        }
    }

    public void reportSettingChanged(String dataClass, boolean enabled) {
        // dataClass must be non-null here, because isEmpty() is called before the null-tolerant
        // mapping.
        if (dataClass.isEmpty()) return;
        String paramName = mapDataClassName(dataClass);
        if (paramName.isEmpty()) return;
        // For example, "photos.sync" with enabled true sends the name "Photos DataClass" and the
        // value "Enabled".
        String analyticsMgrName = String.format("%s DataClass", paramName);
        String status = enabled ? "Enabled" : "Disabled";
        analytics.trackEvent(analyticsMgrName , status);
    }

    public void reportSetting(String param, String status) {
        // A known key overwrites its "No Change" default, while an unknown key is added alongside
        // all ten defaults.
        Map<String, String> params = defaultSettings();
        ((HashMap<String, String>)params).put(param, status);
        eventReporter.trackEventWithParams(R.string.event_settings_modification, params);
    }

    public void reportSettings(Map<String, String> newParams) {
        // Entries in newParams override matching defaults, so the sent map always holds the ten
        // default keys plus any extra keys given.
        Map<String, String> params = defaultSettings();
        ((HashMap<String, String>)params).putAll(newParams);
        eventReporter.trackEventWithParams(R.string.event_settings_modification, params);
    }
}
