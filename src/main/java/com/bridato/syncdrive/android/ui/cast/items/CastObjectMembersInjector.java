/*
 * Dagger member injection for the cast objects. injectMembers fills only a SongCast's own token
 * storage and service-level fields from providers; the CastObject-level services (logger, config,
 * auth service, token storage, cast controller) and MovieCast's fields are set only when the
 * static setters are called directly.
 */
package com.bridato.syncdrive.android.ui.cast.items;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.cast.CastController;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

import dagger.MembersInjector;

/**
 * Static setters that assign package-private fields of CastObject, SongCast and MovieCast, so this
 * class must stay in their package. SongCast and MovieCast each have their own util and serviceLevelSource
 * fields, separate from the CastObject fields set here.
 */
public final class CastObjectMembersInjector
        implements MembersInjector<SongCast> {

    private final javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider;
    private final javax.inject.Provider<ServiceLevelSource> serviceLevelSourceProvider;

    public CastObjectMembersInjector(
            javax.inject.Provider<AuthTokenStorage> authTokenStorageProvider,
            javax.inject.Provider<ServiceLevelSource> serviceLevelSourceProvider) {
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.serviceLevelSourceProvider = serviceLevelSourceProvider;
    }

    /**
     * Each call takes a fresh value from each provider; whether instances are shared depends on
     * the providers' bindings.
     */
    @Override
    public void injectMembers(SongCast instance) {
        injectSlideCallbackUtil(instance, this.authTokenStorageProvider.get());
        injectDataLayerApi(instance, this.serviceLevelSourceProvider.get());
    }

    /**
     * apiConfigManager must be set by the time CastObjectFactory reads it for the song thumbnail
     * URL.
     */
    public static <T extends DescriptionItem> void injectApiConfigManager(
            CastObject<T> castObjectInjected,
            ApiConfigManager apiManager) {
        castObjectInjected.apiConfigManager = apiManager;
    }

    /**
     * getStreamUrl calls this service to refresh an expired token; without it, that path throws
     * NullPointerException.
     */
    public static <T extends DescriptionItem> void injectNetworkHelper(
            CastObject<T> castObjectInjected,
            AtpAuthService atpAuthService) {
        castObjectInjected.atpAuthService = atpAuthService;
    }

    /**
     * Sets SongCast.util, not CastObject.authTokenStorage. CastObjectFactory reads this field for the
     * token in the song URL.
     */
    public static void injectSlideCallbackUtil(
            SongCast songCastInjected,
            AuthTokenStorage util) {
        songCastInjected.util = util;
    }

    /**
     * Fills the CastObject field read by getStreamUrl, which is separate from the util fields of
     * SongCast and MovieCast.
     */
    public static <T extends DescriptionItem> void injectUtilHelper(
            CastObject<T> castObjectInjected,
            AuthTokenStorage authTokenStorage) {
        castObjectInjected.authTokenStorage = authTokenStorage;
    }

    /**
     * MovieCast.util is what CastObjectFactory reads for the token in the movie's original
     * resource link.
     */
    public static void injectFactoryUtilHelper(
            MovieCast movieCastInjected,
            AuthTokenStorage authTokenStorage) {
        movieCastInjected.util = authTokenStorage;
    }

    public static <T extends DescriptionItem> void injectCastHelper(
            CastObject<T> castObjectInjected,
            CastController castController) {
        castObjectInjected.castHelper = castController;
    }

    /**
     * The logger is used on getStreamUrl's error path and unconditionally by CastObjectFactory's
     * movie and picture debug lines, so it must be set for those objects.
     */
    public static <T extends DescriptionItem> void injectLogger(
            CastObject<T> castObjectInjected,
            Logger logger) {
        castObjectInjected.logger = logger;
    }

    /**
     * serviceLevelSource supplies the service level that CastObjectFactory passes to
     * getOriginalResourceLink.
     */
    public static void injectDataLayerApi(
            SongCast songCastInjected,
            ServiceLevelSource serviceLevelSource) {
        songCastInjected.serviceLevelSource = serviceLevelSource;
    }

    /**
     * Supplies the service level for the movie's original resource link in CastObjectFactory.
     */
    public static void injectFactoryDataLayerApi(
            MovieCast movieCastInjected,
            ServiceLevelSource serviceLevelSource) {
        movieCastInjected.serviceLevelSource = serviceLevelSource;
    }
}
