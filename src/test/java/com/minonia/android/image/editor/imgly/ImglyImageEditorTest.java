/*
 * Builds the editor through the app's factory chain and drives one saved result and one cancelled
 * result through it. ResourcePresenterFactory joins the logger, resources and a recording
 * analytics service into a listener, and EditorConfigFactory wraps that listener.
 * ImglyEditorLauncherFactory combines these with the application, the helper factory, a toast
 * maker and a URI observer into the ImglyImageEditor. startValidation starts the editor with a
 * request code, and handleActivityResult, given that code, returns whether a result was handed on.
 */
package com.minonia.android.image.editor.imgly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import app.toast.ToastMaker;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.image.editor.imgly.callback.EditorListener;
import com.minonia.android.imageeditor.ResourcePresenterFactory;
import com.minonia.android.logging.Logger;
import com.minonia.android.userauth.callback.UriCallback;
import com.tracfone.simple.cloud.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import ly.img.android.pesdk.backend.model.EditorSDKResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor as the app's factories join it: it opens for an item, and its result is announced to
 * the media scanner, handed to the edit observer and closes the analytics session.
 */
@RunWith(RobolectricTestRunner.class)
public class ImglyImageEditorTest {
    /**
     * Same reflective logger shape: 0 for int returns, false for boolean ones, null otherwise.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);
    private static final Uri SOURCE = Uri.parse("content://media/external/images/media/7");
    private static final Uri OUTPUT = Uri.parse("content://media/external/images/media/8");

    @Test
    public void savedResultReachesScannerObserverAndAnalyticsWhileCancelOnlyCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        List<Map<String, String>> closed = new ArrayList<>();
        // Keeps the parameter map only from trackEventWithParams calls whose first argument is the
        // editor-closed event string id; every call returns null.
        AnalyticsService tracker = (AnalyticsService) Proxy.newProxyInstance(AnalyticsService.class.getClassLoader(),
                new Class<?>[] {AnalyticsService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("trackEventWithParams")
                            && (int) args[0] == R.string.event_photo_editor_closed) {
                        closed.add((Map<String, String>) args[1]);
                    }
                    return null;
                });
        List<Uri> observed = new ArrayList<>();
        // Records each URI handed to the observer, in order.
        UriCallback observer = (activity, uri) -> observed.add(uri);
        ResourcePresenterFactory listeners = new ResourcePresenterFactory(() -> LOG, () -> res, () -> tracker);
        // The listener factory's product is cast to EditorListener, so the chain expects it to
        // implement that interface; otherwise the cast throws ClassCastException when get() runs.
        EditorConfigFactory analytics = new EditorConfigFactory(() -> LOG, () -> (EditorListener) listeners.get());
        // The helper factory's item function always answers SOURCE and OUTPUT, so the editor has
        // both URIs and starts.
        ImglyImageEditor editor = new ImglyEditorLauncherFactory(() -> LOG, () -> app,
                new EditorHelperFactory(() -> LOG, () -> item -> new Pair<>(SOURCE, OUTPUT)),
                () -> new ToastMaker(app), () -> observer, analytics).get();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        editor.startValidation(activity, "item", 7);
        assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Builds a result intent shaped like the one the editor returns after an export: status
        // EXPORT_DONE with the source and result URIs.
        EditorSDKResult.Builder saved = new EditorSDKResult.Builder(EditorSDKResult.Status.EXPORT_DONE, new Intent());
        saved.setSourceUri(SOURCE);
        saved.setResultUri(OUTPUT);
        // RESULT_OK with the matching code 7 is expected to return true and show the
        // export-success toast.
        assertTrue(editor.handleActivityResult(activity, 7, Activity.RESULT_OK, saved.getIntent()));
        assertEquals(res.getString(R.string.image_editor_imgly_export_successful_message),
                ShadowToast.getTextOfLatestToast());
        // The last recorded broadcast is the newest one; it must be a media-scanner request for
        // OUTPUT.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(OUTPUT, scan.getData());
        assertEquals(List.of(OUTPUT), observed);
        // Opened just now: the time spent falls in the first 10 s group.
        assertEquals("SAVE", closed.get(0).get("Status"));
        // The expected text is the time-spent string formatted with the value 10L.
        assertEquals(res.getString(R.string.photo_editor_analytics_time_spent_attribute_text, 10L),
                closed.get(0).get("Time Spent"));
        // No tool was applied in this session, so the operator count is the string "0".
        assertEquals("0", closed.get(0).get("Number Of Operators"));

        // Cancelled: nothing to hand on, but the session closes.
        assertFalse(editor.handleActivityResult(activity, 7, Activity.RESULT_CANCELED, null));
        assertEquals(List.of(OUTPUT), observed);
        assertEquals(2, closed.size());
        assertEquals("CANCEL", closed.get(1).get("Status"));
    }
}
