// Stand-in for the Smart View casting SDK (com.verizon.smartview.model.Device): only the members the app calls.
package com.verizon.smartview.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TV or cast receiver found on the network. Setters return this so a device can be built in one
 * expression; it travels in intents as a Parcelable.
 */
public class Device implements Parcelable {

    /** The kind of receiver: a Samsung Tizen TV or a Google Cast device. */
    public enum Type {
        TIZEN,
        CAST
    }

    private String id;
    private String name;
    private String model;
    private Type type;

    public Device() {
    }

    protected Device(Parcel in) {
        id = in.readString();
        name = in.readString();
        model = in.readString();
        String typeName = in.readString();
        type = typeName == null ? null : Type.valueOf(typeName);
    }

    public String getId() {
        return id;
    }

    public Device setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Device setName(String name) {
        this.name = name;
        return this;
    }

    public Device setModel(String model) {
        this.model = model;
        return this;
    }

    public Type getType() {
        return type;
    }

    public Device setType(Type type) {
        this.type = type;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(type == null ? null : type.name());
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
