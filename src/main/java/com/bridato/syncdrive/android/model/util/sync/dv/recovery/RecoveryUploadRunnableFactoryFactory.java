/*
 * Dagger factory that builds a RecoveryUploadRunnableFactory and passes the uploader provider
 * through unresolved, so uploaders are fetched per runnable rather than when this get runs.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload.RecoveryFileUploader;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecoveryUploadRunnableFactoryFactory implements Factory {
  private final Provider<RecoveryFileUploader> uploaderProvider;

  public RecoveryUploadRunnableFactoryFactory(Provider<RecoveryFileUploader> uploaderProvider) {
    this.uploaderProvider = uploaderProvider;
  }

  @Override public Object get() {
    return new RecoveryUploadRunnableFactory(uploaderProvider);
  }
}
