/*
 * Holds an ordered list of byte arrays and persists it with Java serialization to a private app
 * file, so that load can read it back later. Callers add arrays, call save to write them, use
 * alreadyExist to test for the file and call clean to delete it; nothing reaches the file until
 * save.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;

import com.minonia.android.logging.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class BSuspendInfos implements Serializable {

    private static final long serialVersionUID = 4994501093376705463L;

    /**
     * The only serialized field; the arrays keep insertion order and are held by reference, not
     * copied.
     */
    private ArrayList<byte[]> _byteArrays;
    private transient Context context;

    protected transient Logger mLog;

    public BSuspendInfos(Context context, Logger logger) {
        this.context = context;
        this.mLog = logger;
        _byteArrays = new ArrayList<byte[]>();
    }

    /**
     * Any read failure returns a new instance built with the logger. Only context and logger are set
     * again on a loaded one.
     */
    public static BSuspendInfos load(Context context, Logger logger) {
        BSuspendInfos infos = null;

        try {
            // The inner finally closes the file even if reading the stream fails; the outer catch
            // turns any failure, a missing file included, into a fresh instance.
            FileInputStream fis = context.openFileInput("suspend");
            if (fis != null) {
                try {
                    final ObjectInputStream stream = new ObjectInputStream(fis);
                    infos = (BSuspendInfos) stream.readObject();
                    stream.close();
                } finally {
                    fis.close();
                }
            }
        } catch (Exception e) {
            logger.e("NabCoreServices", "SYNC - Can not get infos for BSuspendInfos:" + e.getMessage());
            logger.e("NabCoreServices", "SYNC - RecordStoreException => deleteSettings()  " + "suspend");
        }

        if (infos == null) {
            infos = new BSuspendInfos(context, logger);
        } else {
            infos.context = context;
            infos.mLog = logger;
        }

        return infos;
    }

    /**
     * Changes memory only; save must follow for the array to persist.
     */
    public void add(byte[] engineInit) {
        _byteArrays.add(engineInit);
    }

    /**
     * Scans the app's private file list for the exact name, skipping null entries, and returns
     * false when the list is null.
     */
    public boolean alreadyExist() {
        String[] list = context.fileList();
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.length; i++) {
            if (list[i] == null) {
                continue;
            }

            if (list[i].equals(getObjectId())) {
                return true;
            }
        }

        return false;
    }

    public void clean() {
        context.deleteFile(getObjectId());
    }

    /**
     * Unlike the other constructor, this one leaves mLog null, which save checks for; capacity
     * only presizes the list.
     */
    public BSuspendInfos(Context context, int capacity) {
        this.context = context;

        _byteArrays = new ArrayList<byte[]>(capacity);
    }

    public String getObjectId() {
        return "suspend";
    }

    /**
     * @return the byteArrays
     */
    public ArrayList<byte[]> getByteArrays() {
        return _byteArrays;
    }

    /**
     * Overwrites any earlier file. Failures are logged only when a logger is set, and the caller
     * is never told.
     */
    public void save() {
        try {
            FileOutputStream fos = context.openFileOutput(getObjectId(), Context.MODE_PRIVATE);
            if (fos != null) {
                try {
                    final ObjectOutputStream stream = new ObjectOutputStream(fos);
                    stream.writeObject(this);
                    stream.flush();
                    stream.close();
                } finally {
                    fos.close();
                }
            }
        } catch (IOException e) {
            if (mLog != null) {
                mLog.e("NabCoreServices", "SYNC - Can not save " + getObjectId() + ":" + e.getMessage(), e);
            }
        }
    }

}
