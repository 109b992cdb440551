package app.cast;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;
import com.samsung.multiscreen.Service;
import com.samsung.multiscreen.a0;
import com.samsung.multiscreen.i;
import com.samsung.multiscreen.m;
import com.samsung.multiscreen.o;
import com.samsung.multiscreen.p;
import com.samsung.multiscreen.y;
import com.samsung.multiscreen.z;
import com.tracfone.simple.cloud.R;
import com.verizon.smartview.event.ErrorEvent;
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
 * Singleton that joins RemoteSession to the multiscreen SDK. It registers itself as each SDK
 * listener, so discovery, channel and message callbacks all land here.
 */
public class TizenCast extends RemoteSession implements a0.d_2, a0.e_2, a0.b_2, a0.c_2, i.e_2, i.f_2, i.h, i.g_2 {

    public static final Device.Type deviceType;

    private static TizenCast instance = null;

    private a0 client;

    private HashMap<String, Service> services;

    private HashMap<String, String> modelNames;

    private com.samsung.multiscreen.b_2 channel;

    private boolean reconnectEnabled = true;

    private String appLocation;

    private Context context;

    /**
     * Scheduled by connect() to end discovery after the timeout. disconnectClient() removes any
     * pending copy first, so an early disconnect leaves no late run behind.
     */
    private Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            disconnectClient();
        }
    };

    /**
     * Runs 1000 ms after a channel disconnect. It retries only while reconnectEnabled holds and a
     * device is remembered. A CLOSE message turns it off and the next onConnect turns it back on.
     */
    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            if (reconnectEnabled) {
                String log = "reconnect " + device;
                if (device != null) {
                    connectDevice(device);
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
     * The first caller's Context is kept for discovery and resource lookups by every later caller.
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
     * Commands go to "host" only while the channel exists and channel.E() is true. Otherwise
     * NOT_CONNECTED is posted and the command is dropped. A null json sends no payload.
     */
    private void sendCommand(String command, final String json) {
        if (channel != null && channel.E()) {
            channel.I(command, json, "host");
        } else {
            postStatus(ErrorEvent.NOT_CONNECTED, device);
        }
    }

    /**
     * Model is null for any service id missing from modelNames.
     */
    public ArrayList<Device> getDevices() {
        ArrayList<Device> devices = new ArrayList<>();
        for (Service service : services.values()) {
            devices.add(new Device()
                    .setId(service.l())
                    .setName(service.m())
                    .setType(deviceType)
                    .setModel(modelNames.get(service.l())));
        }
        return devices;
    }

    @Override
    public void onStart() {
        // Do nothing
    }

    /**
     * Discovery that ends with nothing found reports TV_NOT_FOUND.
     */
    @Override
    public void onStop() {
        if (services.isEmpty()) {
            postEvent(Event.TV_NOT_FOUND, null);
        }
    }

    public void onConnect(m client) {
        String log = "onConnect " + client + " " + client.b().E();
        reconnectEnabled = true;
        postEvent(Event.CONNECTED, device);
    }

    public void onDisconnect(m client) {
        String log = "onDisconnect " + client;
        mainHandler.postDelayed(reconnectTask, 1000L);
    }

    /**
     * Nothing happens without a non-null TIZEN location. A new client starts only when none exists
     * or client.n() is false. Cached services are cleared first, and stopTask ends the search
     * after timeout ms.
     */
    public void connect(HashMap<Device.Type, String> locations, long timeout) {
        if (locations.containsKey(deviceType) && locations.get(deviceType) != null) {
            appLocation = locations.get(deviceType);
            if (client == null || !client.n()) {
                services.clear();
                modelNames.clear();
                client = Service.q(context);
                client.r(this);
                client.s(this);
                client.p(this);
                client.q(this);
                client.t();
                mainHandler.postDelayed(stopTask, timeout);
            }
        }
    }

    /**
     * The pending stop is always cancelled. The client is released only when it exists and
     * client.n() is true.
     */
    public void disconnectClient() {
        mainHandler.removeCallbacks(stopTask);
        if (client != null && client.n()) {
            client.u();
            client = null;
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
     * Handles the three events subscribed in connectDevice. A null payload becomes an empty
     * Message. Other names are ignored, and parse failures are printed and swallowed.
     */
    @Override
    public void a(final y message) {
        message.b();
        try {
            Message gson;
            if (message.a() == null) {
                gson = new Message();
            } else {
                gson = new Gson().fromJson(message.a().toString(), Message.class);
            }
            switch (message.b()) {
                case "CLOSE":
                    // Reconnect stays off until the next successful onConnect.
                    reconnectEnabled = false;
                    break;
                case "ERROR":
                    postStatus(gson.getError(), device);
                    break;
                case "MEDIA_PLAYBACK":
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
     * reach getDevices() or connectDevice().
     */
    @Override
    public void d(Service service) {
        service.k(new z<o>() {
            @Override
            public void onSuccess(o result) {
                services.put(service.l(), service);
                modelNames.put(service.l(), result.b());
                modelNames.toString();
                postEvent(Event.TV_FOUND, new Device()
                        .setId(service.l())
                        .setName(service.m())
                        .setType(deviceType)
                        .setModel(result.b()));
            }

            @Override
            public void a(p exception) {
                // Do nothing
            }
        });
        String log = "onFound " + service;
    }

    @Override
    public void f(Service service) {
        String log = "onLost " + service;
        // Once removed, connectDevice() reports NOT_CONNECTED for this id until it is found again.
        services.remove(service.l());
        postEvent(Event.TV_LOST, new Device()
                .setId(service.l())
                .setName(service.m())
                .setType(deviceType));
    }

    @Override
    public boolean isConnected() {
        return channel != null && channel.E();
    }

    @Override
    public void connectDevice(final Device device) {
        // A repeat connect while a channel is up is refused, and the remembered device is kept.
        if (this.device != null && isConnected()) {
            postStatus(ErrorEvent.ALREADY_CONNECTED, this.device);
        } else {
            this.device = device;
            if (appLocation != null && services.get(device.getId()) != null) {
                // A location starting with "http" is opened as a URI. Any other value is passed as
                // a plain string.
                if (appLocation.startsWith("http")) {
                    channel = services.get(device.getId()).h(Uri.parse(appLocation), context.getString(R.string.tizen_app_channel));
                } else {
                    channel = services.get(device.getId()).i(appLocation, context.getString(R.string.tizen_app_channel));
                }
                channel.M(false);
                channel.Z(this);
                channel.N(this);
                channel.O(this);
                if (channel != null) channel.n("ERROR", this);
                if (channel != null) channel.n("MEDIA_PLAYBACK", this);
                if (channel != null) channel.n("CLOSE", this);
                HashMap<String, String> attributesMap = new HashMap<>();
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // Manufacturer "Acme" with model "X1" gives "Acme X1". A model already starting
                // with the manufacturer is sent unchanged.
                attributesMap.put("name", model.startsWith(manufacturer) ? model : manufacturer + " " + model);
                channel.L(300000); // 5 minutes
                channel.p(attributesMap, new z<m>() {
                    @Override
                    public void onSuccess(m client) {
                        client.b().E();
                    }

                    @Override
                    public void a(p exception) {
                        ErrorEvent event = new ErrorEvent();
                        event.setCode(exception.f());
                        event.setMessage(exception.g());
                        postStatus(event, TizenCast.this.device);
                    }
                });
            } else {
                postStatus(ErrorEvent.NOT_CONNECTED, this.device);
            }
        }
    }

    @Override
    public void disconnect(boolean stopMedia) {
        // The slideshow stop must go out before the channel is torn down, because sendCommand
        // needs a connected channel. Clearing device afterwards makes DISCONNECTED post once, and
        // a later reconnectTask finds nothing to reconnect.
        stopSlideshow();
        disconnectClient();
        if (channel != null) {
            channel.V(stopMedia, new z<m>() {
                @Override
                public void onSuccess(m client) {
                }

                @Override
                public void a(p exception) {
                }
            });
        }
        services.clear();
        modelNames.clear();
        if (device != null) {
            postEvent(Event.DISCONNECTED, device);
            device = null;
        }
    }

    /**
     * animationType must be non-null because its enum name is sent as the type.
     */
    @Override
    public void startSlideshow(ArrayList<MediaDescription> slides, MediaDescription slide, RequestParameters request, int slideDuration, int animationDuration, MediaEvent.AnimationType animationType, boolean repeat) {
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
        // super runs first, and the command is sent only if slideshowActive is still set
        // afterwards.
        super.nextSlide();
        if (slideshowActive) sendCommand("NEXT_SLIDE", null);
    }

    @Override
    public void previousSlide() {
        super.previousSlide();
        if (slideshowActive) sendCommand("PREVIOUS_SLIDE", null);
    }

    /**
     * A missing MIME type is derived from the URL and written into media itself before
     * serialising.
     */
    @Override
    protected void loadMedia(MediaDescription media, RequestParameters request) {
        media.getUrl();
        String url = media.getUrl();
        if (url == null) {
            postStatus(ErrorEvent.MISSING_URL, device);
        } else {
            if (media.getMime() == null) {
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
        if (slideshowActive) {
            sendCommand("STOP_SLIDESHOW", null);
        }
    }

}
