/*
 * Builds CopyFileAndMonitorJobOperation instances by mixing per-call arguments with dependencies
 * taken from injected providers. The caller supplies the DvApi and token providers, the finish
 * callback, the operation type, the selection source and an optional checksum lookup. The factory
 * resolves the remaining providers itself when each operation is created.
 */
package com.minonia.android.features.familyshare

import app.compat.BundleFactory
import com.bridato.syncdrive.android.model.vault.ChecksumLookup
import com.minonia.android.copyaction.CopyFileActionFactory
import com.minonia.android.dispatchers.DispatcherProvider
import com.minonia.android.familyshare.sdk.SelectionSource
import com.minonia.android.logging.Logger
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mockable.java.lang.MockableObject
import com.minonia.mockable.java.lang.ThreadUtils

class CopyFileAndMonitorJobOperationFactory(
  private val copyFileActionFactoryProvider: javax.inject.Provider<CopyFileActionFactory>,
  private val monitorJobFileActionFactoryProvider: javax.inject.Provider<MonitorJobFileActionFactory>,
  private val logProvider: javax.inject.Provider<Logger>,
  private val bundleFactoryProvider: javax.inject.Provider<BundleFactory>,
  private val mockableObjectProvider: javax.inject.Provider<MockableObject>,
  private val threadUtilsProvider: javax.inject.Provider<ThreadUtils>,
  private val contextPoolProvider: javax.inject.Provider<DispatcherProvider>
) {
  /**
   * Each call invokes get() on every constructor provider, so each operation receives whatever
   * instance those providers return at that moment. The DvApi and token providers are passed
   * through unresolved.
   */
  fun create(
    dvApiProvider: javax.inject.Provider<DvApi>,
    sourceTokenProvider: javax.inject.Provider<String>,
    destinationTokenProvider: javax.inject.Provider<String>,
    copyFileAndMonitorJobCallback: CopyFileAndMonitorJobCallback,
    operationType: CopyFileAndMonitorJobOperation.OperationType,
    selectionSource: SelectionSource,
    checksumLookup: ChecksumLookup?
  ): CopyFileAndMonitorJobOperation {
    // Arguments are positional. The nullable checksumLookup sits between the thread utilities and
    // the dispatcher provider, so the order must match the operation's constructor.
    return CopyFileAndMonitorJobOperation(
      dvApiProvider,
      sourceTokenProvider,
      destinationTokenProvider,
      copyFileAndMonitorJobCallback,
      operationType,
      selectionSource,
      copyFileActionFactoryProvider.get(),
      monitorJobFileActionFactoryProvider.get(),
      logProvider.get(),
      bundleFactoryProvider.get(),
      mockableObjectProvider.get(),
      threadUtilsProvider.get(),
      checksumLookup,
      contextPoolProvider.get()
    )
  }
}
