package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.ContentResolver;
import android.content.ContentValues;

import app.bundle.BundleItem;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileOpener2;
import com.bridato.syncdrive.android.model.util.MimeTypeResolver;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.ThreadIdProvider;

/**
 * Pulls every dependency from its provider on each get call and builds a new message provider.
 */
public final class RcsMessageProviderFactory implements e.b.d_2 {

    private final f.a.a<Logger> loggerProvider;
    private final f.a.a<ContentResolver> contentResolverProvider;
    private final f.a.a<BundleItem> storeHelperProvider;
    private final f.a.a<ContentValues> contentValuesProvider;
    private final f.a.a<ApiConfigManager> settingsProvider;
    private final f.a.a<ThreadIdProvider> threadIdResolverProvider;
    private final f.a.a<RcsSupportChecker> rcsSettingsProvider;
    private final f.a.a<DataStorage> fileUtilProvider;
    private final f.a.a<FileOpener2> attachmentHelperProvider;
    private final f.a.a<Equivalences> equivalencesProvider;
    private final f.a.a<RcsMessageStateStore> messageLookupProvider;
    private final f.a.a<MimeTypeResolver> settingsUtilProvider;
    private final f.a.a<RcsThreadManager> threadResolverProvider;

    public RcsMessageProviderFactory(f.a.a<Logger> loggerProvider,
            f.a.a<ContentResolver> contentResolverProvider,
            f.a.a<BundleItem> storeHelperProvider,
            f.a.a<ContentValues> contentValuesProvider,
            f.a.a<ApiConfigManager> settingsProvider,
            f.a.a<ThreadIdProvider> threadIdResolverProvider,
            f.a.a<RcsSupportChecker> rcsSettingsProvider,
            f.a.a<DataStorage> fileUtilProvider, f.a.a<FileOpener2> attachmentHelperProvider,
            f.a.a<Equivalences> equivalencesProvider,
            f.a.a<RcsMessageStateStore> messageLookupProvider,
            f.a.a<MimeTypeResolver> settingsUtilProvider,
            f.a.a<RcsThreadManager> threadResolverProvider) {
        this.loggerProvider = loggerProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.storeHelperProvider = storeHelperProvider;
        this.contentValuesProvider = contentValuesProvider;
        this.settingsProvider = settingsProvider;
        this.threadIdResolverProvider = threadIdResolverProvider;
        this.rcsSettingsProvider = rcsSettingsProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.attachmentHelperProvider = attachmentHelperProvider;
        this.equivalencesProvider = equivalencesProvider;
        this.messageLookupProvider = messageLookupProvider;
        this.settingsUtilProvider = settingsUtilProvider;
        this.threadResolverProvider = threadResolverProvider;
    }

    @Override
    public Object get() {
        // The casts assume each provider yields the declared type. A mismatch fails here with
        // ClassCastException.
        Logger logger = (Logger) this.loggerProvider.get();
        ContentResolver contentResolver = (ContentResolver) this.contentResolverProvider.get();
        BundleItem storeHelper = (BundleItem) this.storeHelperProvider.get();
        ApiConfigManager settings = (ApiConfigManager) this.settingsProvider.get();
        ThreadIdProvider threadIdResolver = (ThreadIdProvider) this.threadIdResolverProvider.get();
        RcsSupportChecker rcsSettings = (RcsSupportChecker) this.rcsSettingsProvider.get();
        // Despite its name, this local holds the DataStorage passed as fileUtil. The content
        // values argument is this factory's provider field itself, not a value taken from it.
        DataStorage contentValuesProvider = (DataStorage) this.fileUtilProvider.get();
        FileOpener2 attachmentHelper = (FileOpener2) this.attachmentHelperProvider.get();
        Equivalences equivalences = (Equivalences) this.equivalencesProvider.get();
        RcsMessageStateStore messageLookup = (RcsMessageStateStore) this.messageLookupProvider.get();
        MimeTypeResolver settingsUtil = (MimeTypeResolver) this.settingsUtilProvider.get();
        RcsThreadManager threadResolver = (RcsThreadManager) this.threadResolverProvider.get();
        return new RcsMessageProvider(logger, contentResolver, storeHelper, this.contentValuesProvider, settings,
                threadIdResolver, rcsSettings, contentValuesProvider,
                attachmentHelper, equivalences, messageLookup, settingsUtil,
                threadResolver);
    }
}
