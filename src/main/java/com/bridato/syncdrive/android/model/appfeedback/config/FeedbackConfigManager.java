/*
 * Applies feedback-related config changes through a cached ConfigStore. Most mutators follow one
 * read-modify-write path: read the Config, change it with chained setters, stamp lastUpdateTime
 * with the current time, then saveConfig. Through CachedConfigStore, that save also drops the
 * cache so the next read reloads. setRatingScreenState and setReAuthRequired save only when the
 * value actually changes. The other mutators always save.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import com.bridato.syncdrive.android.model.appfeedback.FeedbackDeviceInfo;

import java.util.Map;

/**
 * The class is responsible for high-level manipulation with config data.
 */

public class FeedbackConfigManager {

    private final ConfigStore configStore;
    private final FeedbackDeviceInfo appVersionSource;

    public FeedbackConfigManager(FeedbackDeviceInfo versionSource,
                                 CachedConfigStore configStoreCache) {
        this.appVersionSource = versionSource;
        // The constructor demands a CachedConfigStore, so every read and write here goes through
        // its caching.
        this.configStore = configStoreCache;
    }

    public void updateValues(Map<String, String> newValues) {
        // Bulk updates go straight to the store without setting lastUpdateTime.
        configStore.updateConfigValues(newValues);
    }

    public Config getConfig() {
        return configStore.getConfig();
    }

    public void clearFeedbackMessage() {
        final Config config = getConfig()
                .removeFeedbackMessageToResend()
                .setLastUpdateTime(System.currentTimeMillis());
        configStore.saveConfig(config);
    }

    public void setFeedbackMessage(String feedback) {
        final Config config = getConfig().setFeedbackMessageToResend(feedback).setLastUpdateTime(System.currentTimeMillis());
        configStore.saveConfig(config);
    }

    public void updateRatedState(boolean rated) {
        Config config = getConfig();
        if (rated) {
            config.setHasRated(true);
            // When rated, the appVersionWhenLastRated key receives the value returned by
            // getDeviceToken; when unrated it is set to "".
            config.setAppVersionWhenLastRated(appVersionSource.getDeviceToken());
        } else {
            config.setHasRated(false);
            config.setAppVersionWhenLastRated("");
        }

        config.setLastUpdateTime(System.currentTimeMillis());
        configStore.saveConfig(config);
    }

    public void setRatingLogic(String ratingLogic) {
        final Config config = getConfig().setRatingLogic(ratingLogic).setLastUpdateTime(System.currentTimeMillis());
        configStore.saveConfig(config);
    }

    public void setRatingScreenState(Config.RatingScreenState state) {
        Config util = getConfig();
        // Equal states cause no write and no new timestamp.
        if (util.getRatingScreenState() != state) {
            util.setRatingScreenState(state).setLastUpdateTime(System.currentTimeMillis());
            configStore.saveConfig(util);
        }
    }

    public void setReAuthRequired(boolean reAuthRequired) {
        Config util = getConfig();
        // A missing key reads as false, so requesting false on a config without this key saves
        // nothing.
        if (util.isReAuthRequired() != reAuthRequired) {
            util.setReAuthRequired(reAuthRequired).setLastUpdateTime(System.currentTimeMillis());
            configStore.saveConfig(util);
        }
    }

    public void setTaskQueueFileDeleted(boolean deleted) {
        final Config config = getConfig()
                .setTaskQueueFileDeleted(deleted)
                .setLastUpdateTime(System.currentTimeMillis());
        configStore.saveConfig(config);
    }
}
