/*
 * Implements Dagger's MembersInjector for SettingsIntervalDialog. It stores seven Providers and,
 * in injectMembers, obtains one instance from each and assigns it to the dialog. The
 * InputMethodManager goes to the base-class field through
 * AbsSettingsDialogFragment_MembersInjector. The other six fill the dialog's own package-visible
 * fields through this class's static helpers.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import android.view.inputmethod.InputMethodManager;

import com.bridato.syncdrive.android.model.analytics.SettingsTracker;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.bridato.syncdrive.android.ui.util.FontCache;
import com.bridato.syncdrive.android.ui.util.FontNames;
import com.minonia.android.logging.Logger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingsIntervalDialog_MembersInjector
  implements MembersInjector<SettingsIntervalDialog>
{
  private final Provider<SettingsTracker> analyticsSettingsProvider;
  private final Provider<FontNames> fontNamesProvider;
  private final Provider<ActivityLauncher2> mBaseActivityUtilsProvider;
  private final Provider<FontCache> mFontUtilProvider;
  /**
   * Used only for the InputMethodManager field declared in AbsSettingsDialogFragment, not for any
   * field of SettingsIntervalDialog.
   */
  private final Provider<InputMethodManager> mInputMethodManagerProvider;
  private final Provider<Logger> mLogProvider;
  private final Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider;
  
  /**
   * Stores Providers without calling get(), so no dependency exists until injectMembers runs.
   */
  public SettingsIntervalDialog_MembersInjector(Provider<InputMethodManager> mInputMethodManagerProvider, Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<FontCache> mFontUtilProvider, Provider<SettingsTracker> analyticsSettingsProvider, Provider<FontNames> fontNamesProvider)
  {
    this.mInputMethodManagerProvider = mInputMethodManagerProvider;
    this.mSyncConfigurationPrefHelperProvider = mSyncConfigurationPrefHelperProvider;
    this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
    this.mLogProvider = mLogProvider;
    this.mFontUtilProvider = mFontUtilProvider;
    this.analyticsSettingsProvider = analyticsSettingsProvider;
    this.fontNamesProvider = fontNamesProvider;
  }
  
  /**
   * Passes the arguments through in the constructor's order.
   */
  public static MembersInjector<SettingsIntervalDialog> create(Provider<InputMethodManager> mInputMethodManagerProvider, Provider<SyncSettingsManager> mSyncConfigurationPrefHelperProvider, Provider<ActivityLauncher2> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<FontCache> mFontUtilProvider, Provider<SettingsTracker> analyticsSettingsProvider, Provider<FontNames> fontNamesProvider)
  {
    return new SettingsIntervalDialog_MembersInjector(mInputMethodManagerProvider, mSyncConfigurationPrefHelperProvider, mBaseActivityUtilsProvider, mLogProvider, mFontUtilProvider, analyticsSettingsProvider, fontNamesProvider);
  }
  
  /**
   * Each static helper assigns one package-visible field directly and can be used on its own; this
   * requires sharing the dialog's package.
   */
  public static void injectAnalyticsSettings(SettingsIntervalDialog dialog, SettingsTracker analyticsSettings)
  {
    dialog.analyticsSettings = analyticsSettings;
  }
  
  public static void injectFontNames(SettingsIntervalDialog dialog, FontNames fontNames)
  {
    dialog.fontNames = fontNames;
  }
  
  public static void injectMBaseActivityUtils(SettingsIntervalDialog dialog, ActivityLauncher2 mBaseActivityUtils)
  {
    dialog.mBaseActivityUtils = mBaseActivityUtils;
  }
  
  public static void injectMFontUtil(SettingsIntervalDialog dialog, FontCache mFontUtil)
  {
    dialog.mFontUtil = mFontUtil;
  }
  
  public static void injectMLog(SettingsIntervalDialog dialog, Logger mLog)
  {
    dialog.mLog = mLog;
  }
  
  public static void injectMSyncConfigurationPrefHelper(SettingsIntervalDialog dialog, SyncSettingsManager mSyncConfigurationPrefHelper)
  {
    dialog.mSyncConfigurationPrefHelper = mSyncConfigurationPrefHelper;
  }
  
  @Override
  public void injectMembers(SettingsIntervalDialog dialog)
  {
    // The base-class field is set first, then the dialog's own fields. Each Provider's get() is
    // called once per injectMembers call, and whatever it returns is stored as is.
    AbsSettingsDialogFragment_MembersInjector.injectMInputMethodManager(dialog, this.mInputMethodManagerProvider.get());
    injectMSyncConfigurationPrefHelper(dialog, this.mSyncConfigurationPrefHelperProvider.get());
    injectMBaseActivityUtils(dialog, this.mBaseActivityUtilsProvider.get());
    injectMLog(dialog, this.mLogProvider.get());
    injectMFontUtil(dialog, this.mFontUtilProvider.get());
    injectAnalyticsSettings(dialog, this.analyticsSettingsProvider.get());
    injectFontNames(dialog, this.fontNamesProvider.get());
  }
}
