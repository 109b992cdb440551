/*
 * Returns the LocalMediaDocumentQuery from its provider without change, adding only the module
 * presence check and a non-null check on the provided value.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaDocumentQuery;

public final class LocalMediaDocumentQueryFactory implements dagger.internal.Factory {
  private final DiModule module;

  private final javax.inject.Provider<LocalMediaDocumentQuery> localMediaDocumentProvider;

  public LocalMediaDocumentQueryFactory(DiModule module,
      javax.inject.Provider<LocalMediaDocumentQuery> localMediaDocumentProvider) {
    this.module = module;
    this.localMediaDocumentProvider = localMediaDocumentProvider;
  }

  @Override
  public Object get() {
    // The provider runs before the module check, so the query is built even if get() then throws.
    LocalMediaDocumentQuery document = localMediaDocumentProvider.get();
    if (module == null) {
      throw null;
    }
    dagger.internal.Preconditions.checkNotNull(document, "Cannot return null from a non-@Nullable @Provides method");
    return document;
  }
}
