/*
 * Base for broadcast receivers that hold a list of state listeners and call them on one Looper's
 * thread. Every add, remove and notify is posted to a Handler on that looper, so the list is only
 * touched from that thread and changes apply in posting order. A subclass tracks its state from
 * broadcasts, calls notifyListeners with a command and parameter, and maps these to listener
 * callbacks in notifyListener. notifyCurrentState gives a newly added listener the present state.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;

import com.bridato.syncdrive.android.model.util.RemovableList;
import com.minonia.android.logging.Logger;

public abstract class AbstractStateReceiver extends BroadcastReceiver {
    private final Handler handler;

    /**
     * Read and changed only inside runnables posted to handler.
     */
    private RemovableList<StateListener> listeners = new RemovableList<StateListener>();

    protected final Logger logger;

    protected abstract void notifyListener(StateListener sl, Object command, Object parameter);
    protected abstract void notifyCurrentState(StateListener sl);

    public interface StateListener {
        boolean isListening();
    }

    public AbstractStateReceiver(final Logger logger, final Looper looper) {
        this.logger = logger;
        handler = new Handler(looper);
    }

    /**
     * Null listeners are ignored. The current-state callback runs only when add returns non-null
     * and the listener is listening at that moment, so a listener added while not listening gets
     * no initial state.
     */
    public void addListener(final StateListener listener){
        if(listener != null){
            handler.post(new Runnable() {
                
                @Override
                public void run() {
                    logger.debug("AbstractStateReceiver",
                            "%s.addListener(%s)", AbstractStateReceiver.this.getClass()
                            .getSimpleName(), listener.getClass().getSimpleName());
                    if(listeners.add(listener) != null){
                        if(listener.isListening()){
                            notifyCurrentState(listener);
                        }else{
                            logger.debug("AbstractStateReceiver",
                                    "%s.addListener(%s): Listener is not listening",
                                    AbstractStateReceiver.this.getClass().getSimpleName(),
                                    listener.getClass().getSimpleName());

                        }
                    }
                }
            });
        }
    }

    /**
     * The callbacks run later on the looper thread, after any earlier posted add or remove.
     * Listeners whose isListening is false at that time are skipped but stay in the list.
     */
    protected void notifyListeners(final Object command, final Object param){
        handler.post(new Runnable() {

            @Override
            public void run() {
                RemovableList.Node node = listeners.getFirst();
                while(node != null){
                    if (((StateListener) node.getValue()).isListening()) {
                        logger.debug("AbstractStateReceiver",
                                "%s.callListener(%s, %s, %s)", AbstractStateReceiver.this
                                        .getClass().getSimpleName(), ((StateListener) node
                                        .getValue()).getClass().getSimpleName(),
                                command, param);
                        notifyListener((StateListener) node.getValue(), command, param);
                    }

                    node = node.getNext();
                }
            }
        });
    }

    /**
     * A remove posted after a notifyListeners call still lets that notification reach the
     * listener, since the runnables run in order.
     */
    public void removeListener(final StateListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    logger.debug("AbstractStateReceiver",
                            "%s.removeListener(%s)", AbstractStateReceiver.this.getClass()
                                    .getSimpleName(), listener.getClass().getSimpleName());
                    listeners.remove(listener);
                }
            });
        }
    }
}
