/*
 * Receives calls from the page script through the WebView JavaScript interface. It keeps the last
 * exported JSON, the theme list and the playing flag for the controller to read, and posts
 * lifecycle codes to the default EventBus.
 */
package com.evdavio.smartshow.controllers;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.evdavio.smartshow.data.Theme;
import com.evdavio.smartshow.events.LifecycleEvent;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

class SmartshowBridge {

    private String smartshowJsonOutputRaw;
    private Theme[] smartshowThemes;
    private boolean isPlaying;

    SmartshowBridge() {
        smartshowThemes = null;
        isPlaying = false;
    }

    private void sendLifecyleEventOnMainThread(final int event) {
        // Bridge methods are called off the main thread, so lifecycle events are posted through
        // the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new LifecycleEvent(event));
            }
        });
    }

    public String getSmartshowJsonOutputRaw() {
        return smartshowJsonOutputRaw;
    }

    public Theme[] getSmartshowThemes() {
        return smartshowThemes;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    @JavascriptInterface
    public void registerNewOutput(String smartshowJsonStr) {
        smartshowJsonOutputRaw = smartshowJsonStr;
    }

    @JavascriptInterface
    public void registerThemes(String themeJsonStr) {
        try {
            // A parse failure only prints the stack trace and keeps the previous theme list; on
            // success, code 0 is posted directly from the calling thread.
            smartshowThemes = new ObjectMapper().readValue(themeJsonStr, Theme[].class);
            EventBus.getDefault().post(new LifecycleEvent(0));
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    @JavascriptInterface
    public void sendEvent(String eventStr) {
        // Walks the parallel arrays: if the string equals ALL_EVENTS_STR[i], then ALL_EVENTS[i] is
        // posted. Unknown strings post nothing and leave isPlaying unchanged.
        for (int i = 0; i < LifecycleEvent.ALL_EVENTS_STR.length; i++) {
            int lifecycleCode = LifecycleEvent.ALL_EVENTS[i];
            if (LifecycleEvent.ALL_EVENTS_STR[i].equals(eventStr)) {
                // Only codes 1 and 2 count as playing; any other known event clears the flag.
                isPlaying = (lifecycleCode == 1 || lifecycleCode == 2);

                sendLifecyleEventOnMainThread(lifecycleCode);
                break;
            }
        }
    }

    @JavascriptInterface
    public void sendUpdate(String sentence, float progress) {
        // Every progress update posts code 6 on the main thread.
        sendLifecyleEventOnMainThread(6);
    }
}
