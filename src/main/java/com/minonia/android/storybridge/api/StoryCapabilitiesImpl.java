package com.minonia.android.storybridge.api;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.tracfone.simple.cloud.R;

/**
 * The stories capabilities as the app's configuration sets them: each one is read from the
 * configuration when asked, so a configuration change applies at once. Transfers are allowed
 * unless the app runs in offline mode; the story limit is the app's stories count resource.
 */
public class StoryCapabilitiesImpl implements StoryCapabilities {

    private final ApiConfigManager apiConfigManager;
    private final Resources resources;

    public StoryCapabilitiesImpl(ApiConfigManager apiConfigManager, Resources resources) {
        this.apiConfigManager = apiConfigManager;
        this.resources = resources;
    }

    @Override
    public boolean isSyncEnabled() {
        return apiConfigManager.isStoriesEnabled();
    }

    @Override
    public boolean isUploadAllowed() {
        return !apiConfigManager.isOfflineMode();
    }

    @Override
    public boolean isDownloadAllowed() {
        return !apiConfigManager.isOfflineMode();
    }

    @Override
    public boolean isSharingAllowed() {
        return apiConfigManager.isStoriesFeatureEnabled();
    }

    @Override
    public int getMaxStories() {
        return resources.getInteger(R.integer.stories_sharalike_max_stories_count);
    }

    @Override
    public boolean isOfflineAvailable() {
        return apiConfigManager.isOfflineMode();
    }

    @Override
    public boolean isAutoDeleteEnabled() {
        return apiConfigManager.isFeatureEnabled("autoTrashCleaning");
    }

    @Override
    public boolean isNotificationsEnabled() {
        return apiConfigManager.isStoryNotificationEnabled();
    }

    @Override
    public boolean isPrivate() {
        return apiConfigManager.isPrivateFolderEnabled();
    }

    @Override
    public boolean isLocked() {
        return apiConfigManager.isRestrictedMode();
    }
}
