package com.minonia.android.stories.sharalike;

import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.slideshows.ui.slideshow.core.SlideshowLauncher;

import app.text.TextComparer;
import e.b.d_2;
import f.a.a;

/**
 * Builds a new StoriesPlayerImpl on every get(), reading each dependency from its holder at that
 * call.
 */
public final class StoriesPlayerImplFactory implements d_2 {
    private final a<Logger> loggerProvider;
    private final a<DescriptionItemLoader> repositoryProvider;
    private final a<TextComparer> helperProvider;
    private final a<GroupDescriptionItemManager> lookupProvider;
    private final a<AuthTokenStorage> connectionInfoProvider;
    private final a<ServiceLevelSource> dataLayerHandleProvider;
    private final a<DialogFactory> dialogFactoryProvider;
    private final a<SlideshowLauncher> slideshowPlayerProvider;

    public StoriesPlayerImplFactory(a<Logger> loggerProvider, a<DescriptionItemLoader> repositoryProvider, a<TextComparer> helperProvider, a<GroupDescriptionItemManager> lookupProvider, a<AuthTokenStorage> connectionInfoProvider, a<ServiceLevelSource> dataLayerHandleProvider, a<DialogFactory> dialogFactoryProvider, a<SlideshowLauncher> slideshowPlayerProvider) {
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
