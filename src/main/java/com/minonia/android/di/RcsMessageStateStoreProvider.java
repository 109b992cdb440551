/*
 * Creates a new RcsMessageStateStore on every get() from a Logger, a MessageStateDatabaseHelper
 * and an ApiConfigManager resolved from their providers, plus the ContentValues provider itself.
 * The DiModule is used only for a null check, which runs after the three lookups.
 */
package com.minonia.android.di;

import android.content.ContentValues;

import app.core.util.CoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageStateDatabaseHelper;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsMessageStateStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RcsMessageStateStoreProvider implements Factory<RcsMessageStateStore> {

    private final Provider<Logger> loggerProvider;

    private final Provider<MessageStateDatabaseHelper> messageStateDatabaseHelperProvider;

    private final Provider<ApiConfigManager> apiConfigManager;

    /**
     * Never resolved here; the store's constructor receives this provider object itself.
     */
    private final Provider<ContentValues> contentValues;

    private final DiModule module;

    public RcsMessageStateStoreProvider(final DiModule module,
                               final Provider<Logger> loggerProvider,
                               final Provider<MessageStateDatabaseHelper> messageStateDatabaseHelperProvider,
                               final Provider<ApiConfigManager> apiConfigManager,
                               final Provider<ContentValues> contentValues) {
        this.module = module;
        this.loggerProvider = loggerProvider;
        this.messageStateDatabaseHelperProvider = messageStateDatabaseHelperProvider;
        this.apiConfigManager = apiConfigManager;
        this.contentValues = contentValues;
    }

    @Override
    public RcsMessageStateStore get() {
        Logger logger = loggerProvider.get();
        MessageStateDatabaseHelper databaseHelper = messageStateDatabaseHelperProvider.get();
        ApiConfigManager manager = apiConfigManager.get();
        if (module == null) {
            throw new NullPointerException();
        }
        // Argument order is logger, database helper, config manager, ContentValues provider.
        // Stores from separate get() calls are distinct objects that share only what the delegate
        // providers return.
        RcsMessageStateStore store = new RcsMessageStateStore(logger, databaseHelper, manager, contentValues);
        CoreUtils.checkNotNull(store, "Cannot return null from a non-@Nullable @Provides method");
        return store;
    }
}
