package com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.MetadataXmlWriter;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserApiFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new RecoveryFileUploader on each get, so its cached user API is
 * never shared between uploaders. Every dependency is resolved at get time.
 */
public final class RecoveryFileUploaderFactory implements Factory<RecoveryFileUploader> {

  private final Provider<Logger> loggerProvider;

  private final Provider<ApiConfigManager> apiConfigProvider;

  private final Provider<AtpAuthService> sessionProvider;

  private final Provider<DvUrlBuilder> transportProvider;

  private final Provider<DvUserApiFactory> dbRepositoryProvider;

  private final Provider<MetadataXmlWriter> fileWriterProvider;

  public RecoveryFileUploaderFactory(Provider<Logger> loggerProvider,
      Provider<ApiConfigManager> apiConfigProvider,
      Provider<AtpAuthService> sessionProvider,
      Provider<DvUrlBuilder> transportProvider,
      Provider<DvUserApiFactory> dbRepositoryProvider,
      Provider<MetadataXmlWriter> fileWriterProvider) {

      this.loggerProvider = loggerProvider;
      this.apiConfigProvider = apiConfigProvider;
      this.sessionProvider = sessionProvider;
      this.transportProvider = transportProvider;
      this.dbRepositoryProvider = dbRepositoryProvider;
      this.fileWriterProvider = fileWriterProvider;
  }

  @Override
  public RecoveryFileUploader get() {
      return new RecoveryFileUploader(
              loggerProvider.get(),
              apiConfigProvider.get(),
              sessionProvider.get(),
              transportProvider.get(),
              dbRepositoryProvider.get(),
              fileWriterProvider.get());
  }
}
