/*
 * Finds TV services on the local network, connects to a chosen one through an application channel,
 * and relays media and slideshow commands to it. connect() starts a timed search, onFound() caches
 * each service and its model once device info arrives, and connectToDevice() builds the channel
 * from the cached service and the stored app location. Commands go out through sendCommand() only
 * while the channel is connected, and replies come back through onMessage(). The services,
 * modelNames, channel, device and reconnectEnabled fields are shared state that the search,
 * channel and handler callbacks all read and change.
 */
package app.cast;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;
import com.samsung.multiscreen.Application;
import com.samsung.multiscreen.Channel;
import com.samsung.multiscreen.Client;
import com.samsung.multiscreen.Error;
import com.samsung.multiscreen.Result;
import com.samsung.multiscreen.Search;
import com.samsung.multiscreen.Service;
import com.tracfone.simple.cloud.R;
import com.verizon.smartview.event.SmartViewError;
import com.verizon.smartview.event.Event;
import com.verizon.smartview.event.MediaEvent;
import com.verizon.smartview.model.Device;
import com.verizon.smartview.model.MediaDescription;
import com.verizon.smartview.model.Message;
import com.verizon.smartview.model.RequestParameters;

import app.core.util.CoreUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One shared instance is its own listener for search start, stop, found and lost events and for
 * channel connect, disconnect and message events.
 */
public class TizenCast extends RemoteSession implements Search.OnStartListener, Search.OnStopListener, Search.OnServiceFoundListener, Search.OnServiceLostListener, Channel.OnConnectListener, Channel.OnDisconnectListener, Channel.OnMessageListener {

    /**
     * Set once in the static block; it selects the entry in connect()'s locations map and tags
     * every Device built here.
     */
    public static final Device.Type deviceType;

    /**
     * Created on the first getInstance() call; the Context from that first call is the one kept.
     */
    private static TizenCast instance = null;

    private Search search;

    /**
     * Keyed by service id. Entries are added only in onFound's success callback, removed in
     * onLost, and cleared by connect() and disconnect().
     */
    private HashMap<String, Service> services;

    /**
     * Model names, keyed by the same service id as services.
     */
    private HashMap<String, String> modelNames;

    /**
     * Created per connectToDevice() call; while it is non-null and connected, commands are sent
     * and isConnected() is true.
     */
    private Application channel;

    /**
     * Cleared by a CLOSE message so that the next disconnect does not retry, and set again in
     * onConnect.
     */
    private boolean reconnectEnabled = true;

    /**
     * A value starting with "http" is parsed as a Uri in connectToDevice(); any other value is
     * passed as a plain string.
     */
    private String appLocation;

    private Context context;

    /**
     * Posted by connect() with its timeout and cancelled by disconnectClient(), so discovery ends
     * after the timeout.
     */
    private Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            disconnectClient();
        }
    };

    /**
     * Posted one second after onDisconnect; it reconnects to the last device given to
     * connectToDevice() unless reconnecting was turned off or disconnect() has cleared device.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            if (reconnectEnabled) {
                String log = "reconnect " + device;
                if (device != null) {
                    connectToDevice(device);
                }
            }
        }
    };

    private TizenCast(Context context) {
        this.context = context;
        services = new HashMap<>();
        modelNames = new HashMap<>();
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance; later calls ignore
     * their context argument.
     */
    public static synchronized TizenCast getInstance(Context context) {
        if (instance == null) {
            instance = new TizenCast(context);
        }
        return instance;
    }

    static {
        deviceType = Device.Type.TIZEN;
    }

    /**
     * Commands go to "host" only while the channel exists and channel.isConnected() is true. Otherwise
     * NOT_CONNECTED is posted and the command is dropped. A null json sends no payload.
     */
    private void sendCommand(String command, final String json) {
        if (channel != null && channel.isConnected()) {
            channel.publish(command, json, "host");
        } else {
            postStatus(SmartViewError.NOT_CONNECTED, device);
        }
    }

    /**
     * Builds a new list on each call from the cached services, in HashMap order, so callers may
     * change it freely.
     */
    public ArrayList<Device> getDevices() {
        ArrayList<Device> devices = new ArrayList<>();
        for (Service service : services.values()) {
            devices.add(new Device()
                    .setId(service.getId())
                    .setName(service.getName())
                    .setType(deviceType)
                    .setModel(modelNames.get(service.getId())));
        }
        return devices;
    }

    @Override
    public void onStart() {
        // Do nothing
    }

    @Override
    public void onStop() {
        // TV_NOT_FOUND is posted only when nothing was cached, for example when the timeout passes
        // without any successful device info lookup.
        if (services.isEmpty()) {
            postEvent(Event.TV_NOT_FOUND, null);
        }
    }

    @Override
    public void onConnect(Client client) {
        String log = "onConnect " + client + " " + client.getChannel().isConnected();
        // Re-arms reconnecting, so a later unexpected drop schedules reconnectTask again.
        reconnectEnabled = true;
        postEvent(Event.CONNECTED, device);
    }

    @Override
    public void onDisconnect(Client client) {
        String log = "onDisconnect " + client;
        // The one-second delay spaces out retries; disconnect() detaches this listener and removes
        // the pending task, so a requested disconnect does not reconnect.
        mainHandler.postDelayed(reconnectTask, 1000L);
    }

    /**
     * Nothing happens without a non-null TIZEN location. A new search starts only when none exists
     * or search.isSearching() is false. Cached services are cleared first, and stopTask ends the search
     * after timeout ms.
     */
    public void connect(HashMap<Device.Type, String> locations, long timeout) {
        // Both checks are needed: the key may be present with a null value.
        if (locations.containsKey(deviceType) && locations.get(deviceType) != null) {
            appLocation = locations.get(deviceType);
            if (search == null || !search.isSearching()) {
                services.clear();
                modelNames.clear();
                search = Service.search(context);
                search.setOnServiceFoundListener(this);
                search.setOnServiceLostListener(this);
                search.setOnStartListener(this);
                search.setOnStopListener(this);
                search.start();
                // For example, with timeout 10000, stopTask runs after 10 s and stops the search
                // if it is still running.
                mainHandler.postDelayed(stopTask, timeout);
            }
        }
    }

    /**
     * The pending stop is always cancelled. The search is released only when it exists and
     * search.isSearching() is true.
     */
    public void disconnectClient() {
        // Cancelling here means a manual call leaves no later timer to stop a search started
        // afterwards.
        mainHandler.removeCallbacks(stopTask);
        if (search != null && search.isSearching()) {
            search.stop();
            // Clearing the reference lets the next connect() start a new search.
            search = null;
        }
    }

    @Override
    public void volumeUp() {
        sendCommand("SET_VOLUME_UP", null);
    }

    @Override
    public void volumeDown() {
        sendCommand("SET_VOLUME_DOWN", null);
    }

    /**
     * Handles the three events subscribed in connectToDevice. A null payload becomes an empty
     * Message. Other names are ignored, and parse failures are printed and swallowed.
     */
    @Override
    public void onMessage(final com.samsung.multiscreen.Message message) {
        message.getEvent();
        try {
            Message gson;
            if (message.getData() == null) {
                gson = new Message();
            } else {
                // The payload's string form is parsed as JSON; malformed data throws and is caught
                // below.
                gson = new Gson().fromJson(message.getData().toString(), Message.class);
            }
            switch (message.getEvent()) {
                case "CLOSE":
                    // The onDisconnect that follows still posts reconnectTask, but that task then
                    // does nothing.
                    reconnectEnabled = false;
                    break;
                case "ERROR":
                    postStatus(gson.getError(), device);
                    break;
                case "MEDIA_PLAYBACK":
                    // If the payload has no media event, this call throws and the catch below
                    // swallows it.
                    MediaEvent event = gson.getMediaEvent();
                    event.setMessage(gson.getMessage());
                    postMediaEvent(event, device);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A service is stored only after its info call succeeds. Services whose lookup fails never
     * reach getDevices() or connectToDevice().
     */
    @Override
    public void onFound(Service service) {
        service.getDeviceInfo(new Result<com.samsung.multiscreen.Device>() {
            @Override
            public void onSuccess(com.samsung.multiscreen.Device result) {
                // Storing inside the callback means a found service stays out of getDevices()
                // until its device info returns.
                services.put(service.getId(), service);
                modelNames.put(service.getId(), result.getModel());
                modelNames.toString();
                postEvent(Event.TV_FOUND, new Device()
                        .setId(service.getId())
                        .setName(service.getName())
                        .setType(deviceType)
                        .setModel(result.getModel()));
            }

            @Override
            public void onError(Error exception) {
                // Do nothing
            }
        });
        String log = "onFound " + service;
    }

    @Override
    public void onLost(Service service) {
        String log = "onLost " + service;
        // Once removed, connectToDevice() reports NOT_CONNECTED for this id until it is found again.
        services.remove(service.getId());
        postEvent(Event.TV_LOST, new Device()
                .setId(service.getId())
                .setName(service.getName())
                .setType(deviceType));
    }

    @Override
    public boolean isConnected() {
        return channel != null && channel.isConnected();
    }

    @Override
    public void connectToDevice(final Device device) {
        // Refuses only when a device is set and the channel is live; a stale device with a dropped
        // channel is replaced.
        if (this.device != null && isConnected()) {
            postStatus(SmartViewError.ALREADY_CONNECTED, this.device);
        } else {
            // Stored before the lookup, so the NOT_CONNECTED status below names the requested
            // device and reconnectTask targets it.
            this.device = device;
            if (appLocation != null && services.get(device.getId()) != null) {
                if (appLocation.startsWith("http")) {
                    channel = services.get(device.getId()).createApplication(Uri.parse(appLocation), context.getString(R.string.tizen_app_channel));
                } else {
                    channel = services.get(device.getId()).createApplication(appLocation, context.getString(R.string.tizen_app_channel));
                }
                channel.setDebug(false);
                channel.setOnConnectListener(this);
                channel.setOnDisconnectListener(this);
                if (channel != null) channel.addOnMessageListener("ERROR", this);
                if (channel != null) channel.addOnMessageListener("MEDIA_PLAYBACK", this);
                if (channel != null) channel.addOnMessageListener("CLOSE", this);
                HashMap<String, String> attributesMap = new HashMap<>();
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // For example, manufacturer "Maker" with model "Maker M1" gives "Maker M1", and
                // model "M1" gives "Maker M1".
                attributesMap.put("name", model.startsWith(manufacturer) ? model : manufacturer + " " + model);
                channel.setConnectionTimeout(300000); // 5 minutes
                channel.connect(attributesMap, new Result<Client>() {
                    @Override
                    public void onSuccess(Client client) {
                        // Nothing is posted here; CONNECTED comes from the onConnect listener.
                        client.getChannel().isConnected();
                    }

                    @Override
                    public void onError(Error exception) {
                        // Library errors are converted to SmartViewError, keeping their code and
                        // message, and reported against the current device.
                        SmartViewError event = new SmartViewError();
                        event.setCode(exception.getCode());
                        event.setMessage(exception.getMessage());
                        postStatus(event, TizenCast.this.device);
                    }
                });
            } else {
                postStatus(SmartViewError.NOT_CONNECTED, this.device);
            }
        }
    }

    @Override
    public void disconnect(boolean stopMedia) {
        // The slideshow is stopped first, while the channel may still be connected to send
        // STOP_SLIDESHOW; then the search and any pending reconnect are cancelled.
        stopSlideshow();
        disconnectClient();
        mainHandler.removeCallbacks(reconnectTask);
        if (channel != null) {
            // The listener is detached before disconnecting, so this shutdown does not trigger
            // onDisconnect and schedule a reconnect.
            channel.setOnDisconnectListener(null);
            channel.disconnect(stopMedia, new Result<Client>() {
                @Override
                public void onSuccess(Client client) {
                }

                @Override
                public void onError(Error exception) {
                }
            });
        }
        services.clear();
        modelNames.clear();
        // DISCONNECTED is posted only if a device was set, and device is cleared afterwards, so a
        // second call posts nothing.
        if (device != null) {
            postEvent(Event.DISCONNECTED, device);
            device = null;
        }
    }

    @Override
    public void startSlideshow(ArrayList<MediaDescription> slides, MediaDescription slide, RequestParameters request, int slideDuration, int animationDuration, MediaEvent.AnimationType animationType, boolean repeat) {
        // animationType must be non-null, since its name() is sent as the message type.
        Message message = new Message()
                .setMediaDescription(slide)
                .setRequestParameters(request)
                .setAnimationDuration(animationDuration)
                .setSlideDuration(slideDuration)
                .setType(animationType.name())
                .setSlides(slides)
                .setRepeated(repeat);
        sendCommand("START_SLIDESHOW", new Gson().toJson(message));
    }

    @Override
    public void nextSlide() {
        // The superclass step runs first; NEXT_SLIDE is sent only if slideshowActive holds
        // afterwards.
        super.nextSlide();
        if (slideshowActive) sendCommand("NEXT_SLIDE", null);
    }

    @Override
    public void previousSlide() {
        // The same order as nextSlide(): the superclass step first, then PREVIOUS_SLIDE only while
        // slideshowActive holds.
        super.previousSlide();
        if (slideshowActive) sendCommand("PREVIOUS_SLIDE", null);
    }

    @Override
    protected void loadMedia(MediaDescription media, RequestParameters request) {
        media.getUrl();
        String url = media.getUrl();
        // With a null URL, INVALID_URL is posted and no command is sent.
        if (url == null) {
            postStatus(SmartViewError.INVALID_URL, device);
        } else {
            if (media.getMime() == null) {
                // Fills in the missing MIME type on the caller's media object from the URL before
                // it is serialized.
                media.setMime(CoreUtils.getMimeType(url));
            }
            Message message = new Message()
                    .setMediaDescription(media)
                    .setRequestParameters(request);
            sendCommand("LOAD_START", new Gson().toJson(message));
        }
    }

    @Override
    public void stopMedia() {
        sendCommand("STOP_MEDIA", null);
    }

    @Override
    public void pause() {
        sendCommand("PAUSE", null);
    }

    @Override
    public void resume() {
        sendCommand("RESUME", null);
    }

    @Override
    protected void stopSlideshow() {
        // Sent only while a slideshow is active, so disconnect() neither sends this nor posts
        // NOT_CONNECTED when no slideshow is running.
        if (slideshowActive) {
            sendCommand("STOP_SLIDESHOW", null);
        }
    }

}
