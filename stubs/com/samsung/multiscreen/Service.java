// Stand-in for Samsung MultiScreen SDK 2.x (not on Maven Central): a TV found by Search.
package com.samsung.multiscreen;

import android.content.Context;
import android.net.Uri;

public class Service {
    private final String id;
    private final String name;
    private final String model;

    public Service(String id, String name, String model) {
        this.id = id;
        this.name = name;
        this.model = model;
    }

    public static Search search(Context context) {
        return new Search(context);
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public void getDeviceInfo(Result<Device> result) {
        result.onSuccess(new Device(model));
    }

    public Application createApplication(Uri uri, String channelId) {
        return new Application(uri.toString(), channelId);
    }

    public Application createApplication(String id, String channelId) {
        return new Application(id, channelId);
    }
}
