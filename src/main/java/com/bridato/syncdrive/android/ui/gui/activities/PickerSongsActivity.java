/*
 * Song list used as a picker for songs and playlists. Static start methods set the picker extras
 * and start this activity for a result. onCreate presets a canceled result, and back key presses
 * and child results are then routed to dataFragment. No result is set here, so any other result
 * must come from elsewhere.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.tracfone.simple.cloud.R;

import app.options.Options;

import javax.inject.Inject;

public class PickerSongsActivity extends SongsActivity {

    @Inject
    AppFeedbackManager appFeedback;

    /**
     * The caller chooses the request code, and no name or collection extras are set.
     */
    public static void startSongPickerForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PickerSongsActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("adapter_type", "SONG");
        intent.putExtra("adapter_view_mode", (byte) 0);
        intent.putExtra("show_header_view", false);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Songs are shown with view mode 0; the result returns under request code 9, with an empty
     * collection_name.
     */
    public static void startSongPicker(Activity activity, String collectionName) {
        Intent intent = new Intent(activity, PickerSongsActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("is_picker_for_sharing", false);
        intent.putExtra("name", collectionName);
        intent.putExtra("adapter_type", "SONG");
        intent.putExtra("adapter_view_mode", (byte) 0);
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        activity.startActivityForResult(intent, 9);
    }

    /**
     * Same as startSongPicker plus the private folder flag; a null options value throws
     * NullPointerException.
     */
    public static void startPrivateFolderSongPicker(Options options, Activity activity, String collectionName) {
        if (options == null) {
            throw null;
        }
        Intent intent = new Intent(activity, PickerSongsActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("is_picker_for_sharing", false);
        intent.putExtra("is_from_private_folder", true);
        intent.putExtra("name", collectionName);
        intent.putExtra("adapter_type", "SONG");
        intent.putExtra("adapter_view_mode", (byte) 0);
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        activity.startActivityForResult(intent, 9);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getExited()) {
            return;
        }
        // Until changed, a picker closed by back returns RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED, null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null) {
            // The selection is cleared on both key-down and key-up, before the default back
            // handling.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && dataFragment != null) {
                dataFragment.clearSelectionForTypes();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 2 reaches the fragment only with resultCode 10, and requests 4, 12 and 14 are
        // forwarded after a feedback event. Request 21 closes the picker, and all other codes are
        // ignored here.
        if (2 == requestCode) {
            if (resultCode == 10 && dataFragment != null) {
                dataFragment.onActivityResult(2, resultCode, intent);
            }
        } else if (4 == requestCode || 12 == requestCode || 14 == requestCode) {
            if (dataFragment != null) {
                appFeedback.sendEventFeedback(requestCode);
                dataFragment.onActivityResult(requestCode, resultCode, intent);
            }
        } else if (21 == requestCode) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        supportInvalidateOptionsMenu();
    }

    public static void startPlaylistPicker(Options options, Activity activity, String collectionName) {
        if (options == null) {
            throw null;
        }
        Intent intent = new Intent(activity, PickerSongsActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("name", collectionName);
        intent.putExtra("adapter_type", "PLAYLISTS");
        intent.putExtra("adapter_view_mode", (byte) 0);
        // Unlike the other pickers, collection_name carries the given name instead of an empty
        // string. The playlists menu is used, and the result returns under request code 5.
        intent.putExtra("collection_name", collectionName);
        intent.putExtra("show_header_view", false);
        int resId = R.menu.playlists_list_options_menu;
        intent.putExtra("options_menu_res_id", resId);
        activity.startActivityForResult(intent, 5);
    }
}
