/*
 * Assembles a new LocalDocumentsHandler from a Logger, a DocumentItemSource and a Context, each
 * taken from its own provider on every get() call. The three values are resolved first, then the
 * module is checked, and then the handler is constructed and returned.
 */
package com.minonia.android.di;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.local.DocumentItemSource;
import com.bridato.syncdrive.android.model.gui.description.local.LocalDocumentsHandler;
import com.minonia.android.logging.Logger;

public final class LocalDocumentsHandlerFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<Logger> loggerProvider;

  private final javax.inject.Provider<DocumentItemSource> documentItemSourceProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public LocalDocumentsHandlerFactory(DiModule module, javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<DocumentItemSource> documentItemSourceProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.documentItemSourceProvider = documentItemSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // The Logger is passed first to the handler; all three providers run
    // before the module check.
    Logger logger = loggerProvider.get();
    DocumentItemSource source = documentItemSourceProvider.get();
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    // Each call constructs a distinct handler, and nothing here reuses an earlier one.
    LocalDocumentsHandler handler = new LocalDocumentsHandler(logger, source, context);
    // A freshly constructed object is never null, so this check cannot throw here.
    dagger.internal.Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
