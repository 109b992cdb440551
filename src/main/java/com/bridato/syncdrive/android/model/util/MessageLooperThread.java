/*
 * Runs an Android Looper on its own thread and delivers numbered messages to listeners held by
 * weak reference, so registered objects can still be garbage collected. Callers start the thread,
 * then post messages through getHandler(). handleMessage sends codes 1 to 4 to every listener of
 * the matching sub-interface, sends 240 to the one listener registered under the String key in
 * msg.obj, and quits the loop on 65535. The listener list and the key map are each guarded by
 * synchronizing on themselves, because registration runs on other threads while dispatch runs on
 * the looper thread. getHandler() returns null until run() has created the handler.
 */
package com.bridato.syncdrive.android.model.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.minonia.android.logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageLooperThread extends Thread {

    /**
     * Broadcast listeners, kept in registration order. Entries whose listener was collected stay
     * in the list and are only logged during dispatch.
     */
    private final List<WeakReference<MessageListener>> listeners = new ArrayList<WeakReference<MessageListener>>();
    /**
     * Holds at most one listener per key; registering the same key again replaces the earlier
     * listener.
     */
    private final Map<String, WeakReference<MessageListener>> listenersByKey = new HashMap<String, WeakReference<MessageListener>>();

    private final Logger mLog;

    /**
     * the handler used to dispatch the messages of the thread to the listeners
     */
    private MessageHandler handler;

    public MessageLooperThread(final Logger logger) {
        mLog = logger;
    }

    /**
     * Runs on the looper thread. Codes 1 and 2 reach only ResumableListener instances and codes 3
     * and 4 reach only LifecycleListener instances, so a listener implementing neither interface
     * is skipped. The list lock is held for the whole pass, so register and unregister calls from
     * other threads wait until every listener has been called.
     */
    static void dispatchMessage(MessageLooperThread ll, int what) {
        synchronized (ll.listeners) {
            for (WeakReference<MessageListener> currentRef : ll.listeners) {
                MessageListener listener = currentRef.get();
                if (listener != null) {
                    switch (what) {
                        case 1:
                            if (listener instanceof ResumableListener) {
                                ((ResumableListener) listener).onBegin();
                            }
                            break;
                        case 2:
                            if (listener instanceof ResumableListener) {
                                ((ResumableListener) listener).onFinish();
                            }
                            break;
                        case 3:
                            if (listener instanceof LifecycleListener) {
                                ((LifecycleListener) listener).onReady();
                            }
                            break;
                        case 4:
                            if (listener instanceof LifecycleListener) {
                                ((LifecycleListener) listener).onIdle();
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // A cleared reference is only logged and is not removed here.
                    ll.mLog.d("MessageLooperThread", "listener is null");
                }
            }
        }
    }

    /**
     * Only code 240 has an effect. A listener registered by key must implement KeyedListener,
     * because the cast is not checked.
     */
    static void dispatchKeyedMessage(MessageLooperThread ll, int what, String key) {
        synchronized (ll.listenersByKey) {
            WeakReference<MessageListener> currentRef = ll.listenersByKey.get(key);
            // A missing key or an already collected listener makes the message a no-op.
            if (currentRef != null && currentRef.get() != null) {
                switch (what) {
                    case 240:
                        ((KeyedListener) currentRef.get()).onKeyedEvent();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Listeners are compared by identity, so the same object is added only once, while two equal
     * but distinct objects are both kept.
     */
    public void register(MessageListener listener) {
        synchronized (listeners) {
            for (WeakReference<MessageListener> currentRef : listeners) {
                if (listener == currentRef.get()) {
                    // Already in there...
                    return;
                }
            }

            listeners.add(new WeakReference<MessageListener>(listener));
        }
    }

    public MessageHandler getHandler() {
        return handler;
    }

    /**
     * Posts the quit code to the looper thread, then empties the listener list at once, so queued
     * broadcasts reach no one. Keyed listeners are left in place. If run() has not yet created the
     * handler, only the list is cleared.
     */
    public void stopLooper() {
        if (null != handler) {
            handler.sendEmptyMessage(65535);
        }
        synchronized (listeners) {
            listeners.clear();
        }
    }

    public void unregister(MessageListener listener) {
        synchronized (listeners) {
            // Listeners are matched by identity, as register does.
            for (int i = 0; i < listeners.size(); ++i) {
                WeakReference<MessageListener> currentRef = listeners.get(i);
                if (listener == currentRef.get()) {
                    listeners.remove(i);
                }
            }
        }
    }

    public void unregisterKey(String key) {
        synchronized (listenersByKey) {
            listenersByKey.remove(key);
        }
    }

    public void registerKey(String key, MessageListener listener) {
        synchronized (listenersByKey) {
            listenersByKey.put(key, new WeakReference<MessageListener>(listener));
        }
    }

    @Override
    public void run() {
        try {
            // prepare() binds a new Looper to this thread, so the handler built next attaches to
            // it, and loop() blocks until the quit message arrives.
            Looper.prepare();
            handler = new MessageHandler(this);
            Looper.loop();
        } catch (Exception e) {
            // An exception thrown by a listener callback propagates out of loop() and ends the
            // thread; it is only logged here.
            mLog.d("MessageLooperThread", "Exc: %s", e);
        }
    }

    /**
     * Handler bound to the Looper of the thread that constructs it, which is the looper thread
     * when it is built in run().
     */
    public static class MessageHandler extends Handler {
        private final MessageLooperThread owner;

        public MessageHandler(MessageLooperThread ll) {
            owner = ll;
        }

        // 1-4: listener events, 240: keyed event, 65535: stop the looper
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                case 3:
                case 4:
                    MessageLooperThread.dispatchMessage(owner, msg.what);
                    break;
                case 65535:
                    // quit() discards any messages still queued and lets run() return.
                    getLooper().quit();
                    break;
                case 240:
                    // The key travels in msg.obj and must be a String.
                    dispatchKeyedMessage(owner, msg.what, (String) msg.obj);
                    break;
                default:
                    // Other codes go to the base Handler, whose handleMessage does nothing.
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Base type of all listeners registered on the thread
     */
    public interface MessageListener {
    }

    /**
     * Notified for messages 1 and 2
     */
    public interface ResumableListener extends MessageListener {
        void onBegin();

        void onFinish();
    }

    /**
     * Notified for messages 3 and 4
     */
    public interface LifecycleListener extends MessageListener {
        void onReady();

        void onIdle();
    }

    /**
     * Notified for keyed message 240
     */
    public interface KeyedListener extends MessageListener {
        void onKeyedEvent();

    }

}
