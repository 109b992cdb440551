/*
 * Dagger factory that builds an ActivityLauncher2 from four providers. Each get() makes a new
 * launcher and resolves the context, configuration manager and logger immediately.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.LargeFileWarningDialogFactory;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityLauncherFactory implements Factory<ActivityLauncher2> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiConfigManager> apiConfigProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LargeFileWarningDialogFactory> dialogFactoryProvider;

  public ActivityLauncherFactory(Provider<Context> contextProvider,
      Provider<ApiConfigManager> apiConfigProvider, Provider<Logger> loggerProvider,
      Provider<LargeFileWarningDialogFactory> dialogFactoryProvider) {
    this.contextProvider = contextProvider;
    this.apiConfigProvider = apiConfigProvider;
    this.loggerProvider = loggerProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  @Override
public ActivityLauncher2 get() {
    // The dialog-factory provider is passed on unresolved, so the launcher fetches it only when it
    // shows a warning.
    return new ActivityLauncher2(
        contextProvider.get(), apiConfigProvider.get(), loggerProvider.get(), dialogFactoryProvider);
  }

}
