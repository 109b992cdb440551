/*
 * Dagger factory that creates a new RecoveryFileUploader on every get call, resolving the logger,
 * API config, auth service, URL builder, user API factory and metadata writer from their providers
 * at that moment. The uploader keeps its user API client after its first upload, so each instance
 * made here starts without a client and builds its own on first use.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery.upload;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl.DvUrlBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.metadata.MetadataXmlWriter;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserApiFactory;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryFileUploaderFactory implements Factory<RecoveryFileUploader> {

  private final Provider<Logger> loggerProvider;

  private final Provider<ApiConfigManager> apiConfigProvider;

  private final Provider<AtpAuthService> atpAuthServiceProvider;

  private final Provider<DvUrlBuilder> dvUrlBuilderProvider;

  private final Provider<DvUserApiFactory> dvUserApiFactoryProvider;

  private final Provider<MetadataXmlWriter> metadataXmlWriterProvider;

  public RecoveryFileUploaderFactory(Provider<Logger> loggerProvider,
      Provider<ApiConfigManager> apiConfigProvider,
      Provider<AtpAuthService> atpAuthServiceProvider,
      Provider<DvUrlBuilder> dvUrlBuilderProvider,
      Provider<DvUserApiFactory> dvUserApiFactoryProvider,
      Provider<MetadataXmlWriter> metadataXmlWriterProvider) {

      this.loggerProvider = loggerProvider;
      this.apiConfigProvider = apiConfigProvider;
      this.atpAuthServiceProvider = atpAuthServiceProvider;
      this.dvUrlBuilderProvider = dvUrlBuilderProvider;
      this.dvUserApiFactoryProvider = dvUserApiFactoryProvider;
      this.metadataXmlWriterProvider = metadataXmlWriterProvider;
  }

  /**
   * Constructing the uploader does no I/O or network work; the first network activity happens in
   * uploadFileCreate.
   */
  @Override
  public RecoveryFileUploader get() {
      return new RecoveryFileUploader(
              loggerProvider.get(),
              apiConfigProvider.get(),
              atpAuthServiceProvider.get(),
              dvUrlBuilderProvider.get(),
              dvUserApiFactoryProvider.get(),
              metadataXmlWriterProvider.get());
  }
}
