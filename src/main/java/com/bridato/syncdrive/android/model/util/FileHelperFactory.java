package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import app.bundle.BundleItem;
import app.compat.OreoChecker;

public final class FileHelperFactory implements e.b.d_2 {
  private final f.a.a<OreoChecker> fileHelperProvider;

  private final f.a.a<BundleItem> legacyHelperProvider;

  private final f.a.a<Context> contextProvider;

  public FileHelperFactory(
      f.a.a<OreoChecker> fileHelperProvider,
      f.a.a<BundleItem> legacyHelperProvider,
      f.a.a<Context> contextProvider) {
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
