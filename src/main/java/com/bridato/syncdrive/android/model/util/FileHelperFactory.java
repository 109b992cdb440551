package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import app.bundle.BundleItem;
import app.compat.OreoChecker;

public final class FileHelperFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<OreoChecker> fileHelperProvider;

  private final javax.inject.Provider<BundleItem> legacyHelperProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public FileHelperFactory(
      javax.inject.Provider<OreoChecker> fileHelperProvider,
      javax.inject.Provider<BundleItem> legacyHelperProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.fileHelperProvider = fileHelperProvider;
    this.legacyHelperProvider = legacyHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    OreoChecker fileHelper = fileHelperProvider.get();
    BundleItem legacyHelper = legacyHelperProvider.get();
    Context context = contextProvider.get();
    // Argument order follows the FileUriHelper constructor: the OreoChecker, then the BundleItem,
    // then the Context.
    return new FileUriHelper(fileHelper, legacyHelper, context);
  }
}
