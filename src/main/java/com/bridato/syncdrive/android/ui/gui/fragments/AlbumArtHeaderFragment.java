/*
 * Shows a header with album art, a title and a track or album count above a song list, and starts
 * a PlayNowTask for the list's query when the art is tapped. When the album_art_path argument is
 * set, the art comes from that path: http paths go through the local cache validator and, on a
 * cache miss, the ad hoc downloader, while other paths load from disk. Without that path, onResume
 * attaches to the adapter of the enclosing DataViewFragment. Each adapter change then refreshes
 * the count and, until one request has been made, looks for art in the first item that has any.
 * Every route ends in loadAlbumArt, which decodes the image, scales it and posts it to the UI
 * thread.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collection.task.PlayNowTask;
import app.collection.task.PlayNowTaskFactory;

import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidator;
import com.bridato.syncdrive.android.model.localcache.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailRetryHash;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.bridato.syncdrive.android.model.util.bundlehelper.ItemBundleHelper;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.tracfone.simple.cloud.R;

import java.io.File;

public class AlbumArtHeaderFragment extends BaseFragment implements View.OnClickListener, LocalCacheValidator.ValidatorListener {

    private static final String TAG = "AlbumArtHeaderFragment";

    private ImageView albumArtView;

    private TextView titleView;

    private TextView itemCountView;

    /**
     * Count from the number_of_elements argument; the adapter observer replaces it with the
     * adapter's paging count.
     */
    private int numberOfElements;

    /**
     * Explicit art path from the arguments; when empty, art is taken from the list adapter
     * instead.
     */
    private String albumArtPath = "";

    /**
     * Adapter taken from the enclosing list in onResume; adapterObserver is registered on it there
     * and unregistered in onDestroy.
     */
    private AbstractDescriptionItemAdapter<DescriptionItem, ?> adapter;

    /**
     * Set once any art request has been issued, even one whose local file turns out to be missing;
     * after that loadAlbumArtFromList does nothing, so later adapter changes never replace the
     * art.
     */
    private boolean thumbnailRequested;

    ItemBundleHelper bundleHelper;

    AdHocDownloader adHocDownloader;

    private String playlistName;
    /**
     * Validator for the current remote art check; both validator callbacks set it back to null.
     */
    protected LocalCacheValidator thumbnailLoader;
    LocalCacheValidatorFactory localCacheValidatorFactory;
    ThumbnailRetryHash retryHash;

    /**
     * Play request from the last click, kept so it can be released before a new one starts or when
     * the fragment is destroyed.
     */
    private PlayNowTask pendingRequest;
    /**
     * Song query built in onCreate from the arguments; it supplies the title and is the query
     * played on click.
     */
    protected ListQueryDto queryDto;
    /**
     * Compared with ALBUM_WITH_SPECIFIC_ARTIST to choose the album count string; any other value,
     * including the empty default, shows the track count.
     */
    protected String queryType = "";
    PlayNowTaskFactory requestFactory;
    PictureHelper bitmapHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item type SONG set here is replaced by the adapter_type argument below, while the
        // sort by title and then name, both ascending, stays.
        queryDto = new ListQueryDto();
        queryDto.setTypeOfItem("SONG");
        SortInfoDto sort = new SortInfoDto();
        sort.setField("title,name");
        sort.setSortType("asc,asc");
        queryDto.setSorting(sort);
        
        Bundle args = getArguments();
        // getArguments is read without a null check, so the fragment has to be created with an
        // arguments bundle, as SongListFragment does.
        numberOfElements = args.getInt("number_of_elements");
        albumArtPath = args.getString("album_art_path");
        queryDto.setTypeOfItem(args.getString("adapter_type"));
        String collectionName = args.getString("collection_name");
        queryDto.setCollectionName(collectionName);
        queryDto.setArtistName(args.getString("artist_name"));
        playlistName = args.getString("playlist_name");

        // onCreate runs before onCreateView, so updateItemCount and updateTitle return early here
        // while their views are null and take effect when onCreateView repeats them;
        // loadInitialAlbumArt can still start a remote request from here.
        updateItemCount(numberOfElements);

        loadInitialAlbumArt();
        updateTitle();

        // The placeholder is decoded at the icon size and scaled to a square of that size; without
        // an attached activity the resource is set directly.
        if (albumArtView != null) {
            albumArtView.setOnClickListener(this);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                int dimen = getResources().getDimensionPixelSize(R.dimen.album_art_icon_size);
                Bitmap bitmap = bitmapHelper.decodeResourceSampled(activity, R.drawable.asset_placeholder_song, dimen, dimen);
                if (bitmap != null) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, dimen, dimen, true);
                    BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
                    albumArtView.setImageDrawable(d);
                }
            } else {
                albumArtView.setImageResource(R.drawable.asset_placeholder_song);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.album_art_header, null);
        albumArtView = (ImageView) view.findViewById(R.id.icon);
        albumArtView.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.title);

        updateTitle();

        itemCountView = (TextView) view.findViewById(R.id.description);
        updateItemCount(numberOfElements);

        // Runs again once the views exist: for a local path this is the call that shows the art,
        // and for an http path it cancels the download matching the bundle and runs the cache
        // check again.
        loadInitialAlbumArt();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an explicit path the art and count follow the adapter of the song list that holds
        // this header; the list builds it as it resumes, after this header was created.
        Fragment list = FragmentManager.findFragment((View) getView().getParent());
        // The adapter == null test attaches the observer only once, however often the fragment
        // resumes; getView must already be attached to a parent here.
        if (adapter == null && TextUtils.isEmpty(albumArtPath) && list instanceof DataViewFragment
                && ((DataViewFragment) list).getAdapter() != null) {
            adapter = ((DataViewFragment) list).getAdapter();
            adapter.registerAdapterDataObserver(adapterObserver);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before dropping the adapter so the observer stops calling into this
        // fragment, then releases any play request still held.
        if (adapter != null && adapterObserver != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        adapter = null;
        if (pendingRequest != null) {
            pendingRequest.release();
            pendingRequest = null;
        }
        super.onDestroy();
    }

    private void updateTitle() {
        if(titleView != null) {
            // Playlist queries show the playlist_name argument; every other type shows the
            // collection name, which for genre lists holds the genre name sent by
            // SongListFragment.
            if ("SONG_WITH_SPECIFIC_PLAYLIST".equals(queryDto.getTypeOfItem())) {
                titleView.setText(playlistName);
            } else {
                titleView.setText(queryDto.getCollectionName());
            }
        }
    }

    private void loadAlbumArtFromList() {
        DescriptionItem firstDescrItem = null;
        String urlFirstSong = null;
        FragmentActivity fragmentActivity = getActivity();
        if (adapter != null && fragmentActivity != null && !thumbnailRequested) {
            // Scans the items in order and stops at the first one that yields a non-empty path, so
            // firstDescrItem is the item that supplied it; e.g. with a group without art at 0 and
            // a song with art at 1, the loop ends after index 1 and downloads for that song. Items
            // of other types are skipped, and if no item has a path nothing is requested.
            for (int i = 0; i < adapter.getItemCount() && TextUtils.isEmpty(urlFirstSong); i++) {
                firstDescrItem = adapter.getItemAt(i);
                if (firstDescrItem instanceof SongDescriptionItem) {
                    urlFirstSong = ((SongDescriptionItem) firstDescrItem).getAlbumArtPath(mApiConfigManager);
                } else if (firstDescrItem instanceof SongGroupsDescriptionItem) {
                    urlFirstSong = ((SongGroupsDescriptionItem) firstDescrItem).getAlbumArtPath(mApiConfigManager, true);
                }
            }
            if (!TextUtils.isEmpty(urlFirstSong)) {
                downloadAlbumArt(firstDescrItem, urlFirstSong);
            } else {
                mLog.d(TAG, "albumArtPath is null");
            }
        } else {
            mLog.d(TAG, "mThumbnailAlreadyRequested: %b, mListAdapter: %s", thumbnailRequested, adapter);
        }
    }



    private void loadInitialAlbumArt() {
        if (!TextUtils.isEmpty(albumArtPath)) {
            // For an http path, a SongDescriptionItem is built whose file name and content token
            // are the decimal hash code of the URL, so the same URL always yields the same name
            // and token; e.g. a URL hashing to -12345 gets the file name "-12345".
            if (albumArtPath.startsWith("http")) {
                SongDescriptionItem songDescriptionItem = new SongDescriptionItem();
                songDescriptionItem.setFileName(String.valueOf(albumArtPath.hashCode()));
                songDescriptionItem.setContentToken(songDescriptionItem.getFileName());
                songDescriptionItem.setAlbumArtPath(albumArtPath);
                downloadAlbumArt(songDescriptionItem, albumArtPath);
            } else {
                // Any other non-empty path is loaded directly as a local path.
                loadAlbumArt(albumArtView, albumArtPath, null);
            }
        } else {
            loadAlbumArtFromList();
        }
    }

    private void downloadAlbumArt(DescriptionItem descrItem, String url) {
        // Does nothing for a null item, and thumbnailRequested stays unchanged in that case.
        if (descrItem != null) {
            Bundle downloadInfo = bundleHelper.buildAlbumArtBundle(descrItem, url);
            // Cancels any download matching this bundle before requesting again, so a repeated
            // call does not leave an earlier download running.
            if (adHocDownloader != null) {
                adHocDownloader.cancelDownload(downloadInfo, downloadListener);
            }
            // Only http: and https: count as remote; remote art first goes through the cache
            // validator with the URL as its callback argument, which onNotCached reads back to
            // enqueue the download.
            boolean isRemote = url.startsWith("http:") || url.startsWith("https:");
            if (isRemote) {
                thumbnailLoader = localCacheValidatorFactory.create(this, -1, localFileDao);
                thumbnailLoader.setCallbackArg(url);
                thumbnailLoader.validateItem(descrItem, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
                mLog.d(TAG, "doDownloadAlbumArt, after validate call");
            } else {
                // Local paths are loaded only when the file exists; a missing file leaves the
                // current image in place.
                try {
                    File file = new File(url);
                    if (file.exists()) {
                        loadAlbumArt(albumArtView, url, null);
                    }
                } catch (Exception e) {
                    mLog.e(TAG, "ERROR file not found: %s", url);
                }
            }
            thumbnailRequested = true;
        }
    }

    @SuppressLint("StringFormatMatches")
    private void updateItemCount(int count) {
        if (itemCountView == null) {
            return;
        }
        if ("ALBUM_WITH_SPECIFIC_ARTIST".equals(queryType)) {
            itemCountView.setText(
                    String.format(getString(R.string.no_of_albums), String.valueOf(count)));
        } else {
            itemCountView.setText(
                    String.format(getString(R.string.no_of_tracks), String.valueOf(count)));
        }
    }

    @Override
    public void onValidated(int id, DescriptionItem item, Object customArgument) {
        mLog.d(TAG, "onContainsLocalCache.called");
        loadAlbumArt(albumArtView, item.getLocalFilePath(), null);
        thumbnailLoader = null;

    }

    @Override
    public void onNotCached(int id, DescriptionItem item, Object customArgument) {
        mLog.d(TAG, "onNoLocalCache, tag: %s", customArgument);
        String url = (String) customArgument;
        if (!retryHash.containsUrl(url, 400)) {
            Bundle downloadInfo = bundleHelper.buildAlbumArtBundle(item, url);
            adHocDownloader.enqueue(downloadInfo, downloadListener );
        } else {
            mLog.d(TAG, "bad url already, %s", customArgument);
        }
        thumbnailLoader = null;
    }

    /**
     * On completion the art is loaded from the bundle's localPath together with the downloaded
     * path's Uri; a failure only logs and returns false.
     */
    private AdHocDownloader.DownloadCallback<Path> downloadListener = new AdHocDownloader.DownloadCallback<Path>() {

        @Override
        public void onComplete(Path path, Bundle extra) {
            mLog.d(TAG, "onSuccess.called");
            loadAlbumArt(albumArtView, extra.getString("localPath"), path.getUri());
        }

        @Override
        public boolean onFailure(Exception ex, Bundle extra) {
            mLog.d(TAG, "onError.called");
            return false;
        }
    };

    /**
     * Only onChanged is overridden, so range notifications such as notifyItemInserted do not reach
     * it; each full change retries the art lookup, which does nothing once a request was made, and
     * shows the adapter's paging count.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            loadAlbumArtFromList();
            updateItemCount(adapter.getPagingCount());
        }

    };

    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity instanceof QueryHost) {
            if (pendingRequest != null) {
                pendingRequest.release();
                pendingRequest = null;
            }
            pendingRequest = requestFactory.createForQuery((QueryHost) activity, queryDto, false);
            pendingRequest.start(-1);
        }
    }

    /**
     * Passes the path and providedUri to bitmapHelper at the icon size, scales the result to a
     * square of that size and posts the drawable, so the view update runs on the UI thread
     * whichever thread calls this. A null view, no activity, an empty path or a null bitmap leave
     * the image unchanged, and any exception is logged.
     */
    protected void loadAlbumArt(ImageView albumArt, String albumArtPath, Uri providedUri) {
        try {
            Activity activity = getActivity();
            if ((albumArt != null) && (activity != null)) {
                if (!TextUtils.isEmpty(albumArtPath)) {
                    int dimen = getResources().getDimensionPixelSize(R.dimen.album_art_icon_size);
                    ContentResolver contentResolver = getContext().getContentResolver();
                    Bitmap bitmap = bitmapHelper.createPicture(contentResolver, albumArtPath, providedUri, dimen, dimen, true);
                    if (bitmap != null) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, dimen, dimen, true);
                        final BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                albumArt.setImageDrawable(d);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            mLog.e(TAG, "Error setImageToIcon: %s", e, albumArtPath);
        }

    }
}
