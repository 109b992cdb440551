/*
 * Song list screen built on AllFilesActivity, driven by the inherited adapterType and
 * dataFragment. The action bar title comes from the genre or playlist name for the current adapter
 * type, or from the fragment's item count when no genre is given. Search results get their title
 * from the search bundle. The options menu is skipped for hidden types and searches, and items are
 * hidden or renamed per type before display. Play now opens PlayNowActivity, and play all builds a
 * PlayNowTask from the fragment's query. Each resume asks the fragment to reload if required.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.SearchManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.IndexedValueListener;
import com.bridato.syncdrive.android.ui.util.ContextMenuHelper;
import com.tracfone.simple.cloud.R;
import app.collection.task.PlayNowTask;
import app.collection.task.PlayNowTaskFactory;

public class SongsActivity extends AllFilesActivity implements IndexedValueListener {

    /**
     * At most one task is kept: it is released before a new one is created and again in onDestroy.
     */
    protected PlayNowTask playNowTask;

    PlayNowTaskFactory playAllLauncher;

    ContextMenuHelper menuItemHider;

    /*
     * (non-Javadoc)
     * @see
     * com.bridato.syncdrive.android.ui.gui.fragments.IndexedValueListener#onValueChanged(java.lang.String, int)
     */
    @Override
    public void onValueChanged(String title, int position) {
        // Only search intents change the title here, using the collection, playlist and repository
        // names from the APP_DATA bundle; title and position are not used.
        Intent intent = getIntent();
        String action = getIntent().getAction();
        if (Intent.ACTION_SEARCH.equals(action)) {
            String genre = intent.getBundleExtra(SearchManager.APP_DATA).getString(
                    "collection_name");
            String playListName = intent.getBundleExtra(SearchManager.APP_DATA).getString(
                    "playlist_name");
            String searchRepository = intent.getBundleExtra(SearchManager.APP_DATA).getString(
                    "repository");
            updateActionBarTitle(genre, playListName, searchRepository, false);
        }
    }

    @Override
    protected void updateActionBarTitle(String genre, String playListName,
                                        String searchRepository, boolean refreshActionBarTitle) {
        // With a genre, searches show it as is, while the specific-item types use fixed titles or
        // the playlist name.
        if (null != genre) {
            String action = getIntent().getAction();
            if (Intent.ACTION_SEARCH.equals(action)) {
                setActionBarTitle(genre);
            } else {
                // Album and artist lists always show a generic title, even when a genre value is
                // present.
                if ("SONG_WITH_SPECIFIC_ALBUM".equals(adapterType)) {
                    setActionBarTitle(getString(R.string.title_album));
                } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(adapterType)) {
                    setActionBarTitle(getString(R.string.title_artist));
                } else if ("SONG_WITH_SPECIFIC_GENRE".equals(adapterType)) {
                    // Genre and playlist lists prefer a non-empty playListName over the generic
                    // title.
                    if (TextUtils.isEmpty(playListName)) {
                        setActionBarTitle(getString(R.string.title_genre));
                    } else {
                        setActionBarTitle(playListName);

                    }
                } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(adapterType)) {
                    if (TextUtils.isEmpty(playListName)) {
                        setActionBarTitle(getString(R.string.title_playlist));

                    } else {
                        setActionBarTitle(playListName);
                    }
                } else {
                    // Every other adapter type shows the genre text itself.
                    setActionBarTitle(genre);
                }
            }
        } else {
            // Without a genre the title is the music label plus a count, e.g. 12 items give
            // "<music title> (12)"; the count stays 0 when the fragment is not a DataViewFragment.
            int itemCount = 0;
            if (dataFragment instanceof DataViewFragment) {
                itemCount = ((DataViewFragment)dataFragment).getAdapterItemCount();
            }
            final String postfix = " (" + itemCount + ")";
            String postfixTitle = getString(R.string.screen_title_music) + postfix;
            setActionBarTitle(postfixTitle);
        }
        if (hasActionBar()) {
            getSupportActionBar().setElevation(10);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String action = getIntent().getAction();
        boolean result;
        // Hidden types report the menu as handled without inflating anything.
        if (adapterTypeHelper.isOptionsMenuHidden(adapterType)) {
            result = true;
            return result;
        }
        // Searches get no menu items but still return true.
        boolean showMenu = !Intent.ACTION_SEARCH.equals(action);
        if (showMenu) {
            MenuInflater inflater = getSupportMenuInflater();
            inflater.inflate(R.menu.songs_options_menu, menu);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The task is released before teardown and the field cleared so no reference stays behind.
        if (playNowTask != null) {
            playNowTask.release();
            playNowTask = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.play_now) {
            Intent intent = new Intent(this, PlayNowActivity.class);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.play_all) {
            // Play all works only with a DataViewFragment, and any running task is released before
            // its replacement starts.
            if (dataFragment instanceof DataViewFragment) {
                DataViewFragment fragment = (DataViewFragment) dataFragment;
                if (playNowTask != null) {
                    playNowTask.release();
                    playNowTask = null;
                }
                playNowTask = playAllLauncher.createForQuery(this,
                                                             (ListQueryDto)fragment.getQuery(null),
                                                             false);
                playNowTask.start(-1);
            }
        }
        // Play all has no early return, so it also reaches super and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        analyticsSessionStop();
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem playNowItem = menu.findItem(R.id.play_now);
        // Play now is forced visible first, so the PLAYLISTS check below can still hide it;
        // swapping this order would undo that.
        if (playNowItem != null) {
            playNowItem.setVisible(true);
        }
        // Search is hidden for every adapter type.
        menuItemHider.hideItem(menu, R.id.search);
        if ("ALBUMS".equals(adapterType)) {
            menuItemHider.hideItem(menu, R.id.select_items);
        }
        if ("PLAYLISTS".equals(adapterType)) {
            menuItemHider.hideItem(menu, R.id.play_now);
        }
        if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(adapterType)) {
            menuItemHider.hideItem(menu, R.id.context_share);
            menuItemHider.hideItem(menu, R.id.context_copy_share_link);
        }
        MenuItem playAllItem = menu.findItem(R.id.play_all);
        // When the menu has no play_all item, the context variant is renamed instead.
        if (playAllItem == null) {
            playAllItem = menu.findItem(R.id.context_play_all);
        }
        if (playAllItem != null) {
            if ("SONG_WITH_SPECIFIC_ALBUM".equals(adapterType)) {
                playAllItem.setTitle(R.string.albums_context_play);
            } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(adapterType)) {
                playAllItem.setTitle(R.string.artist_context_play);
            } else if ("SONG_WITH_SPECIFIC_GENRE".equals(adapterType)) {
                playAllItem.setTitle(R.string.genre_context_play);
            } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(adapterType)) {
                playAllItem.setTitle(R.string.playlists_context_play);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsSessionStart();
        // The instanceof check already rejects null; content reloads only when the fragment
        // decides it is required.
        if (dataFragment != null && dataFragment instanceof DataViewFragment) {
            dataFragment.refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }
}
