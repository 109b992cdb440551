package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import app.compat.CompatItemQ;
import app.gamma.GammaItem;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.errors.ErrorListener;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.serialization.SncConfigProvider;

/**
 * Builds a ParsedAttributes from twelve held dependencies. Nothing is resolved when the factory is
 * constructed.
 */
public final class SyncServiceFactory implements e.b.d_2 {
    private final f.a.a<Logger> logger;
    private final f.a.a<StorageDirectories> storageDirectories;

    private final f.a.a<CompatItemQ> compatItem;

    private final f.a.a<GammaItem> gammaItem;
    private final f.a.a<ParsedResults> parsedResults;
    private final f.a.a<ParsedItem> parsedItem;
    private final f.a.a<Context> context;
    private final f.a.a<ErrorListener> errorListener;
    private final f.a.a<SncConfigProvider> sncConfigProvider;

    private final f.a.a<Notifier> notifier;
    private final f.a.a<PermissionManager> permissionManager;
    private final f.a.a<ConverterUtil> converterUtil;

    /**
     * Only stores the holders. No get() is called here, so each value is looked up later, when
     * get() builds an instance.
     */
    public SyncServiceFactory(f.a.a<Logger> logger, f.a.a<StorageDirectories> storageDirectories, f.a.a<ConverterUtil> converterUtil, f.a.a<CompatItemQ> compatItem, f.a.a<GammaItem> gammaItem, f.a.a<ParsedResults> parsedResults, f.a.a<ParsedItem> parsedItem, f.a.a<Context> context, f.a.a<ErrorListener> errorListener, f.a.a<SncConfigProvider> sncConfigProvider, f.a.a<PermissionManager> permissionManager, f.a.a<Notifier> notifier) {
        this.logger = logger;
        this.storageDirectories = storageDirectories;
        this.converterUtil = converterUtil;
        this.compatItem = compatItem;
        this.gammaItem = gammaItem;
        this.parsedResults = parsedResults;
        this.parsedItem = parsedItem;
        this.context = context;
        this.errorListener = errorListener;
        this.sncConfigProvider = sncConfigProvider;
        this.permissionManager = permissionManager;
        this.notifier = notifier;
    }

    @Override
    public Object get() {
        // Every call creates a new ParsedAttributes and calls get() on each holder again. The
        // argument order is positional and matches the constructor order above. permissionManager
        // is passed as the holder itself, not its get() result. Reordering or resolving it changes
        // what ParsedAttributes receives.
        return new ParsedAttributes(this.logger.get(), this.storageDirectories.get(), this.converterUtil.get(), this.compatItem.get(), this.gammaItem.get(), this.parsedResults.get(), this.parsedItem.get(), this.context.get(), this.errorListener.get(), this.sncConfigProvider.get(), this.permissionManager, this.notifier.get());
    }
}
