/*
 * Supplies MediaItemBuilder instances to Dagger from nine injected providers. The constructor only
 * stores the providers, and nothing is resolved until get() runs. get() then asks every provider
 * for its value in turn and passes the results to the builder positionally. The link builder, auth
 * service and encoder obtained here decide the thumbnail links, the NWB session id and the media
 * ids that every built item carries.
 */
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
 * separate skip counts.
 */
public final class MediaItemBuilderFactory implements Factory {
    /**
     * These fields mirror the constructor parameters one for one. A new MediaItemBuilder
     * dependency needs a matching provider field, constructor parameter and get() argument.
     */
    private final Provider<StoryLinkBuilder> storyLinkBuilderProvider;
    private final Provider<BundleItem> bundleItemProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AtpAuthService> atpAuthServiceProvider;
    private final Provider<UrlEncoder> urlEncoderProvider;
    private final Provider<Helper> helperProvider;
    private final Provider<StoryCapabilities> storyCapabilitiesProvider;
    private final Provider<DescriptionItemValidator> descriptionItemValidatorProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;
    public MediaItemBuilderFactory(Provider<StoryLinkBuilder> storyLinkBuilderProvider,
                                   Provider<BundleItem> bundleItemProvider,
                                   Provider<Logger> loggerProvider,
                                   Provider<AtpAuthService> atpAuthServiceProvider,
                                   Provider<UrlEncoder> urlEncoderProvider,
                                   Provider<Helper> helperProvider,
                                   Provider<StoryCapabilities> storyCapabilitiesProvider,
                                   Provider<DescriptionItemValidator> descriptionItemValidatorProvider,
                                   Provider<LocalFileDao> localFileDaoProvider) {
        this.storyLinkBuilderProvider = storyLinkBuilderProvider;
        this.bundleItemProvider = bundleItemProvider;
        this.loggerProvider = loggerProvider;
        this.atpAuthServiceProvider = atpAuthServiceProvider;
        this.urlEncoderProvider = urlEncoderProvider;
        this.helperProvider = helperProvider;
        this.storyCapabilitiesProvider = storyCapabilitiesProvider;
        this.descriptionItemValidatorProvider = descriptionItemValidatorProvider;
        this.localFileDaoProvider = localFileDaoProvider;
    }

    @Override
    public Object get() {
        StoryLinkBuilder storyLinkBuilder = storyLinkBuilderProvider.get();
        BundleItem bundleItem = bundleItemProvider.get();
        Logger logger = loggerProvider.get();
        AtpAuthService atpAuthService = atpAuthServiceProvider.get();
        UrlEncoder urlEncoder = urlEncoderProvider.get();
        Helper helper = helperProvider.get();
        StoryCapabilities storyCapabilities = storyCapabilitiesProvider.get();
        DescriptionItemValidator descriptionItemValidator = descriptionItemValidatorProvider.get();
        LocalFileDao localFileDao = localFileDaoProvider.get();
        // Argument order must match the MediaItemBuilder constructor. The LocalFileDao comes last
        // there, even though the fields are in a different order.
        return new MediaItemBuilder(storyLinkBuilder, bundleItem, logger, atpAuthService, urlEncoder, helper, storyCapabilities, descriptionItemValidator, localFileDao);
    }
}
