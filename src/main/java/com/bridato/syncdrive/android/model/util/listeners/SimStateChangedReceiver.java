package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.minonia.android.logging.Logger;

import app.options.Placeholder;

/**
 * Relays the system SIM state changed broadcast to its listeners. Only the intent is forwarded.
 */
public class SimStateChangedReceiver extends AbstractStateReceiver {

  private Context context;
  private final Placeholder eventSink;

  public interface SimStateChangedListener extends StateListener {
    public void onSimStateChanged(Intent intent);
  }

  public SimStateChangedReceiver(Context context, Logger log, Looper looper,
                                 Placeholder eventSink) {
    super(log, looper);
    this.context = context;
    this.eventSink = eventSink;
  }

  @Override
  protected void notifyListener(StateListener listener, Object ctx, Object extra) {
    // The ctx argument is ignored, and only extra is cast to Intent.
    logger.error("SimStateChangedReceiver", "calling onSimStateChanged");
    ((SimStateChangedListener) listener).onSimStateChanged((Intent) extra);
  }

  @Override
  protected void notifyCurrentState(StateListener listener) {
    //No extra implementation needed
  }

  /**
   * Unregister the receiver from listening for SIM state changed intents.
   */
  public void unregister() {
    // Android throws IllegalArgumentException here if register() has not run first.
    context.unregisterReceiver(this);
  }

  /**
   * Start listening for SIM state changed intents. This will register the receiver with the passed context so broadcasts can be picked up.
   */
  public void register() {
    logger.error("SimStateChangedReceiver", "SimStateChangedReceiver - listen()");
    if (eventSink == null) {
      // Without an event sink, this fails with NullPointerException before registering.
      throw null;
    }
    context.registerReceiver(this, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));

  }

  @Override
  public void onReceive(final Context context, Intent intent) {
    logger.error("SimStateChangedReceiver", "SimStateChangedReceiver - onReceive");
    // Listeners take no context, so null is passed, and notifyListener never reads it.
    notifyListeners(null, intent);
  }

}
