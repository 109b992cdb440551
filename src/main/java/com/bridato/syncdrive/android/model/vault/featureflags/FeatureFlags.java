/*
 * Keeps two string-keyed tables of boolean flags: defaults, filled by loadDefaults and adjustable
 * through overrideDefault, and overrides, written by setOverride. isEnabled resolves a tag by
 * handing its default, or false, to the configuration, and never reads the overrides table;
 * getOverride is its only reader. Subclasses add defaults by extending loadDefaults, which the
 * constructor does not call.
 */
package com.bridato.syncdrive.android.model.vault.featureflags;

import com.bridato.syncdrive.android.model.configuration.ConfigProperties;

import java.util.Hashtable;

public abstract class FeatureFlags {

    protected final ConfigProperties configuration;
    protected final Hashtable<String, Boolean> defaults = new Hashtable();
    protected final Hashtable<String, Boolean> overrides = new Hashtable();

    public FeatureFlags(ConfigProperties configProperties) {
        configuration = configProperties;
    }

    /**
     * Example: after loadDefaults, isEnabled("searchByDate") passes false and isEnabled("logOut")
     * passes true to configuration.getBoolean, and an unknown tag passes false. A null tag throws
     * NullPointerException from Hashtable.get.
     */
    public Boolean isEnabled(String tag) {
        Boolean bool = defaults.get(tag);
        if (bool == null)
            bool = Boolean.FALSE;
        return configuration.getBoolean(tag, bool);
    }

    /**
     * Returns false both for a tag overridden to false and for a tag never overridden, so callers
     * cannot tell the two apart.
     */
    public Boolean getOverride(String tag) {
        Boolean bool = overrides.get(tag);
        if (bool == null)
            bool = Boolean.FALSE;
        return bool;
    }

    /**
     * Calling this again resets every listed key to the value here, undoing earlier
     * overrideDefault changes to those keys.
     */
    public void loadDefaults() {
        defaults.put("clientContactsDedupe", Boolean.TRUE);
        defaults.put("restoreTimeRange", Boolean.TRUE);
        defaults.put("restoreNoMMCounters", Boolean.TRUE);
        defaults.put("premiumCloudStorage", Boolean.TRUE);
        defaults.put("samlFeatureEnabled", Boolean.TRUE);
        defaults.put("imageEnrichment", Boolean.TRUE);
        defaults.put("clickAndDragSelection", Boolean.TRUE);
        defaults.put("allTabWithSectionsEnabled", Boolean.TRUE);
        defaults.put("allTabScrollingScrubberEnabled", Boolean.TRUE);
        defaults.put("allTabStickyHeaderEnabled", Boolean.TRUE);
        defaults.put("allTabStaggeredPatternEnabled", Boolean.TRUE);
        defaults.put("notificationManager", Boolean.TRUE);
        defaults.put("albumSortOptionEnabled", Boolean.TRUE);
        defaults.put("rcsMessages", Boolean.TRUE);
        defaults.put("abTestingEnabled", Boolean.TRUE);
        defaults.put("flashBack", Boolean.TRUE);
        defaults.put("flashBacksEnLargeThumbnailNotification", Boolean.TRUE);
        defaults.put("storiesEnLargeThumbnailNotification", Boolean.TRUE);
        defaults.put("showMyPrefix", Boolean.TRUE);
        defaults.put("showInAppFeedback", Boolean.TRUE);
        defaults.put("privacyPolicy", Boolean.TRUE);
        defaults.put("logOut", Boolean.TRUE);
        defaults.put("flashbacksConvertNumberToWord", Boolean.TRUE);
        defaults.put("network_android_2_0", Boolean.TRUE);
        defaults.put("refineBackupPaths", Boolean.TRUE);
        defaults.put("renameAlbum", Boolean.TRUE);
        defaults.put("castFromAssistant", Boolean.TRUE);
        defaults.put("searchFromAssistant", Boolean.TRUE);
        defaults.put("searchByDate", Boolean.FALSE);
        defaults.put("tagEventBackupCompleteBackground", Boolean.TRUE);
    }

    public void setOverride(String key, boolean value) {
        overrides.put(key, value);
    }

    /**
     * Only changes a default that is currently true. An absent key, or one that is false like
     * searchByDate, is left as is, so a default once set to false stays false until loadDefaults
     * runs again.
     */
    public void overrideDefault(String key, boolean value) {
        if (defaults.containsKey(key)) {
            Boolean defaultValue = defaults.get(key);
            if (defaultValue) {
                defaults.put(key, value);
            }
        }
    }
}
