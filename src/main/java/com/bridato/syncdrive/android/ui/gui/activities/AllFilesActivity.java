/*
 * Shows one list fragment of files or collection items in the activity's fragment container.
 * onCreate reads its parameters from the launching intent, or from the "app_data" bundle of a
 * search intent, and copies them into the fragment's arguments. It then picks the action bar
 * title. Later, activity results, resume and auth callbacks are forwarded to that fragment, and
 * each of these steps first checks whether the fragment exists. As a QueryHost it gives fixed
 * answers: it always reports selection mode, and clearing the selection closes the screen.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SongListFragment;
import com.tracfone.simple.cloud.R;

public class AllFilesActivity extends AbstractLauncherActivity implements QueryHost {
    /**
     * Starts as false; onCreate replaces it with the "use_sorting_mode_switcher" extra and passes
     * the current value as that extra's default.
     */
    private boolean useSortingModeSwitcher = false;
    protected String adapterType;
    /**
     * Set in onCreate, either to a new fragment or to the one the fragment manager restored. After
     * a restore it can be null if no fragment sits in the container, which is why every use checks
     * it.
     */
    protected AbstractDataFragment<DescriptionItem> dataFragment;
    QueryLogicHelper adapterTypeHelper;

    /**
     * Does nothing while there is no fragment. mWaitForAuth is cleared only when a fragment
     * actually received the refresh, so a call made before the fragment exists leaves the activity
     * still waiting.
     */
    private void refreshDataFragment(final AbstractDataFragment.FragmentRefreshRequest refreshRequest) {
        if (dataFragment != null) {
            dataFragment.refreshContent(refreshRequest);
            mWaitForAuth = false;
        }
    }

    @Override
    public QueryDto getQuery(String contentType) {
        return null;
    }

    /**
     * Selection mode is always reported as on, so leaving the selection can only mean leaving the
     * screen.
     */
    @Override
    public void clearSelection() {
        finish();
    }

    @Override
    public boolean isSelectionMode() {
        return true;
    }

    @Override
    public void setSelectionMode(boolean selection) {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public void reload() {
    }

    @Override
    public String getQueryTitle() {
        return null;
    }

    /**
     * The collection name wins whenever it is present. Otherwise a non-handset root folder is
     * titled with its repository name, and anything else gets the "my files" title. For example, a
     * null collectionName with isNonHandsetRootFolder true and repository "R" gives the title "R".
     */
    protected void updateActionBarTitle(String collectionName, String playlistName, String repository, boolean isNonHandsetRootFolder) {
        if (collectionName == null) {
            if (isNonHandsetRootFolder) {
                setActionBarTitle(repository);
            } else {
                setActionBarTitle(R.string.screen_title_my_files);
            }
        } else {
            setActionBarTitle(collectionName);
        }
    }

    /**
     * Routes results by request code. For code 2, only result 10 is forwarded, and it is also
     * passed on to this activity's caller. Codes 4 and 5 are forwarded whatever the result. Codes
     * 6, 7, 9 and 10 are handled only with RESULT_OK: a new result intent is built, set as this
     * activity's result and sent to the fragment under code 8. Any other code is ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (2 == requestCode) {
            if (resultCode == 10) {
                if (dataFragment != null) {
                    dataFragment.onActivityResult(2, resultCode, data);
                }
                setResult(10);
            }
        } else if (4 == requestCode || 5 == requestCode) {
            if (dataFragment != null) {
                dataFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (RESULT_OK == resultCode
                    && (7 == requestCode
                    || 6 == requestCode
                    || 9 == requestCode
                    || 10 == requestCode)) {
                Intent intent = new Intent();
                // Expects the launching intent to carry extras and the returned data to be
                // non-null. Otherwise these calls throw a NullPointerException.
                intent.putExtra("playlist_name", getIntent().getExtras().getString("name"));
                intent.putExtra("repos_path", data.getStringArrayExtra("repos_path"));
                setResult(RESULT_OK, intent);
                if (dataFragment != null) {
                    dataFragment.onActivityResult(8, resultCode, intent);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class has already decided to exit, the layout and fragment are never set
        // up, so mUIInitialised stays false.
        if (getExited()) {
            return;
        }
        setContentView(R.layout.all_files_activity);
        String collectionName;
        String playlistName;
        String repository;
        String genreName;
        boolean nonHandsetRootFolder;
        final Intent intent = getIntent();
        boolean showHeaderView;
        // A search intent carries the screen's parameters inside its "app_data" bundle instead of
        // as top-level extras. In that case nonHandsetRootFolder is always false.
        if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
            adapterType = intent.getBundleExtra("app_data").getString("adapter_type");
            collectionName = intent.getBundleExtra("app_data").getString("collection_name");
            playlistName = intent.getBundleExtra("app_data").getString("playlist_name");
            repository = intent.getBundleExtra("app_data").getString("repository");
            showHeaderView = intent.getBundleExtra("app_data").getBoolean("show_header_view", false);
            nonHandsetRootFolder = false;
            genreName = intent.getBundleExtra("app_data").getString("genre_name");
        } else {
            adapterType = intent.getStringExtra("adapter_type");
            collectionName = intent.getExtras().getString("collection_name");
            playlistName = intent.getStringExtra("playlist_name");
            repository = intent.getExtras().getString("repository");
            showHeaderView = intent.getBooleanExtra("show_header_view", false);
            nonHandsetRootFolder = intent.getExtras().getBoolean("non_handset_root_folder", false);
            genreName = intent.getExtras().getString("genre_name");
        }
        if (adapterTypeHelper.showsNavigationDrawer(adapterType)) {
            enableNavigationDrawer(R.string.home_btn_browse_all_files);
        }
        // The field's current value, false, serves as the default when the extra is missing.
        useSortingModeSwitcher = intent.getBooleanExtra("use_sorting_mode_switcher", useSortingModeSwitcher);
        // Only a layout that contains the container gets a fragment. Without it mUIInitialised is
        // never set, so setUpViews will not request REFRESH_EXISTING.
        if (findViewById(R.id.fragment_container) != null) {
            // On a restore no new fragment is created and dataFragment is taken from the fragment
            // manager, so every later use still checks it for null.
            if (null == savedInstanceState) {
                final Bundle args = new Bundle();
                args.putString("adapter_type", adapterType);
                args.putString("item_type", intent.getStringExtra("item_type"));
                args.putByte("fragment_item_type", intent.getByteExtra("fragment_item_type", (byte) 0));
                args.putString("myfiles_path", intent.getStringExtra("myfiles_path"));
                // View mode 0 is written first. Only collection adapter types then overwrite it
                // with the intent's value, so other types always get 0.
                args.putByte("adapter_view_mode", (byte) 0);
                if (adapterTypeHelper.isCollectionType(adapterType)) {
                    args.putByte("adapter_view_mode", intent.getByteExtra("adapter_view_mode", (byte) 0));
                }
                args.putString("repository", repository);
                args.putString("collection_name", collectionName);
                args.putString("playlist_name", playlistName);
                args.putString("genre_name", genreName);
                args.putString("artist_name", intent.getStringExtra("artist_name"));
                args.putBoolean("non_handset_root_folder", nonHandsetRootFolder);
                args.putString("query", intent.getStringExtra("query"));
                args.putBoolean("hide_fragment_title", true);
                args.putBoolean("show_header_view", showHeaderView);
                args.putInt("number_of_elements", intent.getIntExtra("number_of_elements", 0));
                args.putString("album_art_path", intent.getStringExtra("album_art_path"));
                args.putString("group_description_item_key", intent.getStringExtra("group_description_item_key"));
                args.putBoolean("is_picker", intent.getBooleanExtra("is_picker", false));
                args.putBoolean("is_from_private_folder", intent.getBooleanExtra("is_from_private_folder", false));
                args.putBoolean("is_from_family_share", intent.getBooleanExtra("is_from_family_share", false));
                args.putBoolean("is_picker_for_sharing", intent.getBooleanExtra("is_picker_for_sharing", false));
                args.putBoolean("is_picker_for_get_content", intent.getBooleanExtra("is_picker_for_get_content", false));
                args.putInt("options_menu_res_id", intent.getIntExtra("options_menu_res_id", 0));
                // Adding the album-art header turns the list into a SongListFragment. Otherwise a
                // plain DataViewFragment is used.
                if (intent.getBooleanExtra("show_album_art_header_view", false)) {
                    dataFragment = new SongListFragment();
                } else {
                    dataFragment = new DataViewFragment();
                }
                // These data-change keys are handed to the fragment through its arguments as
                // "data_change_type_key".
                String[] dataChangeType = {"data_change_type_delete_timestamp",
                        "data_change_type_favorite_timestamp",
                        "data_change_type_upload_timestamp"};

                args.putStringArray("data_change_type_key", dataChangeType);
                args.putInt("selection_source", intent.getIntExtra("selection_source", 0));
                // The listener and arguments are set before the transaction is committed, so the
                // fragment has both when it is attached.
                dataFragment.setFragmentListener(this);
                dataFragment.setArguments(args);
                final FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, dataFragment, null);
                fragmentTransaction.commit();
            } else {
                // The restored fragment belongs to a new activity instance, so its listener must
                // be pointed at this instance again.
                dataFragment = (AbstractDataFragment<DescriptionItem>) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (dataFragment != null) {
                    dataFragment.setFragmentListener(this);
                }
            }
            mUIInitialised = true;
        }
        // Collection types take their title from the "name" extra. All others go through
        // updateActionBarTitle.
        if (!adapterTypeHelper.isCollectionType(adapterType)) {
            updateActionBarTitle(collectionName, playlistName, repository, nonHandsetRootFolder);
        } else {
            setActionBarTitle(intent.getStringExtra("name"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only collection types reload on resume, and only when a fragment exists.
        // RELOAD_IF_REQUIRED leaves the decision to reload to the fragment.
        if (adapterTypeHelper.isCollectionType(adapterType)
                && dataFragment != null) {
            dataFragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }

    @Override
    protected void refreshViews(boolean offlineMode) {
        refreshDataFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    /**
     * A full auth pass after the UI is built refreshes the existing content. In offline mode the
     * first callback triggers a single RELOAD_IF_REQUIRED, and mOfflineModeRefreshed stops later
     * offline callbacks from repeating it.
     */
    @Override
    protected void setUpViews(Constants.AuthResponseStage authResponseStage, boolean offlineMode) {
        if (mUIInitialised && Constants.AuthResponseStage.ALL_PASS == authResponseStage) {
            refreshDataFragment(AbstractDataFragment.FragmentRefreshRequest.REFRESH_EXISTING);
        } else if (offlineMode && !mOfflineModeRefreshed) {
            mOfflineModeRefreshed = true;
            refreshDataFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }
}
