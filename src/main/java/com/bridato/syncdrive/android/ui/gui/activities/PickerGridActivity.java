/*
 * Grid screen used as a picker for gallery, pictures, movies and albums. Each static start method
 * packs the adapter type, view mode, flags and menu resource into extras, then starts this
 * activity for a result with its own request code. onCreate presets a canceled result and, in
 * picker mode, shows an up arrow. The back key, the home item and results from child screens then
 * clear the current fragment's selection, forward the result to the fragment or close the picker.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.tracfone.simple.cloud.R;

import app.options.Options;

import javax.inject.Inject;

public class PickerGridActivity extends GridActivity {

    /**
     * Used only to report request code 4 before that result is forwarded to the fragment.
     */
    @Inject
    AppFeedbackManager appFeedback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports getExited(), the picker setup below is skipped.
        if (getExited()) {
            return;
        }
        // The caller sees RESULT_CANCELED unless a later step sets another result before the
        // picker finishes.
        setResult(Activity.RESULT_CANCELED, null);
        Bundle bundle = getExtras();
        // A missing extras bundle or a missing flag both count as not a picker.
        boolean isPicker = bundle != null && bundle.getBoolean("is_picker", false);
        if (isPicker) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
                // The action bar icon is replaced with the asset_empty drawable next to the up
                // arrow.
                ab.setIcon(R.drawable.asset_empty);
                ab.setElevation(10f);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null) {
            // The selection is cleared before super handles the key, so it is cleared even when
            // back then closes the screen. Both key-down and key-up events reach this branch.
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && currentFragment != null) {
                currentFragment.clearSelectionForTypes();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request 2, the fragment gets the result only when resultCode is 10; any other code
        // is dropped.
        if (2 == requestCode) {
            if (resultCode == 10 && currentFragment != null) {
                currentFragment.onActivityResult(2, resultCode, intent);
            }
        } else if (4 == requestCode) {
            if (currentFragment != null) {
                appFeedback.sendEventFeedback(requestCode);
                currentFragment.onActivityResult(requestCode, resultCode, intent);
            }
        } else if (21 == requestCode || 22 == requestCode) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home finishes the picker instead of navigating up, so the caller gets the result already
        // set.
        if (android.R.id.home == itemId) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The options menu is rebuilt on every resume.
        supportInvalidateOptionsMenu();
    }

    /**
     * Gallery picker: adapter GALLERY with view mode 2, answered to the caller under request code
     * 7.
     */
    public static void startGalleryPicker(Activity activity, String collectionName) {
        Intent intent = new Intent(activity, PickerGridActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("is_picker_for_sharing", false);
        intent.putExtra("name", collectionName);
        intent.putExtra("adapter_type", "GALLERY");
        intent.putExtra("adapter_view_mode", (byte) 2);
        // The given name goes into "name", while "collection_name" stays empty.
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        int resId = R.menu.pictures_options_menu;
        intent.putExtra("options_menu_res_id", resId);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Same extras as the gallery picker, but with adapter PICTURE and view mode 1, still under
     * request code 7.
     */
    public static void startPicturePicker(Activity activity, String collectionName) {
        Intent intent = new Intent(activity, PickerGridActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("is_picker_for_sharing", false);
        intent.putExtra("name", collectionName);
        intent.putExtra("adapter_type", "PICTURE");
        intent.putExtra("adapter_view_mode", (byte) 1);
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        int resId = R.menu.pictures_options_menu;
        intent.putExtra("options_menu_res_id", resId);
        activity.startActivityForResult(intent, 7);
    }

    public static void startSelveTroPicker(Options options, Activity activity, String collectionName) {
        // A null options value ends in a NullPointerException from throw null; options is
        // otherwise only checked.
        if (options == null) {
            throw null;
        }
        Intent intent = new Intent(activity, PickerGridActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("is_picker_for_sharing", false);
        // Its only difference from startPicturePicker is this extra flag.
        intent.putExtra("is_from_print_folder_empty_state", true);
        intent.putExtra("name", collectionName);
        intent.putExtra("adapter_type", "PICTURE");
        intent.putExtra("adapter_view_mode", (byte) 1);
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        int resId = R.menu.pictures_options_menu;
        intent.putExtra("options_menu_res_id", resId);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Movie picker: adapter MOVIE with view mode 1, but it answers under request code 6, not 7.
     */
    public static void startMoviePicker(Activity activity, String collectionName) {
        Intent intent = new Intent(activity, PickerGridActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("is_picker_for_sharing", false);
        intent.putExtra("name", collectionName);
        intent.putExtra("adapter_type", "MOVIE");
        intent.putExtra("adapter_view_mode", (byte) 1);
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        int resId = R.menu.pictures_options_menu;
        intent.putExtra("options_menu_res_id", resId);
        activity.startActivityForResult(intent, 6);
    }

    public static void startPrivateFolderPicker(Options options, Activity activity, String collectionName) {
        if (options == null) {
            throw null;
        }
        Intent intent = new Intent(activity, PickerGridActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("is_picker_for_sharing", false);
        // Gallery setup marked with the private folder flag, answered under request code 7.
        intent.putExtra("is_from_private_folder", true);
        intent.putExtra("name", collectionName);
        intent.putExtra("adapter_type", "GALLERY");
        intent.putExtra("adapter_view_mode", (byte) 2);
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        int resId = R.menu.pictures_options_menu;
        intent.putExtra("options_menu_res_id", resId);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Album picker: no is_picker_for_sharing extra, album headers hidden, the albums menu, and
     * request code 5.
     */
    public static void startAlbumPicker(Options options, Activity activity, String collectionName) {
        if (options == null) {
            throw null;
        }
        Intent intent = new Intent(activity, PickerGridActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("name", collectionName);
        intent.putExtra("adapter_type", "GALLERY_ALBUMS");
        intent.putExtra("adapter_view_mode", (byte) 2);
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        intent.putExtra("show_album_headers", false);
        int optionsMenuResId = R.menu.gallery_albums_options_menu;
        intent.putExtra("options_menu_res_id", optionsMenuResId);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * Unlike startAlbumPicker, album headers are shown, two caller flags are passed on and the
     * request code is 25. For example, isSelveTro=true becomes is_print_folder=true.
     */
    public static void startFavoriteAlbumPicker(Options options, Activity activity, String collectionName, boolean isFavorite, boolean isSelveTro) {
        if (options == null) {
            throw null;
        }
        Intent intent = new Intent(activity, PickerGridActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("name", collectionName);
        intent.putExtra("adapter_type", "GALLERY_ALBUMS");
        intent.putExtra("adapter_view_mode", (byte) 2);
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        intent.putExtra("show_album_headers", true);
        int optionsMenuResId = R.menu.gallery_albums_options_menu;
        intent.putExtra("options_menu_res_id", optionsMenuResId);
        intent.putExtra("is_favorite", isFavorite);
        intent.putExtra("is_print_folder", isSelveTro);
        activity.startActivityForResult(intent, 25);
    }
}
