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

/**
 * Builds a new StoriesPlayerImpl on every get(), reading each dependency from its holder at that
 * call.
 */
public final class StoriesPlayerImplFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<DescriptionItemLoader> repositoryProvider;
    private final Provider<TextComparer> helperProvider;
    private final Provider<GroupDescriptionItemManager> lookupProvider;
    private final Provider<AuthTokenStorage> connectionInfoProvider;
    private final Provider<ServiceLevelSource> dataLayerHandleProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<SlideshowLauncher> slideshowPlayerProvider;

    public StoriesPlayerImplFactory(Provider<Logger> loggerProvider, Provider<DescriptionItemLoader> repositoryProvider, Provider<TextComparer> helperProvider, Provider<GroupDescriptionItemManager> lookupProvider, Provider<AuthTokenStorage> connectionInfoProvider, Provider<ServiceLevelSource> dataLayerHandleProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<SlideshowLauncher> slideshowPlayerProvider) {
        this.loggerProvider = loggerProvider;
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
        this.lookupProvider = lookupProvider;
        this.connectionInfoProvider = connectionInfoProvider;
        this.dataLayerHandleProvider = dataLayerHandleProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.slideshowPlayerProvider = slideshowPlayerProvider;
    }

    @Override
    public Object get() {
        // All eight argument types differ, so a misordered argument fails to compile instead of
        // wiring the wrong dependency. Every holder is read on each call, including the helper.
        return new StoriesPlayerImpl(this.loggerProvider.get(), this.repositoryProvider.get(), this.helperProvider.get(), this.lookupProvider.get(), this.connectionInfoProvider.get(), this.dataLayerHandleProvider.get(), this.dialogFactoryProvider.get(), this.slideshowPlayerProvider.get());
    }
}
