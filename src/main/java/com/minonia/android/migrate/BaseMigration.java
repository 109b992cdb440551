/*
 * Shared base for version-gated migrations that holds the TextComparer used for version
 * comparison; subclasses call needsMigration at the start of migrate to decide whether to act.
 */
package com.minonia.android.migrate;

import app.text.TextComparer;

import com.minonia.android.analytics.service.localytics.VersionHandler;
import com.minonia.android.logging.Logger;

public abstract class BaseMigration implements Migration {

    protected final TextComparer textComparer;

    protected BaseMigration(TextComparer textComparer) {
        this.textComparer = textComparer;
    }

    /**
     * Both checks must pass, each made through VersionHandler.isGreaterThan with the injected
     * comparer: currentVersion against lastVersion, then the cap (the subclasses pass "18.0.0")
     * against lastVersion.
     */
    public boolean needsMigration(String lastVersion, String currentVersion, String maxMigratableVersionInt, Logger logger) {
        logger.debug("migrate.BaseMigration", "needsMigration lastVersion=%s, currentVersion=%s , maxMigratableVersionInt=%s", lastVersion, currentVersion, maxMigratableVersionInt);
        return VersionHandler.isGreaterThan(currentVersion, lastVersion, logger, textComparer) && VersionHandler.isGreaterThan(maxMigratableVersionInt, lastVersion, logger, textComparer);
    }
}
