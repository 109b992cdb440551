package com.bridato.syncdrive.android.model.stories.builder;

import com.bridato.syncdrive.android.model.selection.DescriptionItemValidator;
import com.bridato.syncdrive.android.model.story.StoryLinkBuilder;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryCapabilities;

import app.bundle.BundleItem;
import app.net.encoding.UrlEncoder;
import app.providers.Helper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new MediaItemBuilder, so separately obtained instances keep
 * separate skip counts. The provider field names do not match their types: sessionProvider
 * supplies the StoryLinkBuilder and clientProvider supplies the AtpAuthService.
 */
public final class MediaItemBuilderFactory implements Factory {
    private final Provider<StoryLinkBuilder> sessionProvider;
    private final Provider<BundleItem> uriFactoryProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AtpAuthService> clientProvider;
    private final Provider<UrlEncoder> idEncoderProvider;
    private final Provider<Helper> placeParserProvider;
    private final Provider<StoryCapabilities> settingsProvider;
    private final Provider<DescriptionItemValidator> dateFilterProvider;
    private final Provider<LocalFileDao> fileResolverProvider;
    public MediaItemBuilderFactory(Provider<StoryLinkBuilder> sessionProvider,
                                   Provider<BundleItem> uriFactoryProvider,
                                   Provider<Logger> loggerProvider,
                                   Provider<AtpAuthService> clientProvider,
                                   Provider<UrlEncoder> idEncoderProvider,
                                   Provider<Helper> placeParserProvider,
                                   Provider<StoryCapabilities> settingsProvider,
                                   Provider<DescriptionItemValidator> dateFilterProvider,
                                   Provider<LocalFileDao> fileResolverProvider) {
        this.sessionProvider = sessionProvider;
        this.uriFactoryProvider = uriFactoryProvider;
        this.loggerProvider = loggerProvider;
        this.clientProvider = clientProvider;
        this.idEncoderProvider = idEncoderProvider;
        this.placeParserProvider = placeParserProvider;
        this.settingsProvider = settingsProvider;
        this.dateFilterProvider = dateFilterProvider;
        this.fileResolverProvider = fileResolverProvider;
    }

    @Override
    public Object get() {
        StoryLinkBuilder linkProvider = sessionProvider.get();
        BundleItem uriFactory = uriFactoryProvider.get();
        Logger logger = loggerProvider.get();
        AtpAuthService sessionIdProvider = clientProvider.get();
        UrlEncoder idEncoder = idEncoderProvider.get();
        Helper placeParser = placeParserProvider.get();
        StoryCapabilities settings = settingsProvider.get();
        DescriptionItemValidator dateFilter = dateFilterProvider.get();
        LocalFileDao fileResolver = fileResolverProvider.get();
        // Argument order must match the MediaItemBuilder constructor. fileResolver comes last
        // there, even though the fields are in a different order.
        return new MediaItemBuilder(linkProvider, uriFactory, logger, sessionIdProvider, idEncoder, placeParser, settings, dateFilter, fileResolver);
    }
}
