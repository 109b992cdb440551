/*
 * Android service that, on each start command, reads an optional port from the application's
 * manifest metadata (0 when absent). It builds the server class through its (Context, Integer)
 * constructor by reflection and starts it, and onDestroy stops it. Binding is not supported, and
 * any failure while creating or starting the server is swallowed.
 */
package com.evdavio.smartshow.servlet;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import fi.iki.elonen.NanoHTTPD;

import java.lang.reflect.Constructor;

/*
 Service for handling streaming of audio and buffering of images
 */

public class HTTPService extends Service {
    private static final String TAG = HTTPService.class.getSimpleName();

    private NanoHTTPD nanoHTTPD;
    /**
     * Instantiated reflectively in onStartCommand, so the class must declare a constructor taking
     * Context and Integer; the servlet's two-argument constructor matches.
     */
    private Class serverClass = MiniHTTPServlet.class;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors, including a null server left by a failed start, are ignored.
            nanoHTTPD.stop();
        } catch (Exception ig) {
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Bundle b = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            int port = 0;
            if (b != null) {
                port = b.getInt("com.evdavio.smartshow.servlet.port", 0);
            }
            Constructor con = serverClass.getDeclaredConstructor(Context.class, Integer.class);
            // Each start command builds and starts a new server and replaces the field's
            // reference.
            nanoHTTPD = (NanoHTTPD) con.newInstance(getApplicationContext(), port);
            nanoHTTPD.start();
        } catch (Exception e) {
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }
}
