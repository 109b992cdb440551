/*
 * Reads panel definitions from an XML resource and keeps only those that suit this device and this
 * install. loadPanels walks the parser, builds a PanelDetails from each paneldetails element's
 * styled attributes and hands it to addPanelIfValid. That method runs required-field, media type,
 * feature flag, panel type, API level, duplicate name and version range checks in turn, and
 * appends each survivor to the shared panels list. isVersionApplicable compares the stored
 * upgraded-from version with a panel's bounds. Callers read the result by index through
 * getPanelCount and getPanel after loading.
 */
package com.minonia.android.whatsnew.data;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.util.Xml;

import app.common.CommonHelpers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.whatsnew.WhatsNewAttributes;
import com.tracfone.simple.cloud.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParserException;

public class WhatsNewPanelLoader {
    private ApiConfigManager apiConfig;
    private PreferencesStore preferencesStore;
    private Logger logger;
    /**
     * Accepted panels in the order they passed the checks. This is also the list searched for
     * duplicate names, so an earlier panel wins over a later one with the same name.
     */
    private ArrayList<PanelDetails> panels = new ArrayList<>();
    private Resources resources;
    private PlaceholderHelper placeholderHelper;

    public WhatsNewPanelLoader(Resources resources, ApiConfigManager apiConfigManager, PreferencesStore preferencesStore, Logger logger, PlaceholderHelper placeholderHelper) {
        this.resources = resources;
        this.apiConfig = apiConfigManager;
        this.preferencesStore = preferencesStore;
        this.logger = logger;
        this.placeholderHelper = placeholderHelper;
    }

    /**
     * Returns true and appends the panel only when every check passes; the first failing check
     * logs why and returns false. A null panelType means the panel is shown to everyone, and a
     * minApiLevel of zero or less sets no limit.
     */
    protected boolean addPanelIfValid(PanelDetails panelDetails) {
        boolean hasRequired = panelDetails.getTitle() != null && panelDetails.getDescription() != null && panelDetails.getMediaResource() != null;
        String mediaType = panelDetails.getMediaType();
        // The media type must be video or image, ignoring case; any other or null value rejects
        // the panel even when title, description and media resource are all present.
        if (mediaType == null || !("video".equalsIgnoreCase(mediaType) || "image".equalsIgnoreCase(mediaType))) {
            hasRequired = false;
        }
        if (!hasRequired) {
            this.logger.debug("WhatsNewResource", "One or more required attributes in PanelDetails not present, not adding panelDetails to list", new Object[0]);
            return false;
        }
        String featureFlag = panelDetails.getFeatureFlag();
        // Only a named flag is looked up, so a panel without one skips this check.
        if (featureFlag != null && !this.apiConfig.getFeatureFlagByName(featureFlag)) {
            this.logger.debug("WhatsNewResource", "Feature flag present in PanelDetails, but not enabled, not adding panelDetails to list", new Object[0]);
            return false;
        }
        String panelType = panelDetails.getPanelType();
        if (panelType != null) {
            if ("all".equalsIgnoreCase(panelType) || "new".equalsIgnoreCase(panelType) || "upgrade".equalsIgnoreCase(panelType)) {
                // An empty upgraded-from name marks a fresh install. A new-user panel is dropped
                // for anyone with a recorded previous version, and an upgrade panel is dropped for
                // fresh installs. An all panel passes this block unchanged.
                if ("new".equalsIgnoreCase(panelType) && !"".equalsIgnoreCase(this.preferencesStore.getString("app_upgraded_from_name"))) {
                    this.logger.debug("WhatsNewResource", "Found panel for new user only, but client has been upgraded, not adding panelDetails to list", new Object[0]);
                    return false;
                } else if ("new".equalsIgnoreCase(panelType) && this.preferencesStore.getBoolean("app_upgraded_from_same_level")) {
                    this.logger.debug("WhatsNewResource", "Found panel for new user only, but client has been upgraded from from same level ex: 16.2 to 16.3, not adding panelDetails to list", new Object[0]);
                    return false;
                } else if ("upgrade".equalsIgnoreCase(panelType) && "".equalsIgnoreCase(this.preferencesStore.getString("app_upgraded_from_name"))) {
                    this.logger.debug("WhatsNewResource", "Found panel for upgraded existing users only, but if new user not adding panelDetails to list", new Object[0]);
                    return false;
                }
            } else {
                this.logger.debug("WhatsNewResource", "Unexpected paneltype value present in PanelDetails, not adding panelDetails to list", new Object[0]);
                return false;
            }
        }
        int minApiLevel = panelDetails.getMinApiLevel();
        if (minApiLevel > 0 && Build.VERSION.SDK_INT < minApiLevel) {
            this.logger.debug("WhatsNewResource", "Found panel that requires a higher API level (%d) than current one (%d), not adding panelDetails to list", Integer.valueOf(minApiLevel), Integer.valueOf(Build.VERSION.SDK_INT));
            return false;
        }
        // Names are compared, ignoring case, only with panels already accepted. A panel with no
        // name is never treated as a duplicate, and accepted unnamed panels never match.
        if (panelDetails.getPanelName() != null) {
            String panelName = panelDetails.getPanelName();
            boolean duplicate = false;
            Iterator<PanelDetails> it = this.panels.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (panelName.equalsIgnoreCase(it.next().getPanelName())) {
                        duplicate = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (duplicate) {
                this.logger.debug("WhatsNewResource", "Found panel with the same panelName as an existing Panel. not adding panelDetails to list", new Object[0]);
                return false;
            }
        }
        String upgradeFrom = panelDetails.getUpgradeFrom();
        this.logger.debug("WhatsNewResource", CommonHelpers.concatStrings("upgradeFrom=", upgradeFrom), new Object[0]);
        // Both bounds go through isVersionApplicable, which returns false when the upgraded-from
        // name is empty. A panel carrying either bound is therefore never shown on a fresh
        // install.
        if (upgradeFrom != null && !isVersionApplicable(upgradeFrom, false)) {
            this.logger.debug("WhatsNewResource", "upgradeFrom false", new Object[0]);
            return false;
        }
        String upgradeUntil = panelDetails.getUpgradeUntil();
        this.logger.debug("WhatsNewResource", CommonHelpers.concatStrings("upgradeUntil=", upgradeUntil), new Object[0]);
        if (upgradeUntil != null && !isVersionApplicable(upgradeUntil, true)) {
            this.logger.debug("WhatsNewResource", "upgradeUntil false", new Object[0]);
            return false;
        }
        this.panels.add(panelDetails);
        return true;
    }

    // Compares the major and minor parts of the upgraded-from version with the given version
    protected boolean isVersionApplicable(String version, boolean isUntil) {
        if (version == null) {
            return false;
        }
        this.logger.debug("WhatsNewResource", CommonHelpers.concatStrings("checkUpgradeFrom versions :", version), new Object[0]);
        String upgradedFrom = this.preferencesStore.getString("app_upgraded_from_name");
        this.logger.debug("WhatsNewResource", CommonHelpers.concatStrings("upgrade from :", upgradedFrom), new Object[0]);
        // An unknown previous version is treated as 14.3, so the range check still runs.
        if ("unknown".equalsIgnoreCase(upgradedFrom)) {
            upgradedFrom = "14.3";
        }
        String[] upgradedParts = upgradedFrom.split("\\.");
        String[] versionParts = version.split("\\.");
        // Both strings need at least a major and a minor part; anything shorter, including an
        // empty upgraded-from name, makes the panel not applicable. Parts beyond the second are
        // ignored, so 16.2.5 compares as 16.2.
        if (2 <= upgradedParts.length && 2 <= versionParts.length && !"".equalsIgnoreCase(upgradedFrom)) {
            try {
                int fromMajor = Integer.parseInt(upgradedParts[0]);
                int fromMinor = Integer.parseInt(upgradedParts[1]);
                int versionMajor = Integer.parseInt(versionParts[0]);
                int versionMinor = Integer.parseInt(versionParts[1]);
                // Worked example with upgraded-from 16.2. For upgradeFrom 16.3, 2 >= 3 fails and
                // the majors are equal, so the result is false. For upgradeUntil 16.3, 3 >= 2
                // gives true. For upgradeUntil 17.0 the majors decide: 17 > 16 gives true. Both
                // bounds are inclusive.
                if (fromMajor == versionMajor) {
                    if (isUntil) {
                        if (versionMinor >= fromMinor) {
                            return true;
                        }
                    } else if (fromMinor >= versionMinor) {
                        return true;
                    }
                }
                return isUntil ? versionMajor > fromMajor : fromMajor > versionMajor;
            } catch (NumberFormatException e) {
                this.logger.debug("WhatsNewResource", "checkUpgradeFrom :" + e, new Object[0]);
            }
        }
        return false;
    }

    public int getPanelCount() {
        return this.panels.size();
    }

    /**
     * Valid indexes run from 0 to getPanelCount minus one; anything else fails in the list itself.
     */
    public PanelDetails getPanel(int i) {
        return this.panels.get(i);
    }

    /**
     * Each call appends to the list already held, so on a repeated pass the named panels loaded
     * earlier are rejected as duplicates.
     */
    public void loadPanels() {
        try (XmlResourceParser xml = this.resources.getXml(R.xml.whats_new_panels)) {
            // In XmlPullParser, event type 1 is END_DOCUMENT and 2 is START_TAG, so the loop
            // visits every opening tag until the document ends.
            for (int eventType = xml.getEventType(); 1 != eventType; eventType = xml.next()) {
                if (2 == eventType && "paneldetails".equalsIgnoreCase(xml.getName())) {
                    // Attributes of the current element are resolved against
                    // WhatsNewAttributes.ATTRS, and the numeric arguments below index into that
                    // array. The int read at index 4 falls back to 0 when absent.
                    TypedArray obtainAttributes = this.resources.obtainAttributes(Xml.asAttributeSet(xml), WhatsNewAttributes.ATTRS);
                    addPanelIfValid(new PanelDetails(obtainAttributes.getString(5), obtainAttributes.getString(6), obtainAttributes.getString(0), obtainAttributes.getString(2), obtainAttributes.getString(3), obtainAttributes.getString(7), obtainAttributes.getString(10), obtainAttributes.getString(1), obtainAttributes.getInt(4, 0), obtainAttributes.getString(8), obtainAttributes.getString(9), this.placeholderHelper));
                    // The TypedArray is recycled only after all of its values have been read into
                    // the PanelDetails constructor call.
                    obtainAttributes.recycle();
                }
            }
        } catch (IOException | XmlPullParserException e) {
            // Parse failures reach the caller as an unchecked exception; the pager adapter's
            // constructor is one such caller.
            throw new RuntimeException("failed to load whats new panel list", e);
        }
    }
}
