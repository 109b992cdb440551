// A stand-in for a smart TV on this machine's network (a device): while switched on the MultiScreen search finds it; it takes one phone's channel, keeps each message sent to it and fetches the media they name.
package localdevice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A TV as the network shows it: an id, a name and a model. The phone's channel opens one of its
 * applications (by id or address) on a channel id; the TV keeps each message the phone publishes to
 * it ("host"), fetches each media address in it (mediaDescription.url, slides[].url) as its player
 * does, and answers as its receiver application does with a playback event: "loadcomplete" for a
 * loaded item, "started"/"stopped" for a slideshow, "error" when an address does not load.
 * Switched off, it leaves the network and drops the phone's channel.
 */
public final class SmartTv {

    /** The phone's end of a channel to the TV. */
    public interface Link {
        void message(String event, String data);

        void lost();
    }

    private static final List<SmartTv> NETWORK = new CopyOnWriteArrayList<>();

    public final String id;
    public final String name;
    public final String model;
    private final ExecutorService player = Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "tv player");
        thread.setDaemon(true);
        return thread;
    });
    private final List<String[]> messages = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> media = Collections.synchronizedMap(new LinkedHashMap<>());
    private volatile Link link;
    private volatile String application;
    private volatile String channelId;

    private SmartTv(String id, String name, String model) {
        this.id = id;
        this.name = name;
        this.model = model;
    }

    /** Switches a TV on: it joins the network, where a search finds it. */
    public static SmartTv switchOn(String name, String model) {
        SmartTv tv = new SmartTv("uuid:" + java.util.UUID.randomUUID(), name, model);
        NETWORK.add(tv);
        return tv;
    }

    /** The TVs switched on now. */
    public static List<SmartTv> onTheNetwork() {
        return new ArrayList<>(NETWORK);
    }

    public boolean isOn() {
        return NETWORK.contains(this);
    }

    /** Switches the TV off: it leaves the network and the phone's channel is lost. */
    public void switchOff() {
        NETWORK.remove(this);
        Link was = link;
        link = null;
        if (was != null) {
            was.lost();
        }
    }

    /** Takes a phone's channel to one of its applications; false when the TV is off. */
    public boolean accept(String application, String channelId, Link link) {
        if (!isOn()) {
            return false;
        }
        this.application = application;
        this.channelId = channelId;
        this.link = link;
        return true;
    }

    /** The phone closes its channel. */
    public void leave(Link link) {
        if (this.link == link) {
            this.link = null;
        }
    }

    public boolean isConnected() {
        return link != null;
    }

    /** A message the phone published to the TV. */
    public void receive(String event, String data) {
        messages.add(new String[] {event, data});
        Link from = link;
        player.execute(() -> play(event, data, from));
    }

    private void play(String event, String data, Link from) {
        String answer = null;
        try {
            JSONObject message = data == null ? new JSONObject() : new JSONObject(data);
            List<String> urls = new ArrayList<>();
            JSONObject item = message.optJSONObject("mediaDescription");
            if (item != null && item.has("url")) {
                urls.add(item.getString("url"));
            }
            JSONArray slides = message.optJSONArray("slides");
            for (int i = 0; slides != null && i < slides.length(); i++) {
                urls.add(slides.getJSONObject(i).getString("url"));
            }
            boolean loaded = true;
            for (String url : urls) {
                try (InputStream in = new URL(url).openStream()) {
                    media.put(url, in.readAllBytes());
                } catch (java.io.IOException e) {
                    loaded = false;
                }
            }
            if (!loaded) {
                answer = "error";
            } else if ("LOAD_START".equals(event)) {
                answer = "loadcomplete";
            } else if ("START_SLIDESHOW".equals(event)) {
                answer = "started";
            } else if ("STOP_SLIDESHOW".equals(event)) {
                answer = "stopped";
            }
        } catch (Exception e) {
            answer = "error";
        }
        if (answer != null && from != null && from == link) {
            try {
                from.message("MEDIA_PLAYBACK", new JSONObject().put("event", "MEDIA_PLAYBACK")
                        .put("mediaEvent", new JSONObject().put("type", answer)).toString());
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The events of the messages the phone sent, in order. */
    public List<String> events() {
        List<String> events = new ArrayList<>();
        for (String[] message : messages) {
            events.add(message[0]);
        }
        return events;
    }

    /** The media the TV fetched, by address. */
    public Map<String, byte[]> media() {
        synchronized (media) {
            return new LinkedHashMap<>(media);
        }
    }

    public String application() {
        return application;
    }

    public String channelId() {
        return channelId;
    }
}
