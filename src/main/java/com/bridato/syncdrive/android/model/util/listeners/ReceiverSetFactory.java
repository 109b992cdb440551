package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageOther;
import com.bridato.syncdrive.android.model.errors.WifiStateMonitor;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.logging.Logger;

import app.options.c_2;
import e.b.d_2;
import f.a.a;

/**
 * This factory produces a ListenersManager, handing it the receivers, state holders and handlers
 * it coordinates. The constructor only stores the thirteen providers.
 */
public final class ReceiverSetFactory implements d_2 {

  private final a<Logger> loggerProvider;

  private final a<Context> contextProvider;

  private final a<SimStateChangedReceiver> simStateReceiverProvider;

  private final a<BatteryState> batteryStateProvider;

  private final a<TelephonyState> telephonyStateProvider;

  private final a<ConnectivityState> connectivityStateProvider;

  private final a<SimStateChangeHandler> simStateChangeHandlerProvider;

  private final a<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider;

  private final a<SyncSettingsManager> syncProvider;

  private final a<MediaScannerFinishedReceiver> mediaScannerReceiverProvider;

  private final a<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSdReceiverProvider;

  private final a<WifiStateMonitor> wifiStateMonitorProvider;

  private final a<c_2> eventSinkProvider;

  /**
   * The microSD receiver is the nested HandsetStorageOther.MicroSDCardBroadcastReceiver, not a
   * class from this package. Keep this parameter list and the argument list in get() in step when
   * a dependency is added or removed.
   */
  public ReceiverSetFactory(a<Logger> loggerProvider,
      a<Context> contextProvider,
      a<SimStateChangedReceiver> simStateReceiverProvider,
      a<BatteryState> batteryStateProvider,
      a<TelephonyState> telephonyStateProvider,
      a<ConnectivityState> connectivityStateProvider,
      a<SimStateChangeHandler> simStateChangeHandlerProvider,
      a<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider,
      a<SyncSettingsManager> syncProvider,
      a<MediaScannerFinishedReceiver> mediaScannerReceiverProvider,
      a<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSdReceiverProvider,
      a<WifiStateMonitor> wifiStateMonitorProvider, a<c_2> eventSinkProvider) {
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.simStateReceiverProvider = simStateReceiverProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.telephonyStateProvider = telephonyStateProvider;
    this.connectivityStateProvider = connectivityStateProvider;
    this.simStateChangeHandlerProvider = simStateChangeHandlerProvider;
    this.audioBecomingNoisyReceiverProvider = audioBecomingNoisyReceiverProvider;
    this.syncProvider = syncProvider;
    this.mediaScannerReceiverProvider = mediaScannerReceiverProvider;
    this.microSdReceiverProvider = microSdReceiverProvider;
    this.wifiStateMonitorProvider = wifiStateMonitorProvider;
    this.eventSinkProvider = eventSinkProvider;
  }

  @Override
  public Object get() {
    // Every call resolves all thirteen providers and builds a new ListenersManager. Nothing is
    // cached between calls.
    return new ListenersManager(
        loggerProvider.get(),
        contextProvider.get(),
        simStateReceiverProvider.get(),
        batteryStateProvider.get(),
        telephonyStateProvider.get(),
        connectivityStateProvider.get(),
        simStateChangeHandlerProvider.get(),
        audioBecomingNoisyReceiverProvider.get(),
        syncProvider.get(),
        mediaScannerReceiverProvider.get(),
        microSdReceiverProvider.get(),
        wifiStateMonitorProvider.get(),
        eventSinkProvider.get());
  }
}
