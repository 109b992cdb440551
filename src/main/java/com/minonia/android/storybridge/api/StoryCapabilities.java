package com.minonia.android.storybridge.api;

/**
 * Interface defining the capabilities and feature flags for the stories system.
 */
public interface StoryCapabilities {

    /**
     * Checks if synchronization is enabled.
     * @return true if sync is enabled, false otherwise.
     */
    boolean isSyncEnabled();

    /**
     * Checks if uploading is allowed.
     * @return true if upload is allowed, false otherwise.
     */
    boolean isUploadAllowed();

    /**
     * Checks if downloading is allowed.
     * @return true if download is allowed, false otherwise.
     */
    boolean isDownloadAllowed();

    /**
     * Checks if sharing is allowed.
     * @return true if sharing is allowed, false otherwise.
     */
    boolean isSharingAllowed();

    /**
     * Gets the maximum number of stories allowed.
     * @return The maximum story limit.
     */
    int getMaxStories();

    /**
     * Checks if offline mode is available.
     * @return true if offline is available, false otherwise.
     */
    boolean isOfflineAvailable();

    /**
     * Checks if auto-delete is enabled.
     * @return true if auto-delete is enabled, false otherwise.
     */
    boolean isAutoDeleteEnabled();

    /**
     * Checks if notifications are enabled.
     * @return true if notifications are enabled, false otherwise.
     */
    boolean isNotificationsEnabled();

    /**
     * Checks if private mode is enabled.
     * @return true if private mode is enabled, false otherwise.
     */
    boolean isPrivate();

    /**
     * Checks if the feature is locked.
     * @return true if the feature is locked, false otherwise.
     */
    boolean isLocked();
}
