/*
 * Keeps one Provider per dependency of NotificationSettingsDisabledFragment and copies values into
 * a fragment when injectMembers is called. Some dependencies are resolved with get() at injection
 * time. Others are handed over as the Provider itself, so the fragment can resolve them later and
 * each later get() may return its own value. The constructor and create take the providers in one
 * fixed order, which is not the order the fields are declared in.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.gui.fragments.FragmentMemberInjector;
import com.bridato.syncdrive.android.ui.util.ImageEditorHelper;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.bridato.syncdrive.android.ui.util.UnsupportedItemsHandler;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryRepository;
import com.minonia.android.storybridge.api.StoryActivityHandler;

import app.options.Options;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the BaseFragment members shared by fragments, then this fragment's own options and
 * placeholderHelper.
 */
public final class NotificationSettingsDisabledFragment_MembersInjector implements MembersInjector<NotificationSettingsDisabledFragment> {

    /**
     * Provider fields. The fragment receives the resolved value for the launcher, logger, config
     * manager, authentication storage, query logic helper, local file DAO, options and placeholder
     * helper. It receives the Provider object itself for the bundle helper, stories,
     * unsupported-items, private-folder and image-editor dependencies.
     */
    private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;
    private final Provider<Logger> mLogProvider;
    private final Provider<ApiConfigManager> mApiConfigManagerProvider;
    private final Provider<AuthTokenStorage> authenticationStorageProvider;
    private final Provider<ItemBundleHelper> mBundleHelperProvider;
    private final Provider<QueryLogicHelper> queryLogicHelperProvider;
    private final Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider;
    private final Provider<StoryRepository> storiesManagerProvider;
    private final Provider<StoryActivityHandler> storiesPlayerProvider;
    private final Provider<LocalFileDao> localFileDaoProvider;
    private final Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider;
    private final Provider<ImageEditorHelper> imageEditorHelperProvider;
    /**
     * These last two serve only this fragment's own fields, options and placeholderHelper, and not
     * the shared base members.
     */
    private final Provider<Options> optionsProvider;
    private final Provider<PlaceholderHelper> placeholderHelperProvider;

    /**
     * Every parameter has a different Provider type, so passing arguments in the wrong order fails
     * to compile rather than silently mixing dependencies. Note that queryLogicHelper comes before
     * bundleHelper here, unlike the field order.
     */
    public NotificationSettingsDisabledFragment_MembersInjector(Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
                                                     Provider<Logger> mLog,
                                                     Provider<ApiConfigManager> mApiConfigManagerProvider,
                                                     Provider<AuthTokenStorage> authenticationStorageProvider,
                                                     Provider<QueryLogicHelper> queryLogicHelperProvider,
                                                     Provider<ItemBundleHelper> bundleHelperProvider,
                                                     Provider<StoryRepository> storiesManager,
                                                     Provider<StoryActivityHandler> storiesPlayerProvider,
                                                     Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider,
                                                     Provider<LocalFileDao> localFileDao,
                                                     Provider<PrivateFolderThumbnailManager> privateFolderCache,
                                                     Provider<ImageEditorHelper> imageEditorHelper,
                                                     Provider<Options> optionsProvider,
                                                     Provider<PlaceholderHelper> placeholderHelperProvider){


       // Only stores each provider; nothing is resolved until injectMembers runs, so building the
       // injector does not create any dependency.
       this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
       this.mLogProvider = mLog;
       this.mApiConfigManagerProvider = mApiConfigManagerProvider;
       this.authenticationStorageProvider = authenticationStorageProvider;
       this.queryLogicHelperProvider = queryLogicHelperProvider;
       this.mBundleHelperProvider = bundleHelperProvider;
       this.storiesManagerProvider = storiesManager;
       this.storiesPlayerProvider = storiesPlayerProvider;
       this.unsupportedItemsHandlerProvider = unsupportedItemsHandlerProvider;
       this.localFileDaoProvider = localFileDao;
       this.privateFolderLocalCacheDatabaseProvider = privateFolderCache;
       this.imageEditorHelperProvider = imageEditorHelper;
       this.optionsProvider = optionsProvider;
       this.placeholderHelperProvider = placeholderHelperProvider;
    }

    /**
     * Static factory that forwards its arguments unchanged, in the same order, to the constructor.
     */
    public static MembersInjector<NotificationSettingsDisabledFragment> create(
                                                                    Provider<ActivityLauncher2> baseActivityUtilsProvider,
                                                                    Provider<Logger> mLogProvider,
                                                                    Provider<ApiConfigManager> mApiConfigManagerProvider,
                                                                    Provider<AuthTokenStorage> authenticationStorageProvider,
                                                                    Provider<QueryLogicHelper> queryLogicHelperProvider,
                                                                    Provider<ItemBundleHelper> bundleHelperProvider,
                                                                    Provider<StoryRepository> storiesManagerProvider,
                                                                    Provider<StoryActivityHandler> storiesPlayerProvider,
                                                                    Provider<UnsupportedItemsHandler> unsupportedItemsHandlerProvider,
                                                                    Provider<LocalFileDao> localFileDaoProvider,
                                                                    Provider<PrivateFolderThumbnailManager> privateFolderLocalCacheDatabaseProvider,
                                                                    Provider<ImageEditorHelper> imageEditorHelperProvider,
                                                                    Provider<Options> optionsProvider,
                                                                    Provider<PlaceholderHelper> placeholderHelperProvider
    ) {
        return new NotificationSettingsDisabledFragment_MembersInjector(
                baseActivityUtilsProvider,
                mLogProvider,
                mApiConfigManagerProvider,
                authenticationStorageProvider,
                queryLogicHelperProvider,
                bundleHelperProvider,
                storiesManagerProvider,
                storiesPlayerProvider,
                unsupportedItemsHandlerProvider,
                localFileDaoProvider,
                privateFolderLocalCacheDatabaseProvider,
                imageEditorHelperProvider,
                optionsProvider,
                placeholderHelperProvider
        );
    }

    /**
     * Assigns the given Options to the fragment's options field; injectMembers calls it with a
     * freshly resolved value.
     */
    public static void injectIntentFactory(NotificationSettingsDisabledFragment instance, Options options){
        instance.options = options;
    }

    /**
     * Sets placeholderHelper, which onCreateView uses to fill in the text view's placeholders.
     */
    public static void injectPlaceholderHelper(NotificationSettingsDisabledFragment instance, PlaceholderHelper placeholderHelper){
        instance.placeholderHelper = placeholderHelper;
    }
    @Override
    public void injectMembers(NotificationSettingsDisabledFragment instance) {
        // The first three base-class fields are assigned directly, so they must be visible from
        // this package; the remaining base members go through FragmentMemberInjector setters.
        instance.mBaseActivityUtils = mBaseActivityUtilsProvider.get();
        instance.mLog = mLogProvider.get();
        instance.mApiConfigManager = mApiConfigManagerProvider.get();
        // Authentication storage, the query logic helper and the local file DAO are resolved now;
        // the providers passed in the lines between them are stored unresolved.
        FragmentMemberInjector.setAuthenticationStorage(instance, authenticationStorageProvider.get());
        FragmentMemberInjector.setQueryLogicHelper(instance, queryLogicHelperProvider.get());
        FragmentMemberInjector.setBundleHelperProvider(instance, mBundleHelperProvider);
        FragmentMemberInjector.setStoriesManagerProvider(instance, storiesManagerProvider);
        FragmentMemberInjector.setStoriesPlayerProvider(instance, storiesPlayerProvider);
        // setCollageUtilProvider receives the UnsupportedItemsHandler provider, the only place
        // that provider is passed on.
        FragmentMemberInjector.setCollageUtilProvider(instance, unsupportedItemsHandlerProvider);
        FragmentMemberInjector.setLocalFileDao(instance, localFileDaoProvider.get());
        FragmentMemberInjector.setPrivateFolderCacheProvider(instance, privateFolderLocalCacheDatabaseProvider);
        FragmentMemberInjector.setImageEditorHelperProvider(instance, imageEditorHelperProvider);
        // The fragment's own members come last, and each is resolved from its provider anew on
        // every injectMembers call.
        injectIntentFactory(instance,optionsProvider.get());
        injectPlaceholderHelper(instance,placeholderHelperProvider.get());
    }
}
