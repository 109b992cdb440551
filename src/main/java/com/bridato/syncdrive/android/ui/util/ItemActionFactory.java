package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.selection.DescriptionItemValidator;
import com.bridato.syncdrive.android.model.stories.builder.StoryBuilder;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.storybridge.api.StoryCapabilities;
import app.text.TextComparer;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for StoryPlaybackHelper. Each get() resolves all seven providers and builds a new
 * helper.
 */
public final class ItemActionFactory implements Factory<StoryPlaybackHelper> {
    private final Provider<DialogFactory> itemDialogFactoryProvider;
    private final Provider<StoryBuilder> storiesBuilderProvider;
    private final Provider<StoryCapabilities> notificationProvider;
    private final Provider<StoriesActivityHelper> storiesActivityHelperProvider;
    private final Provider<AnalyticsService> eventTrackerProvider;
    private final Provider<TextComparer> localeProvider;
    private final Provider<DescriptionItemValidator> settingsProvider;

    public ItemActionFactory(Provider<DialogFactory> itemDialogFactoryProvider, Provider<StoryBuilder> storiesBuilderProvider, Provider<StoryCapabilities> notificationProvider, Provider<StoriesActivityHelper> storiesActivityHelperProvider, Provider<AnalyticsService> eventTrackerProvider, Provider<TextComparer> localeProvider, Provider<DescriptionItemValidator> settingsProvider) {
        this.itemDialogFactoryProvider = itemDialogFactoryProvider;
        this.storiesBuilderProvider = storiesBuilderProvider;
        this.notificationProvider = notificationProvider;
        this.storiesActivityHelperProvider = storiesActivityHelperProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.localeProvider = localeProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public StoryPlaybackHelper get() {
        // Arguments follow the StoryPlaybackHelper constructor order. localeProvider holds a
        // TextComparer and settingsProvider a DescriptionItemValidator, so reorder by type, not by
        // name.
        return new StoryPlaybackHelper(this.itemDialogFactoryProvider.get(), this.storiesBuilderProvider.get(), this.notificationProvider.get(), this.storiesActivityHelperProvider.get(), this.eventTrackerProvider.get(), this.localeProvider.get(), this.settingsProvider.get());
    }
}
