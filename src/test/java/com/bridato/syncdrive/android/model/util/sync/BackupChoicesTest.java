package com.bridato.syncdrive.android.model.util.sync;

import static com.bridato.syncdrive.android.model.util.sync.BackupTest.addMedia;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.held;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.opened;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.toolbar;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.views;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.waitForFiles;
import static com.bridato.syncdrive.android.model.util.sync.BackupTest.waitWhileBackingUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.minonia.android.ui.application.SignedInApp;
import com.tracfone.simple.cloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

/** What to back up, from Settings and from the home screen's cards; the backup then sends what was chosen. */
@RunWith(localdevice.DeviceTestRunner.class)
public class BackupChoicesTest {

    /**
     * Settings > What to back up: the user leaves Music out and chooses the camera's folder as
     * the photos' one source (the videos' sources, with no video on the device, say there are
     * none). "Back up now" then sends the camera's photo only. The Music card on the home screen opens
     * the backup action screen, which counts the song not backed up and whose check turns music on
     * again, and the next backup sends the song. Closed with nothing changed, What to back up answers that nothing changed.
     */
    @Test
    public void whatToBackUpTakesTheChosenClassesAndSourcesUntilTheMusicCardTurnsMusicOn() throws Exception {
        ContactsBackupTest.phoneWithContactsAllowed();
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 4_000_000, 2_000_000, 2_000_000);
        try (SignedInApp app = SignedInApp.signIn()) {
            app.idle(3000);
            addMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "song.mp3", "audio/mpeg", 4000);
            addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "beach.jpg", "image/jpeg", 3000);
            addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Download", "menu.jpg", "image/jpeg", 2000);
            app.main.findViewById(R.id.settingsImageView).performClick();
            android.app.Activity settings = app.followTo(com.bridato.syncdrive.android.ui.nab.NabSettingsActivity.class, 10);
            android.app.Activity what = whatToBackUp(app, settings);
            row(what, "Music").findViewById(R.id.cbxSelected).performClick();
            row(what, "Photos").findViewById(R.id.txtSetting).performClick();
            android.app.Activity sources = app.followTo(com.minonia.android.features.refinepaths.view.SourcesSelectionActivity.class, 10);
            app.idle(2000);
            for (View view : views(sources.getWindow().getDecorView())) {
                if (view.getId() == R.id.sourceItemTv && "Camera".equals(((android.widget.TextView) view).getText().toString())) {
                    ((View) view.getParent()).findViewById(R.id.sourceItemCheckBox).performClick();
                }
            }
            assertEquals(app.app.getString(R.string.sources_selection_applied_to_videos_msg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            pressBack(app, what, sources);
            assertTrue(sources.isFinishing());
            row(what, "Videos").findViewById(R.id.txtSetting).performClick();
            sources = app.followTo(com.minonia.android.features.refinepaths.view.SourcesSelectionActivity.class, 10);
            for (int i = 0; i < 50 && !SignedInApp.texts(sources.getWindow().getDecorView()).contains(app.app.getString(R.string.sources_selection_no_videos_sources)); i++) {
                app.idle(200);
            }
            assertTrue(SignedInApp.texts(sources.getWindow().getDecorView()).contains(app.app.getString(R.string.sources_selection_no_videos_sources)));
            pressBack(app, what, sources);
            pressBack(app, settings, what);
            assertTrue(what.isFinishing());
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(what).getResultCode());
            what = whatToBackUp(app, settings);
            pressBack(app, settings, what);
            assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(what).getResultCode());
            app.back(settings);

            toolbar(app.main.getWindow().getDecorView()).getMenu().findItem(R.id.status_icon).getActionView().performClick();
            PopupWindow popup = shadowOf(app.app).getLatestPopupWindow();
            popup.getContentView().findViewById(R.id.back_up_layout_btn).performClick();
            waitForFiles(app, 1);
            waitWhileBackingUp(app, popup);
            assertEquals(Map.of("beach.jpg", 3000L), held(app));

            // With music off its card is the home screen's last, below the connections card that
            // the allowed messages and call logs fill: the user scrolls down to it.
            androidx.recyclerview.widget.RecyclerView home = app.main.findViewById(R.id.home_screen_main_view);
            home.scrollToPosition(home.getAdapter().getItemCount() - 1);
            app.idle(200);
            app.main.findViewById(R.id.last_backup_music).findViewById(R.id.snapshot_top_container).performClick();
            android.app.Activity action = opened(app, com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity.class);
            app.idle(1000);
            assertTrue(SignedInApp.texts(action.getWindow().getDecorView()).contains("1 song not backed up"));
            android.widget.CheckBox auto = action.findViewById(R.id.backup_action_auto_check);
            assertEquals(app.app.getString(R.string.backup_action_auto_check_music), auto.getText().toString());
            auto.performClick();
            popup.getContentView().findViewById(R.id.back_up_layout_btn).performClick();
            assertEquals(Map.of("beach.jpg", 3000L, "song.mp3", 4000L), waitForFiles(app, 2));
        }
    }

    /** The row of a data class on What to back up. */
    static View row(android.app.Activity what, String title) {
        for (View view : views(what.getWindow().getDecorView())) {
            if (view.getId() == R.id.txtTitle && title.equals(((android.widget.TextView) view).getText().toString())) {
                return (View) view.getParent();
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Settings' row What to back up, and the screen it opens. */
    static android.app.Activity whatToBackUp(SignedInApp app, android.app.Activity settings) throws Exception {
        android.widget.ListView rows = settings.findViewById(android.R.id.list);
        for (int i = 0; i < rows.getCount(); i++) {
            if ("What to back up".equals(((com.bridato.syncdrive.android.ui.nab.model.SettingsRow) rows.getItemAtPosition(i)).title)) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, rows.getItemIdAtPosition(i));
            }
        }
        android.app.Activity what = app.followTo(com.bridato.syncdrive.android.ui.nab.SettingsDataClassesActivity.class, 10);
        app.idle(1000);
        return what;
    }

    /** The back key on a screen opened for a result; its result goes back to the screen that asked. */
    static void pressBack(SignedInApp app, android.app.Activity caller, android.app.Activity screen) throws Exception {
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        app.idle(200);
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        app.idle(200);
    }
}
