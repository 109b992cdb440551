/*
 * Sets dependency fields on several widget views through static setters, each assigning one
 * argument straight to a field of the given instance with no null check. Only an
 * AutoScrollViewPager is filled through injectMembers. The constructor keeps a Provider of Logger,
 * and each injectMembers call asks it for a Logger and hands that to
 * injectAutoScrollViewPagerAnalytics. The setters for DialogButtons, DialogTitle, SnapshotView,
 * BackupActionView and StatusItemView are not called inside this class, so their callers choose
 * the order and the values.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.view.LayoutInflater;

import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.bridato.syncdrive.android.ui.util.PlaceholderHelper;
import com.minonia.android.logging.Logger;

public final class AutoScrollViewPagerMembersInjector implements dagger.MembersInjector<AutoScrollViewPager> {
    /**
     * DialogButtons and DialogTitle each take three values through separate setters: a FontNames,
     * a FontCache and a LayoutInflater.
     */
    public static void injectDialogButtonsPresenter(DialogButtons instance, FontNames appSettings) {
        instance.fontSettings = appSettings;
    }
    public static void injectDialogTitlePresenter(DialogTitle instance, FontNames appSettings) {
        instance.fontSettings = appSettings;
    }
    /**
     * FontNames goes into the fontNames field here, while the DialogButtons and DialogTitle
     * variants use fontSettings.
     */
    public static void injectSnapshotViewPresenter(SnapshotView instance, FontNames appSettings) {
        instance.fontNames = appSettings;
    }
    public static void injectAutoScrollViewPagerAnalytics(AutoScrollViewPager instance, Logger analytics) {
        instance.logger = analytics;
    }
    public static void injectBackupActionViewTracker(BackupActionView instance, FontCache fontProvider) {
        instance.typefaces = fontProvider;
    }
    public static void injectDialogButtonsTracker(DialogButtons instance, FontCache fontManager) {
        instance.fontProvider = fontManager;
    }
    public static void injectDialogTitleTracker(DialogTitle instance, FontCache fontManager) {
        instance.fontProvider = fontManager;
    }
    public static void injectSnapshotViewTracker(SnapshotView instance, FontCache fontManager) {
        instance.fontManager = fontManager;
    }
    public static void injectStatusItemViewTracker(StatusItemView instance, FontCache fontManager) {
        instance.fontManager = fontManager;
    }
    public static void injectDialogButtonsInflater(DialogButtons instance, LayoutInflater inflater) {
        instance.inflater = inflater;
    }
    public static void injectDialogTitleInflater(DialogTitle instance, LayoutInflater inflater) {
        instance.inflater = inflater;
    }
    public static void injectSnapshotViewAnalytics(SnapshotView instance, Logger analytics) {
        instance.logger = analytics;
    }
    /**
     * The PlaceholderHelper is stored in the placeholderHelper field.
     */
    public static void injectStatusItemViewImageLoader(StatusItemView instance, PlaceholderHelper placeholderHelper) {
        instance.placeholderHelper = placeholderHelper;
    }

    /**
     * Queried once per injectMembers call, so whether views share one Logger depends on the
     * Provider passed in.
     */
    private final javax.inject.Provider<Logger> loggerProvider;

    /**
     * The Provider is only stored here, and get() is deferred until a view is injected; a null
     * Provider therefore fails at the first injectMembers call, not here.
     */
    public AutoScrollViewPagerMembersInjector(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(AutoScrollViewPager instance) {
        // The Logger is fetched at injection time rather than at construction, so each view
        // injected gets whatever the Provider returns at that moment.
        injectAutoScrollViewPagerAnalytics(instance, loggerProvider.get());
    }
}
