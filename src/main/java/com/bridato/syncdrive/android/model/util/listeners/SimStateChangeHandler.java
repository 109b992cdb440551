package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Intent;

import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;

/**
 * Handle sim state changed intent to determine SIM availability.
 * If the SIM is loaded, start a thread to
 * check if the MDN has changed
 */
public class SimStateChangeHandler implements SimStateChangedReceiver.SimStateChangedListener {
  private final Logger logger;
  private final SellaLio sellaLio;
  private final SimStateChangedReceiver simStateReceiver;
  /**
   * Set when a LOADED state is handled and cleared only by ABSENT. Repeated LOADED broadcasts in
   * between start the MDN check only once.
   */
  protected boolean loaded;
  private boolean registered = false;

  /**
   * Setup SIM state changed handler by initializing needed member variables.
   *
   * @param logger Log tool for on-device logging
   * @param sellaLio used to start the MDN change check
   * @param simStateReceiver receiver this handler registers with
   */
  public SimStateChangeHandler(Logger logger, SellaLio sellaLio, SimStateChangedReceiver simStateReceiver) {
    super();
    this.logger = logger;
    this.sellaLio = sellaLio;
    this.simStateReceiver = simStateReceiver;
  }

  @Override
  public void onSimStateChanged(Intent intent) {
    // A missing extra yields null, which matches neither branch and leaves loaded unchanged.
    String simState = intent.getStringExtra("ss");
    logger.error("SimStateChangeReceiver", "SimStateChangeListener onSimStateChanged() SimState: %s", simState);
    if ("LOADED".equals(simState)) {
      if (!loaded) {
        loaded = true;
        sellaLio.startCheckMDNChangeThread();
      }
    } else if ("ABSENT".equals(simState)) {
      // Only ABSENT rearms the check. Any other state keeps the current flag.
      loaded = false;
    }
  }

  /**
   * Remove this sim state change handler from the broadcast listeners.
   */
  public void unregister() {
    simStateReceiver.removeListener(this);
    registered = false;
  }

  /**
   * Start listening for sim state changes by adding this handler to the SIM state receiver.
   */
  public void register() {
    simStateReceiver.addListener(this);
    registered = true;
  }

  @Override
  public boolean isListening() {
    // Reports the flag set by register() and unregister(), not whether the receiver itself is
    // registered with Android.
    return registered;
  }
}
