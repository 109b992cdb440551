/*
 * Dagger factory whose get call returns a new FileUriHelper, built from the checker, bundle item
 * and context providers, which it reads again on every call.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import app.bundle.BundleItem;
import app.compat.OreoChecker;

public final class FileHelperFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<OreoChecker> oreoCheckerProvider;

  private final javax.inject.Provider<BundleItem> bundleItemProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public FileHelperFactory(
      javax.inject.Provider<OreoChecker> oreoCheckerProvider,
      javax.inject.Provider<BundleItem> bundleItemProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.oreoCheckerProvider = oreoCheckerProvider;
    this.bundleItemProvider = bundleItemProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    OreoChecker oreoChecker = oreoCheckerProvider.get();
    BundleItem bundleItem = bundleItemProvider.get();
    Context context = contextProvider.get();
    // The arguments follow the FileUriHelper constructor order, checker first and context last. A
    // null checker makes the helper's toUri throw.
    return new FileUriHelper(oreoChecker, bundleItem, context);
  }
}
