/*
 * Fills the injectable fields of a SettingsNetworkDialog from seven providers held since
 * construction. create and the constructor only store the providers. injectMembers calls get() on
 * each one and writes the result into the dialog. The input method manager goes through
 * AbsSettingsDialogFragment_MembersInjector's static helper, and the other six go through this
 * class's own static setters. Those setters also work on their own when a caller already holds the
 * values.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.view.inputmethod.InputMethodManager;

import com.bridato.syncdrive.android.model.analytics.SettingsTracker;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.minonia.android.userpreferences.UserPreferencesService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsNetworkDialog_MembersInjector implements MembersInjector<SettingsNetworkDialog> {
  /**
   * Supplies the InputMethodManager for a field that AbsSettingsDialogFragment_MembersInjector
   * sets, not one of this class's local setters.
   */
  private final Provider<InputMethodManager> mInputMethodManagerProvider;

  private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;

  private final Provider<FontCache> mFontUtilProvider;

  private final Provider<SettingsTracker> analyticsSettingsProvider;

  private final Provider<FontNames> fontNamesProvider;

  private final Provider<UserPreferencesService> userPreferencesServiceProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Stores the seven providers without calling them, so nothing is resolved until injectMembers
   * runs; a provider that throws only does so at injection time.
   */
  public SettingsNetworkDialog_MembersInjector(
      Provider<InputMethodManager> mInputMethodManagerProvider,
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
      Provider<FontCache> mFontUtilProvider,
      Provider<SettingsTracker> analyticsSettingsProvider, Provider<FontNames> fontNamesProvider,
      Provider<UserPreferencesService> userPreferencesServiceProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.mInputMethodManagerProvider = mInputMethodManagerProvider;
    this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
    this.mFontUtilProvider = mFontUtilProvider;
    this.analyticsSettingsProvider = analyticsSettingsProvider;
    this.fontNamesProvider = fontNamesProvider;
    this.userPreferencesServiceProvider = userPreferencesServiceProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  /**
   * Static factory that takes the same positional parameters as the constructor. Every parameter
   * has a different type, so a misordered call fails to compile instead of mixing fields.
   */
  public static MembersInjector<SettingsNetworkDialog> create(
      Provider<InputMethodManager> mInputMethodManagerProvider,
      Provider<ActivityLauncher2> mBaseActivityUtilsProvider,
      Provider<FontCache> mFontUtilProvider,
      Provider<SettingsTracker> analyticsSettingsProvider, Provider<FontNames> fontNamesProvider,
      Provider<UserPreferencesService> userPreferencesServiceProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new SettingsNetworkDialog_MembersInjector(
        mInputMethodManagerProvider, 
        mBaseActivityUtilsProvider, 
        mFontUtilProvider, 
        analyticsSettingsProvider, 
        fontNamesProvider, 
        userPreferencesServiceProvider, 
        apiConfigManagerProvider);
  }

  @Override
  public void injectMembers(SettingsNetworkDialog instance) {
    // The input method manager is set through AbsSettingsDialogFragment_MembersInjector's static
    // helper, which owns that field; the remaining six fields use this class's helpers below.
    AbsSettingsDialogFragment_MembersInjector.injectMInputMethodManager(instance, mInputMethodManagerProvider.get());
    // get() is called again on every injection, so whether two dialogs share one object depends on
    // how each provider is scoped.
    injectMBaseActivityUtils(instance, mBaseActivityUtilsProvider.get());
    injectMFontUtil(instance, mFontUtilProvider.get());
    injectAnalyticsSettings(instance, analyticsSettingsProvider.get());
    injectFontNames(instance, fontNamesProvider.get());
    injectUserPreferencesService(instance, userPreferencesServiceProvider.get());
    injectApiConfigManager(instance, apiConfigManagerProvider.get());
  }

  /**
   * Each static setter writes exactly one field and needs no provider, so a single dependency,
   * such as a test double, can be placed on a dialog directly.
   */
  public static void injectMBaseActivityUtils(SettingsNetworkDialog instance,
      ActivityLauncher2 mBaseActivityUtils) {
    instance.mBaseActivityUtils = mBaseActivityUtils;
  }

  public static void injectMFontUtil(SettingsNetworkDialog instance, FontCache mFontUtil) {
    instance.mFontUtil = mFontUtil;
  }

  public static void injectAnalyticsSettings(SettingsNetworkDialog instance,
      SettingsTracker analyticsSettings) {
    instance.analyticsSettings = analyticsSettings;
  }

  public static void injectFontNames(SettingsNetworkDialog instance, FontNames fontNames) {
    instance.fontNames = fontNames;
  }

  public static void injectUserPreferencesService(SettingsNetworkDialog instance,
      UserPreferencesService userPreferencesService) {
    instance.userPreferencesService = userPreferencesService;
  }

  public static void injectApiConfigManager(SettingsNetworkDialog instance,
      ApiConfigManager apiConfigManager) {
    instance.apiConfigManager = apiConfigManager;
  }
}
