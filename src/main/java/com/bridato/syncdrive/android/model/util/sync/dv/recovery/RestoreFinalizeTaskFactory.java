package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.atp.auth.AtpAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new RestoreFinalizeTask on each get.
 */
public final class RestoreFinalizeTaskFactory implements Factory<RestoreFinalizeTask> {

  private final Provider<RecoveryUploadApi> apiProvider;

  private final Provider<AtpAuthService> clientInfoProvider;

  private final Provider<ApiConfigManager> apiConfigProvider;

  private final Provider<SellaLio> sellaLioProvider;

  private final Provider<RequestHeaders> networkClientProvider;

  public RestoreFinalizeTaskFactory(Provider<RecoveryUploadApi> apiProvider,
      Provider<AtpAuthService> clientInfoProvider,
      Provider<ApiConfigManager> apiConfigProvider,
      Provider<SellaLio> sellaLioProvider,
      Provider<RequestHeaders> networkClientProvider) {

      this.apiProvider = apiProvider;
      this.clientInfoProvider = clientInfoProvider;
      this.apiConfigProvider = apiConfigProvider;
      this.sellaLioProvider = sellaLioProvider;
      this.networkClientProvider = networkClientProvider;
  }

  @Override
  public RestoreFinalizeTask get() {
      // The API provider is handed over unresolved, so the task fetches a RecoveryUploadApi on
      // every run. The other dependencies are resolved once, here.
      return new RestoreFinalizeTask(
              apiProvider,
              clientInfoProvider.get(),
              apiConfigProvider.get(),
              sellaLioProvider.get(),
              networkClientProvider.get());
  }
}
