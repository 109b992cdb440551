/*
 * Dagger factory that builds a fresh OldestTimelineYearQuery on each get call, taking the logger
 * and database helper from their providers.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import javax.inject.Provider;

public final class OldestTimelineYearQueryFactory implements
        dagger.internal.Factory {

  private final Provider<Logger> loggerProvider;
  private final Provider<VaultDatabaseHelper> databaseHelperProvider;

  public OldestTimelineYearQueryFactory(
          Provider<Logger> loggerProvider,
          Provider<VaultDatabaseHelper> databaseHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  /**
   * Returns Object because Factory is used raw, so callers cast to OldestTimelineYearQuery.
   */
  @Override
  public Object get() {
    return new OldestTimelineYearQuery(loggerProvider.get(), databaseHelperProvider.get());
  }

}
