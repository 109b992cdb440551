/*
 * Song list that, in view mode 0, adds an AlbumArtHeaderFragment to the headerPlaceholder
 * container and passes it the query's type, artist, collection or genre name, playlist name, item
 * count and art path. In that mode, outside selection mode and except for album lists, clicks and
 * the action menu position are shifted back by one row to account for the header. Each resume asks
 * for a content reload if one is required.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.view.ActionMode;

import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.tracfone.simple.cloud.R;

public class SongListFragment extends DataViewFragment {

    private String mPlaylistName;

    private String mAlbumArtPath;

    @Override
    protected void onCreateExtraViews(LayoutInflater inflater, View root) {
        if (viewMode == 0) {
            AlbumArtHeaderFragment header = new AlbumArtHeaderFragment();
            QueryDto query = this.query;
            Bundle args = new Bundle();
            // These keys must match those read in AlbumArtHeaderFragment.onCreate; genre lists
            // send the genre name as collection_name, and playlist lists also send playlist_name,
            // which becomes the header title.
            args.putInt("number_of_elements", numberOfElements);
            args.putString("album_art_path", mAlbumArtPath);
            args.putString("adapter_type", query.getTypeOfItem());
            args.putString("artist_name", query.getArtistName());
            // Set the collection name in the bundle
            if ("SONG_WITH_SPECIFIC_GENRE".equals(query.getTypeOfItem())) {
                args.putString("collection_name", query.getGenreName());
            } else if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(query.getTypeOfItem())) {
                args.putString("playlist_name", mPlaylistName);
                args.putString("collection_name", query.getCollectionName());
            } else {
                args.putString("collection_name", query.getCollectionName());
            }
            header.setArguments(args);
            // set the fragment
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction t = fm.beginTransaction();
            // The header is added through the activity's fragment manager rather than as a child
            // fragment, and it finds this list from its own parent view in onResume.
            t.add(R.id.headerPlaceholder, header);
            t.commit();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View v, int position, long id) {
        // Example: in compact mode on a playlist, adapter position 3 reaches super as 2; album
        // lists and selection mode pass the position unchanged.
        boolean isCompactList = (viewMode == 0 && !selectionHelper.isSelectionMode());
        super.onItemClick(recyclerView, v, isCompactList && !query
                .getTypeOfItem().equals("SONG_WITH_SPECIFIC_ALBUM") ? position - 1 : position, id);
    }

    @Override
    public String getScreenName() {
        return SongListFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the header then receives null for both.
        if (getArguments() != null) {
            mAlbumArtPath = getArguments().getString("album_art_path");
            mPlaylistName = getArguments().getString("playlist_name");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContent(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    @Override
    public boolean onCreateActionMenu(ActionMode mode, Menu menu, MenuInflater inflater) {
        boolean isCompactList = (viewMode == 0 && !selectionHelper.isSelectionMode());
        if (isCompactList && !query.getTypeOfItem().equals("SONG_WITH_SPECIFIC_ALBUM")) {
            // Moves the selection back one row to account for the header in compact mode;
            // album lists keep their position.
            selectedPosition--;
        }
        return super.onCreateActionMenu(mode, menu, inflater);
    }
}
