/*
 * Dagger factory for RestoreFinalizeTask. Each get call builds a new task with the auth service,
 * API config, SellaLio and request headers resolved at that moment. The API provider itself is
 * passed through unresolved, so the task obtains its API object only when it runs.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.atp.auth.AtpAuthService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestoreFinalizeTaskFactory implements Factory<RestoreFinalizeTask> {

  private final Provider<RecoveryUploadApi> apiProvider;

  private final Provider<AtpAuthService> atpAuthServiceProvider;

  private final Provider<ApiConfigManager> apiConfigProvider;

  private final Provider<SellaLio> sellaLioProvider;

  private final Provider<RequestHeaders> requestHeadersProvider;

  public RestoreFinalizeTaskFactory(Provider<RecoveryUploadApi> apiProvider,
      Provider<AtpAuthService> atpAuthServiceProvider,
      Provider<ApiConfigManager> apiConfigProvider,
      Provider<SellaLio> sellaLioProvider,
      Provider<RequestHeaders> requestHeadersProvider) {

      this.apiProvider = apiProvider;
      this.atpAuthServiceProvider = atpAuthServiceProvider;
      this.apiConfigProvider = apiConfigProvider;
      this.sellaLioProvider = sellaLioProvider;
      this.requestHeadersProvider = requestHeadersProvider;
  }

  /**
   * Returns a new task per call; RecoveryQueueManager keeps the one it receives and reuses it for
   * every repository through prepare.
   */
  @Override
  public RestoreFinalizeTask get() {
      return new RestoreFinalizeTask(
              apiProvider,
              atpAuthServiceProvider.get(),
              apiConfigProvider.get(),
              sellaLioProvider.get(),
              requestHeadersProvider.get());
  }
}
