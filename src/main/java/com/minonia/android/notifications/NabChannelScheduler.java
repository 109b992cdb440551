/*
 * Keeps the notifier's set of notification channels in line with configuration. start() resets the
 * NotificationController, registers the always-present channel 100, then calls
 * refreshAllChannels(). That method checks channels 101, 103, 102 and 104 against ApiConfigManager
 * flags and ends with onAction() for channel 105. Each check goes through updateChannel(), which
 * removes a channel no longer wanted and tells the caller to build one that is wanted but missing.
 */
package com.minonia.android.notifications;

import android.content.Context;

import app.compat.BundleFactory;
import app.options.Options;
import app.token.Token;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.vault.featureflags.FeatureFlags;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.notifier.NotifierHandler;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.backgroundactions.AppNotificationProvider;
import com.minonia.android.backgroundactions.MusicNotificationBuilder;
import com.minonia.android.backgroundactions.NotificationActionDispatcher;
import com.minonia.android.backgroundactions.NotificationActionProcessor;
import com.minonia.android.notifications.channels.ChannelConfig;
import com.minonia.android.notification.familyshare.FamilyShareNotificationBuilder;
import com.minonia.android.notification.familyshare.FamilyShareNotificationHandler;
import com.minonia.android.notification.familyshare.NotificationActionListener;
import com.minonia.android.flashback.FlashbackDismissHandler;
import com.minonia.android.flashback.FlashbackNotificationBuilder;
import com.minonia.android.notification.messagecenter.MessageCenterNotificationBuilder;
import com.minonia.android.notification.messagecenter.MessageCenterNotificationProvider;
import com.minonia.android.notification.print.NoOpNotificationHandler;
import com.minonia.android.notification.print.PrintShopNotification;
import com.minonia.android.notification.story.StoryDismissHandler;
import com.minonia.android.notification.story.StoryNotification;
import javax.inject.Provider;

public class NabChannelScheduler implements NotificationActionListener, ApiConfigManager.ConfigChangeListener {

    final Context context;

    final Options options;

    final Token token;

    /**
     * All channel registration, lookup and removal goes through this controller; start() and
     * stop() reset it.
     */
    final NotificationController notifier;

    final ApiConfigManager apiConfigManager;

    final FeatureFlags settingsStore;

    /**
     * Holds the MusicNotificationBuilder; it is used only when building channel 100's
     * AppNotificationProvider.
     */
    final MusicNotificationBuilder channelSettings;

    /**
     * Holds the NotificationIntentFactory shared by the builders of channels 100, 101, 103 and
     * 102.
     */
    final NotificationIntentFactory channelConfig;

    final NotificationActionDispatcher channelStore;

    final AnalyticsService analyticsLogger;

    final ActivityLauncher activityLauncher;

    /**
     * Holds the PreferencesStore, which only the message center builder of channel 104 receives.
     */
    final PreferencesStore channelLayout;

    final PlaceholderHelper dialogHelper;

    final SellaLio sellaLio;

    /**
     * Kept as a provider rather than an instance, so each evaluation in onAction() calls get()
     * afresh.
     */
    final Provider<NotifierHandler> notifierHandler;

    private BundleFactory bundleFactory;

    /**
     * Only stores its arguments; no channel is registered until start() runs.
     */
    public NabChannelScheduler(final Context context, final Options options, final Token token, final NotificationController notifier,
                               final ApiConfigManager apiConfigManager, final FeatureFlags settingsStore,
                               final MusicNotificationBuilder channelSettings,
                               final NotificationIntentFactory notificationIntentFactory,
                               final NotificationActionDispatcher notificationActionDispatcher,
                               final AnalyticsService analyticsLogger,
                               final ActivityLauncher activityLauncher, final PreferencesStore channelLayout,
                               final PlaceholderHelper dialogHelper, final SellaLio sellaLio,
                               final Provider<NotifierHandler> notifierHandler, final BundleFactory bundleFactory) {
        this.context = context;
        this.options = options;
        this.token = token;
        this.notifier = notifier;
        this.apiConfigManager = apiConfigManager;
        this.settingsStore = settingsStore;
        this.channelSettings = channelSettings;
        this.channelConfig = notificationIntentFactory;
        this.channelStore = notificationActionDispatcher;
        this.analyticsLogger = analyticsLogger;
        this.activityLauncher = activityLauncher;
        this.channelLayout = channelLayout;
        this.dialogHelper = dialogHelper;
        this.sellaLio = sellaLio;
        this.notifierHandler = notifierHandler;
        this.bundleFactory = bundleFactory;
    }

    /**
     * Registers channel 105 when the notifier handler reports being registered and family share is
     * enabled for the current sign-up object. It unregisters the channel when either condition
     * stops holding. The && short-circuits, so when isRegistered() is false the sign-up object is
     * never read.
     */
    @Override
    public void onAction() {
        // Update the family share channel.
        if (updateChannel(105,
                notifierHandler.get().isRegistered() &&
                apiConfigManager.isFamilyShareEnabled(sellaLio.getSignUpObject()))) {
            FamilyShareNotificationBuilder builder = new FamilyShareNotificationBuilder(context, options, token);
            // Calls notifierHandler.get() again rather than reusing the instance checked in the
            // condition.
            FamilyShareNotificationHandler manager = new FamilyShareNotificationHandler(context, notifierHandler.get());
            notifier.registerNotification(105, builder, manager);
        }
    }

    /**
     * Unregisters the channel when it is no longer needed.
     * @return true if the channel is needed but not registered yet.
     */
    boolean updateChannel(int id, boolean needed) {
        // Worked cases: needed with no cached config returns true, and the caller registers.
        // Needed with a config returns false and leaves it alone. Not needed with a config
        // unregisters it and returns false. Not needed with none does nothing.
        ChannelConfig config = notifier.getCachedNotification(id);
        if (needed && config == null) {
            return true;
        } else if (!needed && config != null) {
            notifier.unregisterNotification(id);
        }
        return false;
    }

    /**
     * Registers or unregisters each optional channel according to the current configuration.
     */
    void refreshAllChannels() {
        // Update the flashbacks channel
        if (updateChannel(101, apiConfigManager.isFlashbacksEnabled())) {
            // Builder and handler objects are created only in this branch, so an already
            // registered channel keeps its existing pair on later refreshes.
            FlashbackNotificationBuilder builder = new FlashbackNotificationBuilder(context, options, token, channelConfig);
            FlashbackDismissHandler manager = new FlashbackDismissHandler(context, analyticsLogger);
            notifier.registerNotification(101, builder, manager);
        }

        // Update the stories channel
        if (updateChannel(103, apiConfigManager.isStoriesEnabled())) {
            StoryNotification builder = new StoryNotification(context, options, token, channelConfig, bundleFactory);
            StoryDismissHandler manager = new StoryDismissHandler(context, analyticsLogger);
            notifier.registerNotification(103, builder, manager);
        }

        // Update the print shop channel
        if (updateChannel(102, apiConfigManager.isPrintShopEnabled())) {
            PrintShopNotification builder = new PrintShopNotification(context, options, token, channelConfig);
            NoOpNotificationHandler manager = new NoOpNotificationHandler(context);
            notifier.registerNotification(102, builder, manager);
        }

        // Update the message center channel
        if (updateChannel(104, apiConfigManager.isMessageCenterEnabled())) {
            MessageCenterNotificationBuilder builder = new MessageCenterNotificationBuilder(context, options, token, channelLayout);
            MessageCenterNotificationProvider manager = new MessageCenterNotificationProvider(context);
            notifier.registerNotification(104, builder, manager);
        }

        // Family share is re-evaluated last, so every refresh also covers channel 105, which
        // depends on the notifier handler as well as on configuration.
        onAction();
    }

    /**
     * Start the channel scheduler. It will register all of the channels available and stop
     * all of the channels currently running.
     */
    public void start() {
        notifier.reset();

        AppNotificationProvider notifierBuilder = new AppNotificationProvider(context, options, token,
                channelSettings, channelConfig, settingsStore, activityLauncher, dialogHelper);
        NotificationActionProcessor notifierManager = new NotificationActionProcessor(context, channelStore);
        // Channel 100 bypasses updateChannel(), and refreshAllChannels() never passes id 100, so
        // configuration changes leave it registered.
        notifier.registerNotification(100, notifierBuilder, notifierManager);

        refreshAllChannels();
    }

    /**
     * Stop all channels.
     */
    public void stop() {
        // Only resets the controller; the scheduler's fields stay set, so start() can be called
        // again afterwards.
        notifier.reset();
    }

    /**
     * Every configuration change reruns all optional channel checks, not only the one whose flag
     * changed; updateChannel() turns the unchanged ones into no-ops.
     */
    @Override
    public void onConfigChanged() {
        refreshAllChannels();
    }
}
