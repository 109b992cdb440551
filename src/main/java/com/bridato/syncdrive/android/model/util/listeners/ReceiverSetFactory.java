/*
 * Assembles a ListenersManager from thirteen providers: the logger, the context, the SIM, battery,
 * telephony, connectivity, audio, media scanner and microSD receivers or states, the SIM state
 * handler, sync settings, Wi-Fi monitoring and a Placeholder. Each get() call builds a new
 * ListenersManager and resolves every provider at that time, not when the factory is constructed.
 * The constructor only stores the providers, so a dependency that cannot be built fails on get(),
 * not earlier.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageOther;
import com.bridato.syncdrive.android.model.errors.WifiStateMonitor;
import com.bridato.syncdrive.android.model.util.sync.SyncSettingsManager;
import com.minonia.android.logging.Logger;

import app.options.Placeholder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReceiverSetFactory implements Factory {

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SimStateChangedReceiver> simStateReceiverProvider;

  private final Provider<BatteryState> batteryStateProvider;

  private final Provider<TelephonyState> telephonyStateProvider;

  private final Provider<ConnectivityState> connectivityStateProvider;

  /**
   * The handler built by this provider holds a SimStateChangedReceiver from its own provider; it
   * is the same object as the one from simStateReceiverProvider only if that binding yields a
   * shared instance.
   */
  private final Provider<SimStateChangeHandler> simStateChangeHandlerProvider;

  private final Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider;

  private final Provider<SyncSettingsManager> syncProvider;

  private final Provider<MediaScannerFinishedReceiver> mediaScannerReceiverProvider;

  private final Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSdReceiverProvider;

  private final Provider<WifiStateMonitor> wifiStateMonitorProvider;

  /**
   * Supplies the same Placeholder type that the SIM state and media scanner receiver factories
   * pass in as their event sink.
   */
  private final Provider<Placeholder> placeholderProvider;

  public ReceiverSetFactory(Provider<Logger> loggerProvider,
      Provider<Context> contextProvider,
      Provider<SimStateChangedReceiver> simStateReceiverProvider,
      Provider<BatteryState> batteryStateProvider,
      Provider<TelephonyState> telephonyStateProvider,
      Provider<ConnectivityState> connectivityStateProvider,
      Provider<SimStateChangeHandler> simStateChangeHandlerProvider,
      Provider<AudioBecomingNoisyReceiver> audioBecomingNoisyReceiverProvider,
      Provider<SyncSettingsManager> syncProvider,
      Provider<MediaScannerFinishedReceiver> mediaScannerReceiverProvider,
      Provider<HandsetStorageOther.MicroSDCardBroadcastReceiver> microSdReceiverProvider,
      Provider<WifiStateMonitor> wifiStateMonitorProvider, Provider<Placeholder> placeholderProvider) {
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
    this.placeholderProvider = placeholderProvider;
  }

  /**
   * Arguments are evaluated left to right, so providers are asked in this listed order and any
   * work done while building one dependency finishes before the next is requested.
   */
  @Override
  public Object get() {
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
        placeholderProvider.get());
  }
}
