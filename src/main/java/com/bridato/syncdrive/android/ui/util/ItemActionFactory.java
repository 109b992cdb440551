/*
 * Supplies StoryPlaybackHelper objects to Dagger's graph from seven providers: a dialog factory, a
 * story builder, story capabilities, a StoriesActivityHelper, an analytics service, a text
 * comparer and an item validator. The factory itself only stores these providers. Each get()
 * resolves all seven and builds one new helper from them.
 */
package com.bridato.syncdrive.android.ui.util;

import com.bridato.syncdrive.android.model.selection.DescriptionItemValidator;
import com.bridato.syncdrive.android.model.stories.builder.StoryBuilder;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.DialogFactory;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.storybridge.api.StoryCapabilities;
import app.text.TextComparer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemActionFactory implements Factory<StoryPlaybackHelper> {
    private final Provider<DialogFactory> itemDialogFactoryProvider;
    private final Provider<StoryBuilder> storyBuilderProvider;
    private final Provider<StoryCapabilities> storyCapabilitiesProvider;
    private final Provider<StoriesActivityHelper> storiesActivityHelperProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<TextComparer> textComparerProvider;
    private final Provider<DescriptionItemValidator> descriptionItemValidatorProvider;

    /**
     * Only stores the providers, so every dependency is looked up later, at each get().
     */
    public ItemActionFactory(Provider<DialogFactory> itemDialogFactoryProvider, Provider<StoryBuilder> storyBuilderProvider, Provider<StoryCapabilities> storyCapabilitiesProvider, Provider<StoriesActivityHelper> storiesActivityHelperProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<TextComparer> textComparerProvider, Provider<DescriptionItemValidator> descriptionItemValidatorProvider) {
        this.itemDialogFactoryProvider = itemDialogFactoryProvider;
        this.storyBuilderProvider = storyBuilderProvider;
        this.storyCapabilitiesProvider = storyCapabilitiesProvider;
        this.storiesActivityHelperProvider = storiesActivityHelperProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.textComparerProvider = textComparerProvider;
        this.descriptionItemValidatorProvider = descriptionItemValidatorProvider;
    }

    /**
     * Each call resolves every provider again. Whether two StoryPlaybackHelper objects share, for
     * example, the same DialogFactory depends on that provider's scope, not on this factory.
     */
    @Override
    public StoryPlaybackHelper get() {
        // Arguments follow the StoryPlaybackHelper constructor order.
        return new StoryPlaybackHelper(this.itemDialogFactoryProvider.get(), this.storyBuilderProvider.get(), this.storyCapabilitiesProvider.get(), this.storiesActivityHelperProvider.get(), this.analyticsServiceProvider.get(), this.textComparerProvider.get(), this.descriptionItemValidatorProvider.get());
    }
}
