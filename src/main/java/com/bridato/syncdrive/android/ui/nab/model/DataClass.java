package com.bridato.syncdrive.android.ui.nab.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sync data class row (contacts, photos, ...) as DataClassUtils builds it: type is the
 * setting name such as "photos.sync", maxSize is in MB, time is an estimate in minutes and
 * count is the number of items. previousSelectedState starts equal to selected. The settings
 * screen hands the rows back to its caller in its result.
 */
public class DataClass implements Parcelable {
    public int icon;
    public int title;
    public int position;
    public int maxSize;
    public boolean selected;
    public boolean previousSelectedState;
    public int instantUpload;
    public String type;
    public int time;
    public int count;
    public boolean enabled;

    public DataClass(int icon, int title, int position, int maxSize, boolean selected,
                     int instantUpload, String type, int time, int count, boolean enabled) {
        this.icon = icon;
        this.title = title;
        this.position = position;
        this.maxSize = maxSize;
        this.selected = selected;
        this.previousSelectedState = selected;
        this.instantUpload = instantUpload;
        this.type = type;
        this.time = time;
        this.count = count;
        this.enabled = enabled;
    }

    public static final Creator<DataClass> CREATOR = new Creator<DataClass>() {
        @Override
        public DataClass createFromParcel(Parcel in) {
            DataClass dataClass = new DataClass(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt() != 0,
                    in.readInt(), in.readString(), in.readInt(), in.readInt(), in.readInt() != 0);
            dataClass.previousSelectedState = in.readInt() != 0;
            return dataClass;
        }

        @Override
        public DataClass[] newArray(int size) {
            return new DataClass[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeInt(title);
        dest.writeInt(position);
        dest.writeInt(maxSize);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(instantUpload);
        dest.writeString(type);
        dest.writeInt(time);
        dest.writeInt(count);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(previousSelectedState ? 1 : 0);
    }
}
