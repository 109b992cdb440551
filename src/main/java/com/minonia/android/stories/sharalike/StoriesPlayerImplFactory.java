/*
 * Dagger factory that builds a new StoriesPlayerImpl on each get() call. It holds one Provider for
 * each of the eight constructor dependencies and asks each one for an instance at that moment. The
 * constructor only stores the providers, so no dependency is resolved until get() is called.
 */
package com.minonia.android.stories.sharalike;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncher;

import app.text.TextComparer;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoriesPlayerImplFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<DescriptionItemLoader> descriptionItemLoaderProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider;
    private final Provider<AuthTokenStorage> authTokenStorageProvider;
    private final Provider<ServiceLevelSource> serviceLevelSourceProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<SlideshowLauncher> slideshowLauncherProvider;

    public StoriesPlayerImplFactory(Provider<Logger> loggerProvider, Provider<DescriptionItemLoader> descriptionItemLoaderProvider, Provider<TextComparer> textComparerProvider, Provider<GroupDescriptionItemManager> groupDescriptionItemManagerProvider, Provider<AuthTokenStorage> authTokenStorageProvider, Provider<ServiceLevelSource> serviceLevelSourceProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<SlideshowLauncher> slideshowLauncherProvider) {
        this.loggerProvider = loggerProvider;
        this.descriptionItemLoaderProvider = descriptionItemLoaderProvider;
        this.textComparerProvider = textComparerProvider;
        this.groupDescriptionItemManagerProvider = groupDescriptionItemManagerProvider;
        this.authTokenStorageProvider = authTokenStorageProvider;
        this.serviceLevelSourceProvider = serviceLevelSourceProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.slideshowLauncherProvider = slideshowLauncherProvider;
    }

    /**
     * Each call resolves every provider again and creates a new player. The arguments follow the
     * StoriesPlayerImpl constructor order, with the slideshow launcher last, not the order of the
     * fields here.
     */
    @Override
    public Object get() {
        return new StoriesPlayerImpl(this.loggerProvider.get(), this.descriptionItemLoaderProvider.get(), this.textComparerProvider.get(), this.groupDescriptionItemManagerProvider.get(), this.authTokenStorageProvider.get(), this.serviceLevelSourceProvider.get(), this.dialogFactoryProvider.get(), this.slideshowLauncherProvider.get());
    }
}
