package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.minonia.android.logging.Logger;

import app.options.Placeholder;

/**
 *  BroadcastReceiver to notify all listeners in handset of media scanner finished events.
 */
public class MediaScannerFinishedReceiver extends AbstractStateReceiver {
  /**
   * Used only for register() and unregister(). The context that onReceive gets is a separate one,
   * and that is the one forwarded to listeners.
   */
  private Context context;
  private final Placeholder eventSink;

  /**
   * Listener interface for media scanner finished events.
   */
  public interface MediaScannerFinishedListener extends StateListener {
    public void onMediaScannerFinished(Context context, Intent intent);
  }

  /**
   * Setup the media scanner finished receiver by initializing its member variables.
   *
   * @param context the context to register the receiver with
   */
  public MediaScannerFinishedReceiver(Context context, Logger log, Looper looper,
                                      Placeholder eventSink) {
    super(log, looper);
    this.context = context;
    this.eventSink = eventSink;
  }

  @Override
  protected void notifyListener(StateListener listener, Object ctx, Object extra) {
    // ctx and extra come from onReceive, so the casts to Context and Intent hold only for
    // notifications sent through that path.
    logger.debug("MediaScannerFinishedReceiver", "calling onMediaScannerFinished");
    ((MediaScannerFinishedListener) listener).onMediaScannerFinished((Context) ctx, (Intent) extra);
  }

  @Override
  protected void notifyCurrentState(StateListener listener) {
    //No extra implementation needed
  }

  /**
   * Unregister the receiver from listening for media scanner finished intents.
   */
  public void unregister() {
    // Android throws IllegalArgumentException if this receiver is not currently registered, so
    // call this only after register().
    context.unregisterReceiver(this);
  }

  /**
   * Start listening for media scanner finished events. This will register the receiver
   * with the passed context so broadcasts can be picked up.
   */
  public void register() {
    // Without an event sink, register() fails with NullPointerException before anything is
    // registered.
    if (eventSink == null) {
      throw null;
    }
    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_FINISHED);
    // Scanner-finished broadcasts carry a file: URI. Android matches an intent that has data only
    // against a filter naming its scheme, so without this line nothing arrives.
    intentFilter.addDataScheme("file");
    context.registerReceiver(this, intentFilter);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    logger.debug("MediaScannerFinishedReceiver", "onReceive - calling listeners");
    notifyListeners(context, intent);
  }

}
