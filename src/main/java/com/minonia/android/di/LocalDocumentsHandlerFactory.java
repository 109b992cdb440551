package com.minonia.android.di;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.local.DocumentItemSource;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.minonia.android.logging.Logger;

public final class LocalDocumentsHandlerFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Logger> appConfigsProvider;

  private final javax.inject.Provider<DocumentItemSource> localDescriptionProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public LocalDocumentsHandlerFactory(DiModule module, javax.inject.Provider<Logger> appConfigsProvider,
      javax.inject.Provider<DocumentItemSource> localDescriptionProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.appConfigsProvider = appConfigsProvider;
    this.localDescriptionProvider = localDescriptionProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // appConfigsProvider supplies the Logger, passed first to the handler; all three providers run
    // before the module check.
    Logger appConfigs = appConfigsProvider.get();
    DocumentItemSource source = localDescriptionProvider.get();
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    // A new handler is built on every call, so no handler state is shared between callers.
    LocalDocumentsHandler handler = new LocalDocumentsHandler(appConfigs, source, context);
    dagger.internal.Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
