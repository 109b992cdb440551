/*
 * Carries one error and device to the main thread and calls onError on each listener of the given
 * session. postStatus and connectToDevice post it to the shared handler.
 */
package app.cast;

import com.verizon.smartview.event.SmartViewError;
import com.verizon.smartview.event.EventListener;
import com.verizon.smartview.model.Device;

class ListenerNotifier implements Runnable {
    final RemoteSession remoteSession;
    final SmartViewError error;
    final Device device;

    ListenerNotifier(RemoteSession remoteSession, SmartViewError error, Device device) {
        this.remoteSession = remoteSession;
        this.error = error;
        this.device = device;
    }

    @Override
    public void run() {
        for (EventListener listener : remoteSession.listeners)
            listener.onError(error, device);
    }
}
