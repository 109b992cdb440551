// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): a TV found by Search (a localdevice.SmartTv).
package com.samsung.multiscreen;

import android.content.Context;
import android.net.Uri;

import localdevice.SmartTv;

public class Service {
    private final String id;
    private final String name;
    private final String model;
    private final SmartTv tv;

    Service(SmartTv tv) {
        this.id = tv.id;
        this.name = tv.name;
        this.model = tv.model;
        this.tv = tv;
    }

    public static Search search(Context context) {
        return new Search(context);
    }

    public String getId() { return id; }

    public String getName() { return name; }

    /** The TV's own description of itself; an error when it no longer answers. */
    public void getDeviceInfo(Result<Device> result) {
        if (tv.isOn()) {
            result.onSuccess(new Device(model));
        } else {
            result.onError(new Error(404, "TV " + name + " does not answer"));
        }
    }

    public Application createApplication(Uri uri, String channelId) {
        return new Application(tv, uri.toString(), channelId);
    }

    public Application createApplication(String id, String channelId) {
        return new Application(tv, id, channelId);
    }
}
