/*
 * Base for remote playback sessions. It holds the listeners, the connected device and the
 * slideshow state, and delivers each status, event and media event to listeners by posting to one
 * handler on the main looper. Subclasses implement connection and commands, while load and the
 * slide methods add shared checks before the subclass work. The event name strings are the wire
 * names used in messages to the receiver.
 */
package app.cast;

import android.os.Handler;
import android.os.Looper;

import com.verizon.smartview.event.SmartViewError;
import com.verizon.smartview.event.Event;
import com.verizon.smartview.event.EventListener;
import com.verizon.smartview.event.MediaEvent;
import com.verizon.smartview.model.Device;
import com.verizon.smartview.model.MediaDescription;
import com.verizon.smartview.model.RequestParameters;

import java.util.ArrayList;

public abstract class RemoteSession {
    /**
     * Static, so every session posts to the same main-thread queue, and listener callbacks posted
     * through it run on the main thread in posting order.
     */
    protected static Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final String nextSlideEvent = "NEXT_SLIDE";
    protected final String previousSlideEvent = "PREVIOUS_SLIDE";
    protected final String startSlideshowEvent = "START_SLIDESHOW";
    protected final String addSlideEvent = "ADD_SLIDESHOW";
    protected final String stopSlideshowEvent = "STOP_SLIDESHOW";
    protected final String pauseEvent = "PAUSE";
    protected final String resumeEvent = "RESUME";
    protected final String stopMediaEvent = "STOP_MEDIA";
    protected final String loadStartEvent = "LOAD_START";
    protected final String setVolumeUpEvent = "SET_VOLUME_UP";
    protected final String setVolumeDownEvent = "SET_VOLUME_DOWN";
    protected final String setVolumeEvent = "SET_VOLUME";
    protected final String getVolumeEvent = "GET_VOLUME";
    protected final String chunkMessageEvent = "CHUNK_MESSAGE";
    protected final String chunkPartEvent = "CHUNK_PART";
    protected final String closeEvent = "CLOSE";
    protected final String errorEvent = "ERROR";
    protected final String mediaPlaybackEvent = "MEDIA_PLAYBACK";
    /**
     * addListener does not check for duplicates, so a listener added twice is called twice.
     */
    protected ArrayList<EventListener> listeners = new ArrayList<>();
    protected Device device;
    /**
     * Changed only by media events from the receiver: STARTED sets it and STOPPED clears it. It is
     * volatile so that a write on one thread is seen by command calls on another.
     */
    protected volatile boolean slideshowActive = false;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public abstract void connectToDevice(Device device);

    public abstract void disconnect(boolean stopApp);

    public abstract boolean isConnected();

    public abstract void pause();

    public abstract void resume();

    public abstract void volumeDown();

    public abstract void volumeUp();

    protected abstract void loadMedia(MediaDescription media, RequestParameters request);

    public void load(MediaDescription media, RequestParameters request) {
        // Any running slideshow is stopped before new media is loaded.
        stopSlideshow();
        loadMedia(media, request);
    }

    public void nextSlide() {
        // Without an active slideshow, slide navigation is reported as NOT_SUPPORTED. Subclasses
        // send the command only when a slideshow is active.
        if (!slideshowActive)
            postStatus(SmartViewError.NOT_SUPPORTED, device);
    }

    public abstract void startSlideshow(ArrayList<MediaDescription> slides, MediaDescription media, RequestParameters request,
                                        int duration, int transition, MediaEvent.AnimationType type, boolean repeated);


    public abstract void stopMedia();

    /**
     * Does nothing by default. Sessions that run slideshows override it.
     */
    protected void stopSlideshow() {
    }

    public void previousSlide() {
        if (!slideshowActive)
            postStatus(SmartViewError.NOT_SUPPORTED, device);
    }

    protected void postStatus(SmartViewError error, Device device) {
        // The error is logged on the calling thread, then delivered to listeners on the main
        // thread.
        error.log();
        mainHandler.post(new ListenerNotifier(this, error, device));
    }

    protected void postEvent(Event event, Device device) {
        String message = ">>> send event " + event;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners)
                    listener.onEvent(event, device);
            }
        });
    }

    protected void postMediaEvent(final MediaEvent event, final Device device) {
        event.log();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners)
                    listener.onMediaEvent(event, device);
            }
        });
        // Only STARTED and STOPPED change slideshowActive. The flag changes at once, while
        // listeners are told later on the main thread.
        if (MediaEvent.STOPPED.equals(event) || MediaEvent.STARTED.equals(event)) {
            if (MediaEvent.STOPPED.equals(event))
                slideshowActive = false;
            else if (MediaEvent.STARTED.equals(event))
                slideshowActive = true;
        }
    }

}
