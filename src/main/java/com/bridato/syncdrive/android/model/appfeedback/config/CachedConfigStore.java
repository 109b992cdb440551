/*
 * Read-through cache over a ConfigStore: the first read loads from the delegate and keeps that
 * Config object, while saves and updates pass through and then drop the cached object so the next
 * read reloads it.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import java.util.Map;

public class CachedConfigStore implements ConfigStore {

  private ConfigStore delegate;

  private Config cachedConfig;

  public CachedConfigStore(FeedbackConfigStore delegate) {
    this.delegate = delegate;
  }

  @Override
  public Config getConfig() {
    // A null from the delegate is not cached, so reads keep retrying the delegate until one
    // returns a Config.
    if (cachedConfig == null) {
      cachedConfig = delegate.getConfig();
    }
    // The same instance is returned each time, so a caller's changes to it are visible to other
    // readers before saveConfig is called.
    return cachedConfig;
  }

  @Override
  public void saveConfig(Config config) {
    delegate.saveConfig(config);
    cachedConfig = null;
  }

  @Override
  public void updateConfigValues(Map<String, String> newValues) {
    delegate.updateConfigValues(newValues);
    cachedConfig = null;
  }
}
