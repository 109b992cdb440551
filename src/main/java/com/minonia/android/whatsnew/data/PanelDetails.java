/*
 * Holds the attributes of one what's new panel, each set once in the constructor and never changed
 * afterwards. Only title and description pass through the PlaceholderHelper, and they do so at
 * every call of their getters, while the other fields are returned exactly as stored.
 */
package com.minonia.android.whatsnew.data;

import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;

/**
 * One panel of the what's new list, as read from a paneldetails element. Title and description
 * are shown with the app's placeholders filled in; null attributes stay null.
 */
public class PanelDetails {
    private final String title;
    private final String description;
    private final String mediaType;
    private final String mediaResource;
    private final String featureFlag;
    private final String panelType;
    private final String panelName;
    /** Read with the other attributes; no caller uses it. */
    private final String extra;
    private final int minApiLevel;
    /**
     * Kept as a raw string, like upgradeUntil; nothing here parses or compares them, so callers
     * must interpret them.
     */
    private final String upgradeFrom;
    private final String upgradeUntil;
    /**
     * Must not be null when title or description is non-null, since their getters call it; it is
     * not touched for null text.
     */
    private final PlaceholderHelper helper;

    /**
     * Stores each argument as given, nulls included, in field order, with minApiLevel the only
     * int.
     */
    public PanelDetails(String title, String description, String mediaType, String mediaResource, String featureFlag,
                        String panelType, String panelName, String extra, int minApiLevel, String upgradeFrom,
                        String upgradeUntil, PlaceholderHelper helper) {
        this.title = title;
        this.description = description;
        this.mediaType = mediaType;
        this.mediaResource = mediaResource;
        this.featureFlag = featureFlag;
        this.panelType = panelType;
        this.panelName = panelName;
        this.extra = extra;
        this.minApiLevel = minApiLevel;
        this.upgradeFrom = upgradeFrom;
        this.upgradeUntil = upgradeUntil;
        this.helper = helper;
    }

    public String getTitle() {
        // No result is cached: each call runs the replacement again on the stored title, and a
        // null title skips the helper and returns null.
        return title == null ? null : helper.replaceAppLabel(title);
    }

    public String getDescription() {
        return description == null ? null : helper.replaceAppLabel(description);
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaResource() {
        return mediaResource;
    }

    public String getFeatureFlag() {
        return featureFlag;
    }

    public String getPanelType() {
        return panelType;
    }

    public String getPanelName() {
        return panelName;
    }

    public int getMinApiLevel() {
        return minApiLevel;
    }

    public String getUpgradeFrom() {
        return upgradeFrom;
    }

    public String getUpgradeUntil() {
        return upgradeUntil;
    }
}
