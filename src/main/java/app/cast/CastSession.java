/*
 * Drives a Cast receiver app through Google Play services. A MediaRouter callback fills
 * castDevices during timed discovery. connectToDevice builds a GoogleApiClient whose onConnected
 * launches the app, and the launch result registers a MessageReceiver on the app's custom channel.
 * Commands become Gson JSON and go through sendMessage, which splits long text into chunk
 * messages, and sendRaw, whose success callback keeps feeding pending slideshow slides every 5
 * seconds. Router work and listener callbacks are posted to the shared main-thread handler, and
 * disconnect resets the connection state.
 */
package app.cast;

import android.content.Context;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.tracfone.simple.cloud.R;
import com.verizon.smartview.event.SmartViewError;
import com.verizon.smartview.event.Event;
import com.verizon.smartview.event.MediaEvent;
import com.verizon.smartview.model.ChunkMessage;
import com.verizon.smartview.model.ChunkPartMessage;
import com.verizon.smartview.model.Device;
import com.verizon.smartview.model.MediaDescription;
import com.verizon.smartview.model.Message;
import com.verizon.smartview.model.RequestParameters;

import app.common.CommonHelpers;
import app.core.util.CoreUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only one instance exists, created by getInstance. It acts as the connection and
 * connection-failure listener for each GoogleApiClient it builds.
 */
public class CastSession extends RemoteSession implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final Device.Type CAST_TYPE = Device.Type.CAST;
    private static CastSession instance;
    /**
     * Devices seen since discovery last started, keyed by Cast device id. The map is cleared when
     * discovery starts and on disconnect, so connectToDevice can only reach a device found since
     * then.
     */
    private final HashMap<String, CastDevice> castDevices;
    private Context context;
    private MediaRouter mediaRouter;
    private MediaRouteSelector routeSelector;
    /**
     * Receiver app id from the last startDiscovery. launchApplication uses it, and a new value
     * rebuilds routeSelector.
     */
    private String appId;
    /**
     * Session id from a successful launch, passed to stopApplication when disconnecting with
     * stopApp.
     */
    private String sessionId;
    private GoogleApiClient apiClient;
    private MessageReceiver messageReceiver;
    /**
     * launchPending stays true from connectToDevice until the launch result arrives, and staleClient
     * keeps a client that was dropped during that window.
     */
    private boolean discovering = false, appLaunched = false, reconnecting = false, launchPending = false;
    private GoogleApiClient staleClient;
    /**
     * Slides not yet sent to the receiver. fillSlides and clearSlides change it while holding the
     * lock on this session.
     */
    private ArrayList<MediaDescription> slides = new ArrayList<>();
    /**
     * Sends the next batch as an ADD_SLIDESHOW message. Nothing is sent when no slide fits, so an
     * empty list ends the chain that sendRaw schedules.
     */
    private Runnable addSlidesTask = new Runnable() {
        @Override
        public void run() {
            Message message = new Message().setEvent(addSlideEvent);
            if (fillSlides(message))
                sendMessage(new Gson().toJson(message));
        }
    };
    private Runnable stopDiscoveryTask = new Runnable() {
        @Override
        public void run() {
            stopDiscovery();
        }
    };
    /**
     * Added and changed routes both go through addDevice, so a changed route overwrites its map
     * entry and posts TV_FOUND again.
     */
    private MediaRouter.Callback routeCallback = new MediaRouter.Callback() {

        @Override
        public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
            route.getName();
            addDevice(route);
        }

        @Override
        public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo route) {
            route.getName();
            addDevice(route);
        }

        @Override
        public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
            route.getName();
            // Routes whose extras carry no Cast device are ignored.
            CastDevice castDevice = CastDevice.getFromBundle(route.getExtras());
            if (castDevice != null) {
                castDevices.remove(castDevice.getDeviceId());
                postEvent(Event.TV_LOST, new Device().setId(castDevice.getDeviceId()).setName(castDevice.getFriendlyName()).setType(CAST_TYPE));
            }
        }

        private void addDevice(MediaRouter.RouteInfo route){
            CastDevice castDevice = CastDevice.getFromBundle(route.getExtras());
            // Routes named "Nearby device", in any letter case, are neither stored nor reported.
            if (castDevice != null && !castDevice.getFriendlyName().equalsIgnoreCase("Nearby device")) {
                castDevices.put(castDevice.getDeviceId(), castDevice);
                postEvent(Event.TV_FOUND, new Device().setId(castDevice.getDeviceId()).setName(castDevice.getFriendlyName()).setType(CAST_TYPE));
            }
        }
    };

    /**
     * When the receiver app disconnects on its own, the session tears down and asks for the app to
     * be stopped.
     */
    private Cast.Listener castListener = new Cast.Listener() {
        @Override
        public void onApplicationDisconnected(int i) {
            super.onApplicationDisconnected(i);
            disconnect(true);
        }
    };

    private CastSession(Context context) {
        // The session is still built when Play services are missing. The error only goes to
        // listeners, with device still null at this point.
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS)
            postStatus(SmartViewError.PLAY_SERVICES_UNAVAILABLE, device);
        this.context = context;
        castDevices = new HashMap<>();
    }

    // Moves as many pending slides into the message as fit under the 32000 character limit
    private boolean fillSlides(Message message) {
        // Starts from the length of the message JSON without slides and adds each slide's
        // getLength. Example: a 200-character header with slides of 15000, 15000 and 5000 takes
        // the first two (total 30200), since 35200 is not under 32000. The third slide waits for
        // the next batch.
        int messageLen =  new Gson().toJson(message).length();
        ArrayList<MediaDescription> list = new ArrayList<>();
        // Slides are taken from the front, so their order is kept, under the same lock that
        // clearSlides uses.
        synchronized (this){
            while (!slides.isEmpty() && messageLen + slides.get(0).getLength() < 32000){
                messageLen += slides.get(0).getLength();
                list.add(slides.remove(0));
            }
        }
        slides.size();
        message.setSlides(list);
        return !list.isEmpty();
    }

    private void clearSlides() {
        synchronized (this){
            slides.clear();
        }
        // Drops a pending addSlidesTask so that no batch follows a stop.
        mainHandler.removeCallbacks(addSlidesTask);
    }

    private void registerMessageCallbacks() {
        try {
            // The receiver is created once and reused when onConnected registers again after a
            // suspension. disconnect sets it back to null.
            if (messageReceiver == null)
                messageReceiver = new MessageReceiver();
            Cast.CastApi.setMessageReceivedCallbacks(apiClient, messageReceiver.getChannelName(), messageReceiver);
        } catch (IOException e) {
            e.printStackTrace();
            postStatus(SmartViewError.MESSAGE_FAILED, device);
            disconnect(true);
        }
    }

    /**
     * Creates the single session on first use. The context from the first call is kept, and later
     * ones are ignored.
     */
    public static synchronized CastSession getInstance(Context context) {
        if (instance == null)
            instance = new CastSession(context);
        return instance;
    }

    // Messages longer than 32000 characters are sent as a chunk header followed by the parts
    private void sendMessage(String message) {
        // Without a connected client and a registered receiver, nothing is sent and NOT_CONNECTED
        // is reported.
        if (apiClient != null && apiClient.isConnected() && messageReceiver != null){
            if(message.length() > 32000) {
                // The timestamp ties the header to its parts. Example: 70000 characters give count
                // 70000/32000 + 1 = 3, with parts [0,32000), [32000,64000) and [64000,70000).
                long id = System.currentTimeMillis();
                int count = message.length()/32000 + 1;
                String[] buffer = new String[count];
                for(int i= 0; i <= message.length()/32000; i++){
                    buffer[i] = message.substring(i*32000,
                            Math.min((i+1)*32000, message.length()));
                }
                // The header carrying id and count goes first, so the receiver knows how many
                // parts follow.
                ChunkMessage chunkMessage = new ChunkMessage().setEvent(chunkMessageEvent).setId(id).setCount(count);
                message = new Gson().toJson(chunkMessage);
                sendRaw(message);
                int i = 0;
                // Parts go out in index order, each in its own ChunkPartMessage carrying the same
                // id.
                while (i < count){
                    ChunkPartMessage part = new ChunkPartMessage().setEvent(chunkPartEvent).setId(id).setIndex(i).setMessage(buffer[i]);
                    message = new Gson().toJson(part);
                    sendRaw(message);
                    i++;
                }
            }
            else
                sendRaw(message);
        }
        else postStatus(SmartViewError.NOT_CONNECTED, device);
    }

    /**
     * Sends one string on the receiver's channel. The result arrives later through the callback.
     */
    private void sendRaw(String message) {
        Cast.CastApi.sendMessage(apiClient, messageReceiver.getChannelName(), message)
                .setResultCallback(
                        new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status status) {
                                status.getStatus().isSuccess();
                                status.getStatus().getStatusCode();
                                // A result that arrives after disconnect is ignored.
                                if (apiClient == null)
                                    return;
                                if (!status.isSuccess()) {
                                    postStatus(SmartViewError.MESSAGE_FAILED, device);
                                } else {
                                    // Each successful send reschedules addSlidesTask 5 seconds out
                                    // while slides remain. Removing it first keeps at most one
                                    // pending, so batches follow one another as earlier sends
                                    // succeed.
                                    if (!slides.isEmpty()) {
                                        mainHandler.removeCallbacks(addSlidesTask);
                                        mainHandler.postDelayed(addSlidesTask, 5000L);
                                    }
                                }
                            }
                        }
                );
    }

    /**
     * Builds fresh Device objects from the devices found so far.
     */
    public ArrayList<Device> getDevices() {
        ArrayList<Device> devices = new ArrayList<>();
        for (CastDevice castDevice : castDevices.values())
            devices.add(new Device().setId(castDevice.getDeviceId()).setName(castDevice.getFriendlyName()).setType(CAST_TYPE));
        return devices;
    }

    public void startDiscovery(HashMap<Device.Type, String> devices, long timeout) {
        // Runs only when discovery is not already running and the map gives a non-null Cast app
        // id. Otherwise the call does nothing.
        if (!discovering && devices.containsKey(CAST_TYPE) && devices.get(CAST_TYPE) != null) {
            // A new app id needs a new route category, so the selector is rebuilt and MediaRouter
            // is fetched on the main thread.
            if (appId == null || !appId.equals(devices.get(CAST_TYPE))) {
                appId = devices.get(CAST_TYPE);
                MediaRouteSelector.Builder builder = new MediaRouteSelector.Builder();
                builder.addControlCategory(CastMediaControlIntent.categoryForCast(appId));
                routeSelector = builder.build();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null)
                            mediaRouter = MediaRouter.getInstance(context);
                    }
                });
            }
            // Devices from an earlier discovery are dropped before the new one starts.
            castDevices.clear();
            discovering = true;
            // This is posted after the MediaRouter lookup on the same handler, so when the app id
            // changed the router is already set when this runs.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mediaRouter != null)
                        mediaRouter.addCallback(routeSelector, routeCallback, 1);
                }
            });
            // Discovery stops on its own after timeout milliseconds. A call to stopDiscovery
            // before then cancels this.
            mainHandler.postDelayed(stopDiscoveryTask, timeout);
        }
    }

    public void stopDiscovery() {
        // The timeout task is removed even when discovery is not running, so an old timer cannot
        // fire later.
        mainHandler.removeCallbacks(stopDiscoveryTask);
        if (discovering) {
            discovering = false;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mediaRouter != null)
                        mediaRouter.removeCallback(routeCallback);
                }
            });
            // TV_NOT_FOUND, with no device, is posted only when discovery ended without finding a
            // device.
            if (castDevices.isEmpty())
                postEvent(Event.TV_NOT_FOUND, null);
        }
    }

    @Override
    public void connectToDevice(Device devc) {
        // A client that is still connecting counts as connected, so a second call during a
        // connection attempt is refused.
        if (device != null && isConnected())
            postStatus(SmartViewError.ALREADY_CONNECTED, device);
        else {
            device = devc;
            // Only a device found by discovery can be connected. Otherwise NOT_CONNECTED is posted
            // straight to listeners, without the logging that postStatus does.
            if (castDevices.get(devc.getId()) != null) {
                CastDevice castDevice = castDevices.get(devc.getId());
                // The session handles both connection outcomes. On success, onConnected launches
                // the receiver app.
                Cast.CastOptions.Builder builder = new Cast.CastOptions.Builder(castDevice, castListener);
                apiClient = new GoogleApiClient.Builder(context)
                        .addApi(Cast.API, builder.build())
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
                apiClient.connect();
                launchPending = true;
            } else mainHandler.post(new ListenerNotifier(this, SmartViewError.NOT_CONNECTED, devc));
        }
    }

    @Override
    public void disconnect(boolean stopApp) {
        // Slideshow and discovery stop first, so no more slide batches or route events follow the
        // teardown.
        stopSlideshow();
        stopDiscovery();
        if (apiClient != null) {
            apiClient.isConnected();
            apiClient.isConnecting();
            // Callbacks are removed first, so this client's later connection events no longer
            // reach the session.
            apiClient.unregisterConnectionCallbacks(this);
            apiClient.unregisterConnectionFailedListener(this);
            if (appLaunched) {
                // With stopApp the receiver app is ended by sessionId; otherwise the sender only
                // leaves it running. Errors here are printed and teardown goes on.
                if (apiClient.isConnected() || apiClient.isConnecting()) {
                    try {
                        if (stopApp)
                            Cast.CastApi.stopApplication(apiClient, sessionId);
                        else
                            Cast.CastApi.leaveApplication(apiClient);
                        if (messageReceiver != null) {
                            Cast.CastApi.removeMessageReceivedCallbacks(apiClient, messageReceiver.getChannelName());
                            messageReceiver = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    apiClient.disconnect();
                }
                appLaunched = false;
            }
            // If a launch is still in flight on a connected client, that client is kept as
            // staleClient rather than disconnected, so the launch result can stop the app on it.
            // In every other case the launch window is closed.
            if (launchPending && apiClient.isConnected())
                staleClient = apiClient;
            else {
                staleClient = null;
                launchPending = false;
                apiClient.disconnect();
            }
            apiClient = null;
        }
        // Selecting the default route on the main thread moves MediaRouter off the Cast route.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaRouter != null){
                    mediaRouter.selectRoute(mediaRouter.getDefaultRoute());
                }
            }
        });
        // Clearing appId makes the next startDiscovery rebuild the selector, even for the same app
        // id.
        reconnecting = false;
        sessionId = null;
        castDevices.clear();
        appId = null;
        // DISCONNECTED is posted once per connected device. device is cleared, so repeated calls
        // post nothing more.
        if (device != null) {
            postEvent(Event.DISCONNECTED, device);
            device = null;
        }
    }

    @Override
    protected void loadMedia(MediaDescription media, RequestParameters request) {
        media.getUrl();
        // A null URL is reported as INVALID_URL and nothing is sent.
        String url = media.getUrl();
        if (url == null)
            postStatus(SmartViewError.INVALID_URL, device);
        else {
            // A missing MIME type is derived from the URL before sending.
            if(media.getMime() == null)
                media.setMime(CoreUtils.getMimeType(url));
            Message message = new Message().setEvent(loadStartEvent).setMediaDescription(media).setRequestParameters(request);
            sendMessage(new Gson().toJson(message));
        }
    }

    @Override
    public boolean isConnected() {
        // True while the client is connecting as well as once it is connected.
        return apiClient != null && (apiClient.isConnected() || apiClient.isConnecting());
    }

    @Override
    public void nextSlide() {
        // The base class reports NOT_SUPPORTED when no slideshow is running. The message is sent
        // only when one is.
        super.nextSlide();
        if (slideshowActive) {
            Message message = new Message().setEvent(nextSlideEvent);
            sendMessage(new Gson().toJson(message));
        }
    }

    @Override
    public void pause() {
        Message message = new Message().setEvent(pauseEvent);
        sendMessage(new Gson().toJson(message));
    }

    @Override
    public void previousSlide() {
        super.previousSlide();
        if (slideshowActive) {
            Message message = new Message().setEvent(previousSlideEvent);
            sendMessage(new Gson().toJson(message));
        }
    }

    @Override
    public void onConnected(final Bundle bundle) {
        // A callback for a client that disconnect has already dropped is ignored.
        if (apiClient == null)
            return;
        // After a suspension the app is not relaunched. The session disconnects if the bundle says
        // the receiver app stopped; otherwise it only registers the message channel again.
        if (reconnecting) {
            reconnecting = false;
            if (bundle != null && bundle.getBoolean(Cast.EXTRA_APP_NO_LONGER_RUNNING))
                disconnect(true);
            else
                registerMessageCallbacks();
        } else
            Cast.CastApi.launchApplication(apiClient, appId).setResultCallback(
                    new ResultCallback<Cast.ApplicationConnectionResult>() {
                        @Override
                        public void onResult(Cast.ApplicationConnectionResult result) {
                            CommonHelpers.newBuilder("launch app result ").append(result.getStatus().isSuccess()).append(" ").append(result.getStatus()).toString();
                            // staleClient is set only by disconnect while launchPending holds, so
                            // this branch stops the app using this result's session id and then
                            // closes the kept client.
                            if (launchPending && staleClient != null){
                                // the session was closed while launching: stop the app on the old client
                                result.getSessionId();
                                Cast.CastApi.stopApplication(staleClient, result.getSessionId());
                                staleClient.disconnect();
                                staleClient = null;
                                launchPending = false;
                            }
                            else {
                                // Otherwise the launch window closes. A null apiClient means the
                                // session was torn down in the meantime, so the result is dropped.
                                staleClient = null;
                                launchPending = false;
                                if (apiClient == null)
                                    return;
                                // On success, CONNECTED is posted before the channel is
                                // registered. A failed launch reports LAUNCH_FAILED and tears
                                // down.
                                if (result.getStatus().isSuccess()) {
                                    postEvent(Event.CONNECTED, device);
                                    appLaunched = true;
                                    sessionId = result.getSessionId();
                                    registerMessageCallbacks();
                                } else {
                                    postStatus(SmartViewError.LAUNCH_FAILED, device);
                                    disconnect(true);
                                }
                            }
                        }
                    }
            );
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        connectionResult.getErrorMessage();
        // Any connection failure is reported as NOT_CONNECTED and followed by a full teardown.
        postStatus(SmartViewError.NOT_CONNECTED, device);
        disconnect(true);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The client reconnects by itself. This flag makes the next onConnected register the
        // channel again instead of relaunching the app.
        reconnecting = true;
    }

    @Override
    public void resume() {
        Message message = new Message().setEvent(resumeEvent);
        sendMessage(new Gson().toJson(message));
    }

    @Override
    public void volumeDown() {
        // Volume steps down by 0.01 and stops at 0.0. For example, 0.005 becomes 0.0 rather than
        // -0.005.
        if (apiClient == null || !apiClient.isConnected()) {
            postStatus(SmartViewError.NOT_CONNECTED, device);
            return;
        }
        try {
            double volume = Cast.CastApi.getVolume(apiClient) - 0.01;
            Cast.CastApi.setVolume(apiClient, Math.max(volume, 0.0));
        } catch (IOException e) {
            e.printStackTrace();
            postStatus(SmartViewError.VOLUME_FAILED, device);
        }
    }

    @Override
    public void volumeUp() {
        // Volume steps up by 0.01 and stops at 1.0. For example, 0.995 becomes 1.0 rather than
        // 1.005.
        if (apiClient == null || !apiClient.isConnected()) {
            postStatus(SmartViewError.NOT_CONNECTED, device);
            return;
        }
        try {
            double volume = Cast.CastApi.getVolume(apiClient) + 0.01;
            Cast.CastApi.setVolume(apiClient, Math.min(volume, 1.0));
        } catch (IOException e) {
            e.printStackTrace();
            postStatus(SmartViewError.VOLUME_FAILED, device);
        }
    }

    @Override
    public void startSlideshow(ArrayList<MediaDescription> list, MediaDescription media, RequestParameters request,
                               int delay, int duration, MediaEvent.AnimationType type, boolean random) {
        // The caller's list becomes the pending list itself, so slides are removed from it as
        // batches go out.
        slides = list;
        // delay is sent as the slide duration and duration as the animation duration.
        Message message = new Message().setEvent(startSlideshowEvent).setMediaDescription(media)
                .setRequestParameters(request).setAnimationDuration(duration).setSlideDuration(delay)
                .setType(type.name()).setRepeated(random);
        // The start message carries the first batch. The rest follow through sendRaw's success
        // callback and addSlidesTask.
        fillSlides(message);
        sendMessage(new Gson().toJson(message));
    }

    @Override
    public void stopMedia() {
        Message message = new Message().setEvent(stopMediaEvent);
        sendMessage(new Gson().toJson(message));
        // Pending slides are dropped after the stop is sent.
        clearSlides();
    }

    @Override
    protected void stopSlideshow() {
        if (slideshowActive) {
            // Slides are cleared before the stop is sent, so that send's success callback finds
            // none and schedules no more batches.
            clearSlides();
            Message message = new Message().setEvent(stopSlideshowEvent);
            sendMessage(new Gson().toJson(message));
        }
    }

    /**
     * Handles JSON messages that the receiver app sends on the custom channel.
     */
    private class MessageReceiver implements Cast.MessageReceivedCallback {
        MessageReceiver() {
        }

        public String getChannelName() {
            // The channel namespace comes from a string resource, so context must still be set.
            return context.getString(R.string.cast_app_channel);
        }

        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String json) {
            try {
                Message message = new Gson().fromJson(json, Message.class);
                // Only error and media playback events are acted on, and other events are ignored.
                // A null event or bad JSON throws, and the catch below handles it.
                switch (message.getEvent()) {
                    case errorEvent: postStatus(message.getError(), device);
                        break;
                    case mediaPlaybackEvent:
                        MediaEvent media = message.getMediaEvent();
                        // The free-text message is copied onto the media event before the event is
                        // posted.
                        media.setMessage(message.getMessage());
                        postMediaEvent(media, device);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
