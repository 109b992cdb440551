/*
 * Builds SncConfigTask objects on demand, pairing a caller's callback with dependencies looked up
 * from five providers. Each create call resolves them afresh, so each task gets whatever instances
 * the providers return at that moment.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import com.bridato.syncdrive.android.model.nab.SncConfigDownloadCallBack;
import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.SncConfigRequest;

import app.platform.tools.android.compat.LooperUtils;

import javax.inject.Provider;

public class SncConfigTaskFactory {

    private final Provider<Logger> logProvider;
    private final Provider<LooperUtils> looperUtilsProvider;
    private final Provider<AtpHelper> atpHelperProvider;
    private final Provider<SellaLio> sellaLioProvider;
    private final Provider<SncConfigRequest> sncConfigRequestProvider;

    public SncConfigTaskFactory(Provider<Logger> logProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<AtpHelper> atpHelperProvider,
            Provider<SellaLio> sellaLioProvider, Provider<SncConfigRequest> sncConfigRequestProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.atpHelperProvider = atpHelperProvider;
        this.sellaLioProvider = sellaLioProvider;
        this.sncConfigRequestProvider = sncConfigRequestProvider;
    }

    /**
     * A null callback is accepted; the task checks for it and then simply skips the main-thread
     * notification.
     */
    public SncConfigTask create(SncConfigDownloadCallBack back) {
      return new SncConfigTask(logProvider.get(),
          looperUtilsProvider.get(),
          atpHelperProvider.get(),
          sellaLioProvider.get(),
          sncConfigRequestProvider.get(),
          back);
    }
}
