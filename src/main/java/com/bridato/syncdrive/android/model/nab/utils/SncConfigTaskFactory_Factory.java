/*
 * Lets a Dagger graph build SncConfigTaskFactory from five providers that it keeps as final
 * fields. get builds a new SncConfigTaskFactory each time, and no dependency is resolved here.
 */
package com.bridato.syncdrive.android.model.nab.utils;

import com.minonia.android.atp.auth.AtpHelper;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.SncConfigRequest;

import app.platform.tools.android.compat.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SncConfigTaskFactory_Factory implements Factory<SncConfigTaskFactory> {
  private final Provider<Logger> logProvider;

  private final Provider<LooperUtils> looperUtilsProvider;

  private final Provider<AtpHelper> atpHelperProvider;

  private final Provider<SellaLio> sellaLioProvider;

  private final Provider<SncConfigRequest> sncConfigRequestProvider;

  /**
   * Stores the providers without null checks; a null one fails with a NullPointerException only
   * when SncConfigTaskFactory.create calls get on it.
   */
  public SncConfigTaskFactory_Factory(final Provider<Logger> logProvider, final Provider<LooperUtils> looperUtilsProvider, final Provider<AtpHelper> atpHelperProvider, final Provider<SellaLio> sellaLioProvider, final Provider<SncConfigRequest> sncConfigRequestProvider) {
    this.logProvider = logProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.atpHelperProvider = atpHelperProvider;
    this.sellaLioProvider = sellaLioProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
  }

  public static SncConfigTaskFactory_Factory create(final Provider<Logger> logProvider, final Provider<LooperUtils> looperUtilsProvider, final Provider<AtpHelper> atpHelperProvider, final Provider<SellaLio> sellaLioProvider, final Provider<SncConfigRequest> sncConfigRequestProvider) {
    return new SncConfigTaskFactory_Factory(logProvider, looperUtilsProvider, atpHelperProvider, sellaLioProvider, sncConfigRequestProvider); 
  }

  /**
   * Providers are forwarded unresolved, unlike in SellaLio_Factory. Dependencies are therefore
   * looked up only when SncConfigTaskFactory.create runs, once per created task.
   */
  public static SncConfigTaskFactory newInstance(final Provider<Logger> logProvider, final Provider<LooperUtils> looperUtilsProvider, final Provider<AtpHelper> atpHelperProvider, final Provider<SellaLio> sellaLioProvider, final Provider<SncConfigRequest> sncConfigRequestProvider) {
    return new SncConfigTaskFactory(logProvider, looperUtilsProvider, atpHelperProvider, sellaLioProvider, sncConfigRequestProvider);
  }

  @Override
  public SncConfigTaskFactory get() {
    // Each call returns a fresh SncConfigTaskFactory, but every one wraps the same five provider
    // objects, so all of them resolve dependencies identically.
    return newInstance(logProvider, looperUtilsProvider, atpHelperProvider, sellaLioProvider, sncConfigRequestProvider);
  }
}
