/*
 * Hosts a WebView that plays a slide show through a SmartshowController and ties playback to the
 * fragment lifecycle. onViewCreated sets up the WebView and controller once, onResume and onPause
 * start and stop them, and onDestroy tears both down. The static playing flag is shared by every
 * instance, and resumed is read by SlideShowWebViewClient. Taps reach the gesture detector through
 * onTouch, so setListener has to be called before onCreate.
 */
package com.minonia.android.slideshows.ui.slideshow;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.evdavio.smartshow.SmartshowApplicationInstance;
import com.evdavio.smartshow.controllers.SmartshowController;
import com.minonia.android.slideshows.ui.slideshow.gesture.SingleTapListener;
import com.minonia.android.slideshows.ui.slideshow.gesture.TapGestureDetector;
import com.tracfone.simple.cloud.R;

/**
 * A fragment to handle slide show visualization and interactions.
 */

public class SlideShowFragment extends Fragment implements View.OnTouchListener {

    /**
     * Guards the one-time WebView setup; because the instance is retained, it stays true when
     * onViewCreated runs again.
     */
    private boolean initialized = false;
    /**
     * Set by onResume and cleared by onPause; SlideShowWebViewClient reads it when a page finishes
     * loading.
     */
    boolean resumed;
    WebView webView;
    SmartshowController controller;
    /**
     * Static, so it is shared by all instances; onResume skips restarting playback while it is
     * true.
     */
    private static boolean playing = false;

    private GestureDetector gestureDetector;
    private SingleTapListener listener;

    private View rootView;

    /**
     * Restarts the WebView and its timers and marks playback as running, but unlike onResume it
     * does not call controller.resume().
     */
    public void resumePlayback() {
        webView.onResume();
        webView.resumeTimers();
        playing = true;
    }

    public SmartshowController getController() {
        return controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance lets rootView, webView and controller survive configuration changes
        // instead of being rebuilt.
        setRetainInstance(true);
        // The detector captures the listener held at this moment; a listener passed to setListener
        // after onCreate never reaches it.
        gestureDetector = new GestureDetector(getContext(), new TapGestureDetector(listener));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained instance hands back its cached view, so the existing WebView and its loaded
        // page are reused.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.slideshows_player_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are paused globally on pause, so resume them before the WebView goes away
        webView.onResume();
        webView.resumeTimers();
        controller.destroy();
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        controller.pause();
        webView.onPause();
        webView.pauseTimers();
        playing = false;
        if (SmartshowApplicationInstance.INSTANCE != null) {
            AudioManager am = (AudioManager) SmartshowApplicationInstance.INSTANCE.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                // Take transient audio focus and release it right away
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                am.abandonAudioFocus(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Skips the restart when playback is already marked running, for example after
        // resumePlayback.
        if (!playing) {
            webView.onResume();
            webView.resumeTimers();
            controller.resume();
            playing = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(com.tracfone.simple.cloud.R.id.webView);

        if (!initialized) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // setting web view cache enabled
            webView.getSettings().setAppCacheEnabled(true);
            String cachePath = getActivity().getCacheDir().getAbsolutePath();
            webView.getSettings().setAppCachePath(cachePath);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setUserAgentString("Sharalike Android");
            // setting web view java script enabled
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

            WebView.setWebContentsDebuggingEnabled(false);
            // The client uses this fragment to read resumed and controller and to load an error
            // page into webView.
            webView.setWebViewClient(new SlideShowWebViewClient(this));
            webView.requestFocus();
            webView.setOnTouchListener(this);
            controller = new SmartshowController(webView);
            initialized = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // performClick keeps the view's click and accessibility handling, then the gesture
        // detector decides whether the event is consumed.
        v.performClick();
        return gestureDetector.onTouchEvent(event);
    }

    public void setListener(SingleTapListener listener) {
        this.listener = listener;
    }
}
