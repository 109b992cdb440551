package com.bridato.syncdrive.android.model.flashbacks;

import com.bridato.syncdrive.android.model.util.sync.vault.provider.VaultDatabaseHelper;
import com.minonia.android.logging.Logger;

import f.a.a;

/**
 * Creates a new query object on each get(), taking the logger and database helper from their
 * fields at that time.
 */
public final class OldestTimelineYearQueryFactory implements
        e.b.d_2 {

  private final a<Logger> loggerProvider;
  private final a<VaultDatabaseHelper> databaseHelperProvider;

  public OldestTimelineYearQueryFactory(
          a<Logger> loggerProvider,
          a<VaultDatabaseHelper> databaseHelperProvider) {
    this.loggerProvider = loggerProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Object get() {
    return new OldestTimelineYearQuery(loggerProvider.get(), databaseHelperProvider.get());
  }

}
