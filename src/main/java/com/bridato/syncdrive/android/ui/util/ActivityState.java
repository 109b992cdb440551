/*
 * Keeps an action name and a Bundle through Java serialization. The default form writes only
 * actionName; writeObject then appends the Bundle marshalled to Parcel bytes, or null when there
 * is none. readObject reads the same two parts in the same order and rebuilds the Bundle.
 */
package com.bridato.syncdrive.android.ui.util;

import android.os.Bundle;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The last action an activity was started for, with its extras, as ActivityStateHandler stores
 * it. A Bundle is not Serializable, so the extras travel as the bytes of a Parcel.
 */
public class ActivityState implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String actionName;
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it instead.
     */
    private transient Bundle bundle;

    public ActivityState(String actionName, Bundle bundle) {
        this.actionName = actionName;
        this.bundle = bundle;
    }

    public String getActionName() {
        return actionName;
    }

    public Bundle getBundle() {
        return bundle;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        byte[] bytes = null;
        if (bundle != null) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeBundle(bundle);
                bytes = parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
        // Null is written as well, so readObject always finds exactly one object after the default
        // fields.
        out.writeObject(bytes);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] bytes = (byte[]) in.readObject();
        if (bytes != null) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                // After unmarshall the read position is not at the start, so it is reset before
                // readBundle.
                parcel.setDataPosition(0);
                bundle = parcel.readBundle(ActivityState.class.getClassLoader());
            } finally {
                parcel.recycle();
            }
        }
    }

    @Override
    public String toString() {
        return "ActivityState{" + actionName + "}";
    }
}
