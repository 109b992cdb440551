/*
 * Builds the gallery tab list and the fragments shown in those tabs, and passes each fragment its
 * settings through an arguments Bundle. buildTabList returns TabInfo entries whose order depends
 * on feature flags, and createTabFragment turns the entry at a given position into a fragment. It
 * picks the fragment class by adapter type and adds sort order, data-change keys and picker flags.
 * createFavoritesFragment builds a fixed DataViewFragment for gallery or document favorites. Saved
 * sort choices are read from the preferences store, and feature switches are read from the API
 * config.
 */
package com.bridato.syncdrive.android.ui.gui.fragments.homemenu;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AllTabFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesFragment;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;


import java.util.ArrayList;

public class DataViewFragmentFactory {

    private final Context context;
    private final PreferencesStore prefs;
    private final ApiConfigManager apiConfig;

    public DataViewFragmentFactory(Context context, Logger logger, PreferencesStore prefs,
                                      ApiConfigManager apiConfig) {
        this.context = context;
        this.prefs = prefs;
        this.apiConfig = apiConfig;
    }

    /**
     * Builds the gallery-favorites tab first and replaces it when itemType is "DOCUMENT"; a null
     * itemType throws. Only the tab's adapter type and item type go into the Bundle. The view mode
     * (2), the menu id (-1), the name field and sort_by 2 are fixed values.
     */
    public DataViewFragment createFavoritesFragment(SelectionListener listener, QueryHost host,
                                                         boolean isComingFromPicker, String itemType, int sortByID) {

        TabInfo tab = createTabInfo(context.getString(R.string.fragment_params_favorites),
                "GALLERY_FAVORITES", (byte) 17,
                (byte) 1, -1, true);
        if (itemType.equals("DOCUMENT")) {
            tab = createTabInfo(context.getString(R.string.fragment_params_favorites),
                    "DOCUMENT_FAVORITES", (byte) 10, (byte) 0,
                    R.menu.document_favorites_options_menu, true);
        }

        Bundle arguments = new Bundle();
        arguments.putBoolean("is_picker_for_get_content", isComingFromPicker);
        arguments.putString("adapter_type", tab.getAdapterType());
        // -1 means no filter, and then the "filter_by" key is left out of the Bundle.
        if (-1 != sortByID) {
            arguments.putInt("filter_by", sortByID);
        }
        arguments.putByte("fragment_item_type", tab.getItemType());
        arguments.putString("playlist_name", null);
        arguments.putString("collection_name", "");
        arguments.putByte("adapter_view_mode", (byte) 2);
        arguments.putBoolean("show_header_view", false);
        arguments.putInt("options_menu_res_id", -1);
        arguments.putBoolean("auto_init_data_on_create", true);
        arguments.putBoolean("is_Fav_type", true);
        arguments.putString("field", "name");
        arguments.putInt("sort_by", 2);

        // The fragment receives these data-change timestamp keys, covering deletes, uploads and
        // favorites.
        String[] dataChangeTypeKey = {"data_change_type_delete_timestamp",
                "data_change_type_upload_timestamp",
                "data_change_type_favorite_timestamp"};
        arguments.putStringArray("data_change_type_key", dataChangeTypeKey);

        DataViewFragment favoritesFragment = new DataViewFragment();
        favoritesFragment.setFragmentListener(host);
        favoritesFragment.setSelectionCallback(listener);
        favoritesFragment.setArguments(arguments);

        return favoritesFragment;
    }

    /**
     * position must be a valid index into tabs. Tabs come from buildTabList, where positions move
     * with the feature flags, so both must use the same list.
     */
    public Fragment createTabFragment(final int position, final ArrayList<TabInfo> tabs, final SelectionListener listener,
                                       final QueryHost host, final boolean isComingFromPicker, final boolean isComingFromPickerForSharing,
                                       final boolean isComingFromPickerForGetContent, final boolean actionModeActivated,
                                       String navigationFrom, int sortByID) {

        Bundle arguments = new Bundle();
        arguments.putString("adapter_type", tabs.get(position).getAdapterType());
        if (-1 != sortByID) {
            arguments.putInt("filter_by", sortByID);
        }
        arguments.putByte("fragment_item_type", tabs.get(position).getItemType());
        arguments.putByte("adapter_view_mode", tabs.get(position).getViewMode());
        arguments.putString("collection_name", "");
        arguments.putBoolean("show_header_view", false);
        arguments.putInt("options_menu_res_id", tabs.get(position).getOptionsMenuResId());
        arguments.putBoolean("auto_init_data_on_create", false);

        // The sort rule depends on the tab type. DOCUMENT always uses 2. GALLERY_ALBUMS and
        // GALLERY_FAVORITES use the saved value, with defaults 5 and 0. For example, the key for
        // albums becomes "dvfsb_GALLERY_ALBUMS_1".
        if ("DOCUMENT".equals(tabs.get(position).getAdapterType())) {
            arguments.putInt("sort_by", 2);
        }
        if ("GALLERY_ALBUMS".equals(tabs.get(position).getAdapterType())) {
            arguments.putInt("sort_by",
                    prefs.getInt(String.format("dvfsb_%s_1", "GALLERY_ALBUMS"), 5));
        }
        if ("GALLERY_FAVORITES".equals(tabs.get(position).getAdapterType())) {
            arguments.putInt("sort_by",
                    prefs.getInt(String.format("dvfsb_%s_1", "GALLERY_FAVORITES"), 0));
        }
        if ("GALLERY".equals(tabs.get(position).getAdapterType())) {
            // GALLERY gets sort_by 0 only when no value is saved under "dvfsb_GALLERY_1". If one
            // is saved, no sort_by is written.
            if ( -1 ==  prefs.getInt(String.format("dvfsb_%s_1", "GALLERY"), -1)) {
                arguments.putInt("sort_by", 0);
            }
        }

        AbstractDataFragment tabContentFragment = null;

        // A null adapter type would throw here. GALLERY depends on the same
        // "allTabWithSectionsEnabled" flag that sets its view mode to 2 or 1 in buildTabList.
        switch (tabs.get(position).getAdapterType()) {
            case "GALLERY_STORIES":
                tabContentFragment = new StoriesFragment();
                break;

            case "GALLERY_FLASHBACKS":
                tabContentFragment = new FlashbacksFragment<>();
                break;

            case "GALLERY":
                if (apiConfig.isFeatureEnabled("allTabWithSectionsEnabled")) {
                    tabContentFragment = new AllTabFragment();
                } else {
                    tabContentFragment = new DataViewFragment();
                }
                break;

            default:
                tabContentFragment = new DataViewFragment();
                break;
        }
        // Album-like tabs listen for album changes; every other tab listens for uploads instead.
        // Both also watch deletes and favorites.
        boolean isTabsString = "PICTURE_ALBUMS"
                .equals(tabs.get(position).getAdapterType()) || "COLLECTIONS"
                .equals(tabs.get(position).getAdapterType()) || "GALLERY_ALBUMS"
                .equals(tabs.get(position).getAdapterType());

        if (isTabsString) {
            String[] dataChangeTypeKey = {"data_change_type_album_timestamp",
                    "data_change_type_delete_timestamp",
                    "data_change_type_favorite_timestamp"};
            arguments.putStringArray("data_change_type_key", dataChangeTypeKey);
        } else {
            String[] dataChangeTypeKey = {"data_change_type_delete_timestamp",
                    "data_change_type_favorite_timestamp",
                    "data_change_type_upload_timestamp"};
            arguments.putStringArray("data_change_type_key", dataChangeTypeKey);
        }

        // Picker and action-mode flags are written only when true, so an absent key reads as false
        // through getBoolean's default.
        if (isComingFromPicker) {
            arguments.putBoolean("is_picker", true);
        }
        if (isComingFromPickerForSharing) {
            arguments.putBoolean("is_picker_for_sharing", true);
        }
        if (isComingFromPickerForGetContent) {
            arguments.putBoolean("is_picker_for_get_content", true);
        }
        if (actionModeActivated) {
            arguments.putBoolean("is_action_mode_activated", true);
        }


        arguments.putInt("fragment_position", position);
        arguments.putString("navigation_from", navigationFrom);

        tabContentFragment.setSelectionCallback(listener);
        tabContentFragment.setFragmentListener(host);
        tabContentFragment.setArguments(arguments);

        tabContentFragment.setSelectionEnabled(true);

        return tabContentFragment;
    }

    public TabInfo createTabInfo(String title, String adapterType, byte itemType,
                                                byte viewMode, int optionsMenuResId, boolean autoInit) {
        return new TabInfo(title, adapterType, itemType, viewMode, optionsMenuResId, autoInit);
    }

    /**
     * The order is GALLERY, then FLASHBACKS and STORIES if their features are on, then ALBUMS. For
     * example, with both features off, ALBUMS sits at position 1; with both on, it sits at
     * position 3.
     */
    public ArrayList<TabInfo> buildTabList() {
        ArrayList<TabInfo> tabs = new ArrayList<>();
        tabs.add(createTabInfo(context.getString(R.string.fragment_params_all_gallery), "GALLERY",
                (byte) 13,
                apiConfig.isFeatureEnabled("allTabWithSectionsEnabled") ? (byte) 2 : (byte) 1,
                R.menu.pictures_options_menu, true));

        if (apiConfig.isFlashbacksEnabled()) {
            tabs.add(createTabInfo(context.getString(R.string.fragment_params_picture_flashbacks),
                    "GALLERY_FLASHBACKS", (byte) 18,
                    (byte) 2,
                    R.menu.gallery_flashbacks_options_menu, true));
        }
        if (apiConfig.isStoriesEnabled()) {
            tabs.add(createTabInfo(context.getString(R.string.fragment_params_picture_stories),
                    "GALLERY_STORIES", (byte) 16,
                    (byte) 3,
                    R.menu.gallery_stories_options_menu, true));
        }
        tabs.add(createTabInfo(context.getString(R.string.fragment_params_picture_albums),
                "GALLERY_ALBUMS", (byte) 15,
                (byte) 2,
                R.menu.gallery_albums_options_menu, false));

        return tabs;
    }
}
