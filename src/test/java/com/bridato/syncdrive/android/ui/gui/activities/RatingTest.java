package com.bridato.syncdrive.android.ui.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bridato.syncdrive.android.ui.appfeedback.factory.FeedbackDialog;
import com.bridato.syncdrive.android.ui.appfeedback.factory.InitialPromptDialog;
import com.minonia.android.search.SearchJobsTest;
import com.minonia.android.ui.application.SignedInApp;
import com.minonia.android.whatsnew.WhatsNewActivity;
import com.tracfone.simple.cloud.R;

import localdevice.DeviceTestRunner;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The rating prompt: none on the main screen until the user's events reach the threshold; after a
 * photo viewed full screen the main screen asks. Rate opens the store's page of the app; feedback
 * opens the form, whose Send with a blank text sends nothing and with a text puts it on the
 * feedback server. Either way the prompt does not come back.
 */
@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatingTest {

    @Test
    public void rateOpensTheStorePage() throws Exception {
        // the device: a store app that opens market: pages
        ComponentName store = new ComponentName("org.example.store", "org.example.store.DetailsActivity");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter pages = new IntentFilter(Intent.ACTION_VIEW);
        pages.addDataScheme("market");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, pages);
        try (SignedInApp app = GalleryTest.signIn()) {
            Dialog prompt = promptAfterAPhoto(app);
            assertTrue(prompt.findViewById(R.id.rate_5_stars).performClick());
            app.idle(500);
            Intent view = Shadows.shadowOf(app.app).getNextStartedActivity();
            while (view != null && !Intent.ACTION_VIEW.equals(view.getAction())) {
                view = Shadows.shadowOf(app.app).getNextStartedActivity();
            }
            assertNotNull("no store page started", view);
            assertEquals("market://details?id=" + app.app.getPackageName(), view.getDataString());
            assertEquals(store, app.app.getPackageManager().resolveActivity(view, 0).activityInfo.getComponentName());
            assertFalse(backToMainAsks(app));
        }
    }

    @Test
    public void feedbackSendsTheUsersText() throws Exception {
        // the phone: its Android id and its SIM's number (the phone permission is the start's question)
        Application device = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(device.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c0d1e5b7a64");
        Shadows.shadowOf(device.getSystemService(TelephonyManager.class)).setLine1Number("5551234567");
        try (SignedInApp app = GalleryTest.signIn()) {
            assertTrue(promptAfterAPhoto(app).findViewById(R.id.feedback).performClick());
            app.idle(500);
            Dialog form = ShadowDialog.getLatestDialog();
            assertTrue(form instanceof FeedbackDialog && form.isShowing());
            EditText text = form.findViewById(R.id.discard_message);
            View send = form.findViewById(R.id.send);
            // a blank text: Send does not take the tap
            text.setText("   ");
            long down = SystemClock.uptimeMillis();
            send.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
            send.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1, 1, 0));
            app.idle(1000);
            assertTrue(form.isShowing());
            assertEquals("[]", feedback());

            text.setText("Love the albums");
            assertTrue(send.isEnabled() && send.performClick());
            JSONArray kept = new JSONArray();
            for (int i = 0; i < 50 && kept.length() == 0; i++) {
                app.idle(200);
                kept = new JSONArray(feedback());
            }
            assertEquals(1, kept.length());
            assertEquals("Love the albums", kept.getJSONObject(0).getString("feedback_message"));
            assertEquals(GalleryTest.LCID, kept.getJSONObject(0).getString("lcid"));
            assertFalse(backToMainAsks(app));
        }
    }

    /**
     * The main screen after What's new: no prompt yet. The user views a photo full screen and
     * comes back to the main screen, which asks.
     */
    private static Dialog promptAfterAPhoto(SignedInApp app) throws Exception {
        Activity whatsNew = app.followTo(WhatsNewActivity.class, 10);
        assertTrue(SearchJobsTest.withText(whatsNew.getWindow().getDecorView(), "Done").performClick());
        assertFalse(backToMainAsks(app));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(app.main);
        RecyclerView grid = GalleryTest.openGallery(app);
        assertTrue(GalleryTest.thumbnails(grid).get(0).performClick());
        GalleryViewActivity<?> full = app.followTo(GalleryViewActivity.class, 30);
        assertNotNull("screens: " + app.screens, full);
        app.idle(1000);
        app.back(full);
        app.back((Activity) grid.getContext());
        assertTrue("no prompt", backToMainAsks(app));
        return ShadowDialog.getLatestDialog();
    }

    /** The main screen back in front; whether it shows the rating prompt. */
    private static boolean backToMainAsks(SignedInApp app) throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(app.main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(app.main);
        app.idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof InitialPromptDialog && dialog.isShowing();
    }

    /** The feedback the feedback server holds. */
    private static String feedback() throws Exception {
        try (InputStream in = new URL(RuntimeEnvironment.getApplication().getString(R.string.appFeedbackUrl)).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
