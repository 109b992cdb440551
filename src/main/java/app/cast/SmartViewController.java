/*
 * Process-wide controller in front of two playback backends, CastSession and TizenCast, which it
 * subscribes to as a listener when first created. Discovery runs on both backends at once, with a
 * single timeout posted on mainHandler; when it fires, both searches stop and TV_NOT_FOUND is
 * posted if neither backend holds a device. Connecting stores the device's type in activeType, and
 * each playback command is then routed to the backend chosen by getDeviceController for that type,
 * or answered with NOT_CONNECTED while no type is set. Backend events are passed on through
 * postEvent, postMediaEvent and a posted ListenerNotifier.
 */
package app.cast;

import android.content.Context;

import com.verizon.smartview.event.EventListener;
import com.verizon.smartview.event.Event;
import com.verizon.smartview.event.MediaEvent;
import com.verizon.smartview.event.SmartViewError;
import com.verizon.smartview.model.Device;
import com.verizon.smartview.model.MediaDescription;
import com.verizon.smartview.model.RequestParameters;

import java.util.ArrayList;
import java.util.HashMap;

/**
 The type Smart view controller.*/
public class SmartViewController extends RemoteSession implements EventListener {
    /**
     * Created on the first getInstance call; later calls reuse it and ignore the Context they
     * pass.
     */
    private static SmartViewController instance;
    private Context appContext;
    private Device.Type activeType = null;
    /**
     * True from the first startDiscovery until stopDiscovery or disconnect, so only one timeout is
     * pending at a time.
     */
    private boolean isConnecting;
    /**
     * Kept as one shared instance so removeCallbacks can cancel exactly the timeout that was
     * posted.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onDiscoveryTimeout();
        }
    };

    private SmartViewController(Context context) {
        this.appContext = context;
        // Subscribing to both backends is what routes their callbacks into onEvent, onMediaEvent
        // and onError.
        CastSession.getInstance(context).listeners.add(this);
        TizenCast.getInstance(context).listeners.add(this);
    }

    /**
     * Gets instance.
     *
     * @param context the context
     * @return the instance
     */
    public static synchronized SmartViewController getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SmartViewController(context);
        }
        return instance;
    }

    /**
     * Gets all devices.
     *
     * @return the all devices
     */
    public ArrayList<Device> getAllDevices()
    {
        // The TizenCast devices are appended to the list CastSession returns, so Cast devices come
        // first in the result.
        ArrayList<Device> devices = CastSession.getInstance(appContext).getDevices();
        devices.addAll(TizenCast.getInstance(appContext).getDevices());
        return devices;
    }

    /**
     * Start discovery.
     *
     * @param sdkCredentials the sdk credentials
     * @param timeoutMs      the timeout ms
     */
    public void startDiscovery(final HashMap<Device.Type, String> sdkCredentials, final long timeoutMs) {
        CastSession.getInstance(appContext).startDiscovery(sdkCredentials, timeoutMs);
        TizenCast.getInstance(appContext).connect(sdkCredentials, timeoutMs);
        // A repeat call before the timeout fires restarts both searches but keeps the first
        // deadline: starting with 10000 ms and again 4000 ms later, the timeout still fires at
        // 10000 ms.
        if (!isConnecting) {
            isConnecting = true;
            mainHandler.postDelayed(timeoutRunnable, timeoutMs);
        }
    }

    /**
     * On discovery timeout.
     */
    public void onDiscoveryTimeout() {
        // Both searches are halted before the device lists are counted.
        stopDiscovery();
        // Silent when at least one backend found a device.
        if (getAllDevices().size() == 0) {
            postEvent(Event.TV_NOT_FOUND, null);
        }
    }

    /**
     * Stops both backends' search and the pending timeout, without reporting anything.
     */
    public void stopDiscovery() {
        isConnecting = false;
        mainHandler.removeCallbacks(timeoutRunnable);
        CastSession.getInstance(appContext).stopDiscovery();
        TizenCast.getInstance(appContext).disconnectClient();
    }

    @Override
    public void onMediaEvent(MediaEvent evt, Device connectedDevice) {
        postMediaEvent(evt, connectedDevice);
    }

    @Override
    public void onError(SmartViewError evt, Device connectedDevice) {
        evt.getCode();
        // The error is delivered later on mainHandler rather than on the backend's calling thread.
        mainHandler.post(new ListenerNotifier(this, evt, connectedDevice));
    }

    @Override
    public void onEvent(Event event, Device connectedDevice) {
        // every event except the one with ordinal 2 is passed on
        if (event.ordinal() != 2) {
            postEvent(event, connectedDevice);
        }
    }

    /**
     * Connect 2.
     *
     * @param device the device
     */
    @Override
    public void connectToDevice(Device device) {
        // A connected backend receives the new device directly; discovery is not stopped and
        // activeType is not updated, even if the device's type differs.
        if (activeType != null && getDeviceController(activeType).isConnected()) {
            getDeviceController(activeType).connectToDevice(device);
        } else {
            // With no connected backend, both searches stop before the new connection starts.
            CastSession.getInstance(appContext).stopDiscovery();
            TizenCast.getInstance(appContext).disconnectClient();
            activeType = device.getType();
            // A device without a type cannot be routed, so NOT_CONNECTED is reported and
            // activeType stays null.
            if (activeType == null) {
                mainHandler.post(new ListenerNotifier(this, SmartViewError.NOT_CONNECTED, device));
            } else {
                getDeviceController(activeType).connectToDevice(device);
            }
        }
    }

    /**
     * Disconnect.
     *
     * @param manual the manual
     */
    @Override
    public void disconnect(boolean manual) {
        // Clearing activeType first makes later commands report NOT_CONNECTED; both backends are
        // told to disconnect, whichever one was active.
        activeType = null;
        isConnecting = false;
        mainHandler.removeCallbacks(timeoutRunnable);
        CastSession.getInstance(appContext).disconnect(manual);
        TizenCast.getInstance(appContext).disconnect(manual);
    }

    /**
     * Load.
     *
     * @param mediaDescription the media description
     * @param request          the request
     */
    @Override
    public void loadMedia(MediaDescription mediaDescription, RequestParameters request) {
        // Like every command below, this checks only that a type is set, not that the backend
        // reports a live connection; the backend handles the call either way.
        if (activeType != null) {
            getDeviceController(activeType).load(mediaDescription, request);
        } else {
            postStatus(SmartViewError.NOT_CONNECTED, null);
        }
    }

    /**
     * Is connected boolean.
     *
     * @return the boolean
     */
    @Override
    public boolean isConnected() {
        // Stricter than the command checks: the chosen backend must also report itself connected.
        return activeType != null && getDeviceController(activeType).isConnected();
    }

    /**
     * Next slide.
     */
    @Override
    public void nextSlide() {
        if (activeType != null) {
            getDeviceController(activeType).nextSlide();
        } else {
            postStatus(SmartViewError.NOT_CONNECTED, null);
        }
    }

    /**
     * Pause.
     */
    @Override
    public void pause() {
        if (activeType != null) {
            getDeviceController(activeType).pause();
        } else {
            postStatus(SmartViewError.NOT_CONNECTED, null);
        }
    }

    /**
     * Prev slide.
     */
    @Override
    public void previousSlide() {
        if (activeType != null) {
            getDeviceController(activeType).previousSlide();
        } else {
            postStatus(SmartViewError.NOT_CONNECTED, null);
        }
    }

    /**
     * Resume.
     */
    @Override
    public void resume() {
        if (activeType != null) {
            getDeviceController(activeType).resume();
        } else {
            postStatus(SmartViewError.NOT_CONNECTED, null);
        }
    }

    /**
     * Volume down.
     */
    @Override
    public void volumeDown() {
        if (activeType != null) {
            getDeviceController(activeType).volumeDown();
        } else {
            postStatus(SmartViewError.NOT_CONNECTED, null);
        }
    }

    /**
     * Volume up.
     */
    @Override
    public void volumeUp() {
        if (activeType != null) {
            getDeviceController(activeType).volumeUp();
        } else {
            postStatus(SmartViewError.NOT_CONNECTED, null);
        }
    }

    /**
     * Start slideshow.
     *
     * @param mediaDescriptions the media descriptions
     * @param current           the current
     * @param request           the request
     * @param bounce            the bounce
     * @param transitionEffect  the transition effect
     * @param effect            the effect
     * @param repeat            the repeat
     */
    @Override
    public void startSlideshow(ArrayList<MediaDescription> mediaDescriptions, MediaDescription current, RequestParameters request, int bounce, int transitionEffect, MediaEvent.AnimationType effect, boolean repeat) {
        if (activeType != null) {
            getDeviceController(activeType).startSlideshow(mediaDescriptions, current, request, bounce, transitionEffect, effect, repeat);
        } else {
            postStatus(SmartViewError.NOT_CONNECTED, null);
        }
    }

    /**
     * Stop media.
     */
    @Override
    public void stopMedia() {
        if (activeType != null) {
            getDeviceController(activeType).stopMedia();
        } else {
            postStatus(SmartViewError.NOT_CONNECTED, null);
        }
    }

    /**
     * The type must be non-null, since ordinal() is called on it; every caller here checks
     * activeType or the device's type first.
     */
    public RemoteSession getDeviceController(Device.Type type)
    {
        // the first device type is served by TizenCast, every other one by CastSession
        if (type.ordinal() != 0)
        {
            return CastSession.getInstance(appContext);
        }
        return TizenCast.getInstance(appContext);
    }
}
