/*
 * Builds the Intents that open a chosen gallery item: GalleryViewActivity for one movie or
 * picture, GridActivity for a picture album, video collection or gallery album, SongsActivity or
 * ArtistViewPager for a song group, MusicService for a song, plus a warning screen and the
 * slideshow screen. Each method reads the selected description item and copies its fields into
 * extras under fixed string keys, so a key here must match what the receiving screen looks up. The
 * methods keep no state between calls; the one side effect is galleryAlbumsIntent writing the
 * album's path list into the shared playlistStore.
 */
package app.album.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.descriptioncache.listener.DescriptionListener;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.ui.adapters.SlidesViewAdapter;
import com.bridato.syncdrive.android.ui.adapters.query.QueryHost;
import com.bridato.syncdrive.android.ui.gui.activities.ArtistViewPager;
import com.bridato.syncdrive.android.ui.gui.activities.CreateSlideshowActivity;
import com.bridato.syncdrive.android.ui.gui.activities.FamilyShareActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.SongsActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.musicplayer.MusicService;
import com.tracfone.simple.cloud.R;
import app.compat.BundleFactory;
import app.options.Options;
import app.text.TextComparer;

import java.util.ArrayList;

public class GalleryIntentBuilder {
    private final Options options;
    private final ApiConfigManager apiConfigManager;
    private final BundleFactory bundleFactory;
    private final TextComparer textComparer;
    /**
     * Shared list cache; galleryAlbumsIntent is the only method here that writes to it, under the
     * key playlist_resopath.
     */
    private final ListCache playlistStore;

    public GalleryIntentBuilder(Options options, ApiConfigManager apiConfigManager, BundleFactory bundleFactory, TextComparer textComparer, ListCache playlistStore) {
        this.options = options;
        this.apiConfigManager = apiConfigManager;
        this.bundleFactory = bundleFactory;
        this.textComparer = textComparer;
        this.playlistStore = playlistStore;
    }

    /**
     * queryHost, descriptionListener and selectedItem must be non-null, because each is
     * dereferenced without a check. The result targets GalleryViewActivity with one bundle holding
     * the item's metadata, the query from the host screen and the item keys the listener returns
     * for this position.
     */
    public Intent movieIntent(QueryHost queryHost, DescriptionListener descriptionListener, MovieDescriptionItem selectedItem, boolean isRecentItem, int totalNumberOfMovies, String localPlayingPath, String storeID, String descriptorKey) {
        Bundle bundle = new Bundle();

        // content_type and collection_name come from the host screen, not from the item.
        bundle.putString("content_type", queryHost.getContentType());
        bundle.putString("collection_name", queryHost.getQueryTitle());

        // localPath is set only when a local path is given; otherwise the key is absent, not null.
        if (localPlayingPath != null) {
            bundle.putString("localPath", localPlayingPath);
        }
        bundle.putString("path", selectedItem.getIdPathFile());
        bundle.putInt("position", selectedItem.getContentNumber());
        // Movies send a zero width and height, while pictureIntent sends the real dimensions.
        bundle.putInt("Width", 0);
        bundle.putInt("Height", 0);
        bundle.putString("item_type", "MOVIE");
        bundle.putString("title", selectedItem.getTitle());
        bundle.putString("name", selectedItem.getFileName());
        bundle.putLong("size", selectedItem.getContentType().getSize());
        bundle.putString("mime_type", selectedItem.getContentType().getType());
        bundle.putString("parentView", selectedItem.getParentView());
        // Folder and file name are joined with no separator, so any separator has to be at the end
        // of the folder value already.
        bundle.putString("thumbnail_path", selectedItem.getThumbNailFolderPath() + selectedItem.getThumbNailFileName());
        // Recently uploaded items get neither sort keys nor a total count. For other items the
        // total count is always sent, and field and direction are sent only when the item has sort
        // info.
        if (!isRecentItem) {
            if (selectedItem.getSortInfo() != null) {
                bundle.putString("field", selectedItem.getSortInfo().getField());
                bundle.putString("direction", selectedItem.getSortInfo().getSortType());
            }
            bundle.putInt("total count", totalNumberOfMovies);
        }
        bundle.putString("content_token", selectedItem.getContentToken());
        bundle.putString("itemUid", selectedItem.getItemUid());
        // content_permission is always false here, while permission_detail mirrors the item's
        // pending flag.
        bundle.putBoolean("content_permission", false);
        bundle.putBoolean("permission_detail", selectedItem.getPending());
        bundle.putBoolean("recently uploaded", isRecentItem);
        bundle.putString("adapter_type", selectedItem.getAdapterType());
        bundle.putString("share_uid", selectedItem.getShareUid());
        bundle.putBoolean("is_public_share", selectedItem.isPublicShare());
        bundle.putString("server", selectedItem.getServer());
        // Story scenes and saved stories always take storeID, even when it is null, and
        // descriptorKey is then ignored; flashbacks take storeID only when it is non-null.
        // Example: GALLERY_FLASHBACKS with storeID null and descriptorKey "k1" stores "k1", while
        // TYPE_STORY_WITH_SPECIFIC_SCENES with the same arguments stores null.
        if ("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(selectedItem.getAdapterType()) ||
                "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(selectedItem.getAdapterType()) ||
                ("GALLERY_FLASHBACKS".equals(selectedItem.getAdapterType()) && storeID != null)) {
            bundle.putString("group_description_item_key", storeID);
        } else if (descriptorKey != null) {
            bundle.putString("group_description_item_key", descriptorKey);
        }
        bundle.putBoolean("is_favorite", selectedItem.isFavorite());

        // The container carries just the selected item as a one-element result list and is put
        // into the bundle as a Serializable.
        ArrayList descriptionItems = new ArrayList();
        descriptionItems.add(selectedItem);
        DescriptionContainer descriptionContainer = new DescriptionContainer();
        descriptionContainer.setResultList(descriptionItems);

        bundle.putSerializable("description_container", descriptionContainer);
        // A SlidesViewAdapter narrows the query to its own item type; any other listener gets the
        // query built with a null type.
        if (descriptionListener instanceof SlidesViewAdapter) {
            bundle.putSerializable("query_dto_key", queryHost.getQuery(((SlidesViewAdapter) descriptionListener).getTypeOfItem()));
        } else {
            bundle.putSerializable("query_dto_key", queryHost.getQuery(null));
        }
        // The listener looks up the paging keys by the item's content number, the same number
        // stored under position.
        bundle.putStringArray("paging_links", descriptionListener.getItemKeys(selectedItem.getContentNumber()));

        Intent intent = new Intent(queryHost.getActivity(), GalleryViewActivity.class);
        // private_folder is added only for private items, so the extra is either true or absent.
        if (selectedItem.isPrivateItem()) {
            intent.putExtra("private_folder", selectedItem.isPrivateItem());
        }
        // The bundle is merged after the private flag; their keys differ, so neither overwrites
        // the other.
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Opens GridActivity for one picture album. A source adapter type of PICTURE_ALBUMS_SELECTED
     * switches both the grid's adapter type and its options menu to the selected-album variants;
     * any other type gets the plain album ones.
     */
    public Intent pictureAlbumsIntent(Activity activity, PictureAlbumsDescriptionItem pictureAlbumsDescriptionItem, String descriptorKey) {
        Intent toGridActivity = new Intent(activity, GridActivity.class);
        toGridActivity.putExtra("group_description_item_key", descriptorKey);
        boolean equals = "PICTURE_ALBUMS_SELECTED".equals(pictureAlbumsDescriptionItem.getAdapterType());
        toGridActivity.putExtra("adapter_type", equals ? "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED" : "PICTURES_WITH_SPECIFIC_ALBUM");
        toGridActivity.putExtra("name", pictureAlbumsDescriptionItem.getCollectionName());
        // collection_name carries the group UID, while name and playlist_name both carry the
        // display collection name.
        toGridActivity.putExtra("collection_name", pictureAlbumsDescriptionItem.getGroupUID());
        toGridActivity.putExtra("playlist_name", pictureAlbumsDescriptionItem.getCollectionName());
        toGridActivity.putExtra("is_action_bar_without_spinner", true);
        toGridActivity.putExtra("options_menu_res_id", equals ? R.menu.edit_share_photos_options_menu : R.menu.gallery_with_specific_album_options_menu);
        return toGridActivity;
    }

    /**
     * playThisSongOnly true sends PLAY_THIS_SONG_ONLY and false sends ADD_TO_PLAY_NOW_QUEUE. setClass makes the
     * intent explicit, so the action string does not choose the receiver.
     */
    public Intent songIntent(Activity activity, SongDescriptionItem songDescriptionItem, String descriptorKey, boolean playThisSongOnly) {
        Bundle bundle = new Bundle();
        bundle.putString("adapter_type", songDescriptionItem.getAdapterType());
        // The descriptor key is sent only when non-null, so in that case the service finds it
        // absent.
        if (descriptorKey != null) {
            bundle.putString("group_description_item_key", descriptorKey);
        }
        Intent intent;
        if (!playThisSongOnly) {
            intent = new Intent("com.bridato.syncdrive.android.ui.musicplayer.action.ADD_TO_PLAY_NOW_QUEUE");
        } else {
            intent = new Intent("com.bridato.syncdrive.android.ui.musicplayer.action.PLAY_THIS_SONG_ONLY");
        }
        intent.setClass(activity, MusicService.class);
        intent.putExtras(bundle);
        // The full item is sent alongside its title, under separate keys.
        intent.putExtra("songDescriptionItem", songDescriptionItem);
        intent.putExtra("song_title", songDescriptionItem.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so both skip the two share extras.
        if (!TextUtils.isEmpty(songDescriptionItem.getShareUid())) {
            intent.putExtra("share_uid", songDescriptionItem.getShareUid());
            intent.putExtra("is_public_share", songDescriptionItem.isPublicShare());
        }
        // family_share is true only when the caller is a FamilyShareActivity or one of its
        // subclasses.
        intent.putExtra("family_share", activity instanceof FamilyShareActivity);
        return intent;
    }

    /**
     * Mirrors pictureAlbumsIntent for videos. VIDEO_PLAYLIST_SELECTED picks the selected-playlist
     * adapter type and the video share menu, any other type picks the plain collection ones, and
     * collection_name again carries the group UID.
     */
    public Intent videoCollectionsIntent(Activity activity, VideoCollectionsDescriptionItem videoCollectionsDescriptionItem, String descriptorKey) {
        Intent toGridActivity = new Intent(activity, GridActivity.class);
        toGridActivity.putExtra("group_description_item_key", descriptorKey);
        toGridActivity.putExtra("name", videoCollectionsDescriptionItem.getCollectionName());
        boolean equals = "VIDEO_PLAYLIST_SELECTED".equals(videoCollectionsDescriptionItem.getAdapterType());
        toGridActivity.putExtra("adapter_type", equals ? "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED" : "MOVIES_WITH_SPECIFIC_COLLECTION");
        toGridActivity.putExtra("collection_name", videoCollectionsDescriptionItem.getGroupUID());
        toGridActivity.putExtra("playlist_name", videoCollectionsDescriptionItem.getCollectionName());
        toGridActivity.putExtra("is_action_bar_without_spinner", true);
        toGridActivity.putExtra("options_menu_res_id", equals ? R.menu.edit_share_videos_options_menu : R.menu.gallery_with_specific_album_options_menu);
        return toGridActivity;
    }

    /**
     * getReposPath() must be non-null, because addAll throws on null. The copy goes to
     * playlistStore, where a later call overwrites it and which is written even if the intent is
     * never started, and into the intent, where the album's slideshow (SlideCastDataLoader) reads it.
     */
    public Intent galleryAlbumsIntent(Activity activity, GalleryAlbumsDescriptionItem galleryAlbumsDescriptionItem, String descriptorKey, int type) {
        // A new list is filled here, so neither the cache nor the intent holds the item's own list
        // object.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(galleryAlbumsDescriptionItem.getReposPath());
        Intent toGridActivity = new Intent(activity, GridActivity.class);
        toGridActivity.putExtra("group_description_item_key", descriptorKey);
        // Unlike the other grid intents, the adapter type here is fixed, and type is passed
        // through from the caller unchanged.
        toGridActivity.putExtra("adapter_type", "GALLERY_WITH_SPECIFIC_ALBUM");
        toGridActivity.putExtra("type", type);
        toGridActivity.putExtra("name", galleryAlbumsDescriptionItem.getCollectionName());
        toGridActivity.putExtra("collection_name", galleryAlbumsDescriptionItem.getGroupUID());
        toGridActivity.putExtra("playlist_name", galleryAlbumsDescriptionItem.getCollectionName());
        toGridActivity.putExtra("is_action_bar_without_spinner", true);
        toGridActivity.putExtra("adapter_view_mode", (byte) 1);
        toGridActivity.putExtra("options_menu_res_id", R.menu.gallery_with_specific_album_options_menu);
        this.playlistStore.putList("playlist_resopath", arrayList);
        // The intent gets a second copy, so a later change to the list held in playlistStore does
        // not alter this extra.
        toGridActivity.putStringArrayListExtra("playlist_resopath", new ArrayList<>(arrayList));
        return toGridActivity;
    }

    /**
     * isRecentItem is the recently-uploaded flag and totalCount is the total count; both follow the same rules as in
     * movieIntent. storeID is the story key and descriptorKey is the fallback key.
     */
    public Intent pictureIntent(QueryHost queryHost, DescriptionListener descriptionListener, PictureDescriptionItem selectedItem, String localPlayingPath, boolean isRecentItem, int totalCount, String storeID, String descriptorKey) {
        Bundle bundle = new Bundle();
        if (queryHost != null) {
            bundle.putString("content_type", queryHost.getContentType());
            bundle.putString("collection_name", queryHost.getQueryTitle());
        }
        if (localPlayingPath != null) {
            bundle.putString("localPath", localPlayingPath);
        }
        bundle.putString("path", selectedItem.getIdPathFile());
        bundle.putInt("position", selectedItem.getContentNumber());
        // Pictures send their real width, height and orientation, which movieIntent sets to zero
        // or leaves out.
        bundle.putInt("Width", selectedItem.getWidth());
        bundle.putInt("Height", selectedItem.getHeight());
        bundle.putString("orientation", selectedItem.getOrientation());
        bundle.putString("item_type", "PICTURE");
        bundle.putString("title", selectedItem.getTitle());
        bundle.putString("name", selectedItem.getFileName());
        bundle.putLong("size", selectedItem.getContentType().getSize());
        bundle.putString("mime_type", selectedItem.getContentType().getType());
        bundle.putString("thumbnail_path", selectedItem.getThumbNailFolderPath() + selectedItem.getThumbNailFileName());
        if (!isRecentItem) {
            if (selectedItem.getSortInfo() != null) {
                bundle.putString("field", selectedItem.getSortInfo().getField());
                bundle.putString("direction", selectedItem.getSortInfo().getSortType());
            }
            bundle.putInt("total count", totalCount);
        }
        bundle.putString("content_token", selectedItem.getContentToken());
        bundle.putString("itemUid", selectedItem.getItemUid());
        bundle.putString("parentView", selectedItem.getParentView());
        bundle.putBoolean("content_permission", false);
        bundle.putBoolean("permission_detail", selectedItem.getPending());
        bundle.putBoolean("recently uploaded", isRecentItem);
        bundle.putString("adapter_type", selectedItem.getAdapterType());
        bundle.putString("share_uid", selectedItem.getShareUid());
        bundle.putBoolean("is_public_share", selectedItem.isPublicShare());
        bundle.putString("server", selectedItem.getServer());
        // Unlike movieIntent, a null storeID always falls through to descriptorKey, and saved stories are not a
        // special case.
        if (("TYPE_STORY_WITH_SPECIFIC_SCENES".equals(selectedItem.getAdapterType()) ||
                "GALLERY_FLASHBACKS".equals(selectedItem.getAdapterType())) && storeID != null) {
            bundle.putString("group_description_item_key", storeID);
        } else if (descriptorKey != null) {
            bundle.putString("group_description_item_key", descriptorKey);
        }
        bundle.putBoolean("is_favorite", selectedItem.isFavorite());

        ArrayList descriptionItems = new ArrayList();
        descriptionItems.add(selectedItem);
        DescriptionContainer descriptionContainer = new DescriptionContainer();
        descriptionContainer.setResultList(descriptionItems);

        bundle.putSerializable("description_container", descriptionContainer);
        // Without a queryHost neither the query nor the paging keys are written. A null listener
        // gives a null paging array, while the query is still built with the null type.
        if (queryHost != null) {
            if (descriptionListener instanceof SlidesViewAdapter) {
                bundle.putSerializable("query_dto_key", queryHost.getQuery(((SlidesViewAdapter) descriptionListener).getTypeOfItem()));
            } else {
                bundle.putSerializable("query_dto_key", queryHost.getQuery(null));
            }
            bundle.putStringArray("paging_links", descriptionListener != null ? descriptionListener.getItemKeys(selectedItem.getContentNumber()) : null);
        }
        Intent intent = new Intent(queryHost.getActivity(), GalleryViewActivity.class);
        if (selectedItem.isPrivateItem()) {
            intent.putExtra("private_folder", selectedItem.isPrivateItem());
        }
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * target picks the target: 0 means album, 1 artist, 2 genre, and any other value playlist.
     * collection_name uses the group UID for playlists and the collection name otherwise.
     */
    public Intent songGroupsIntent(final SongGroupsDescriptionItem songGroupsDescriptionItem, final Activity activity, int target, final String descriptorKey) {
        // Starts as a SongsActivity intent; every target except 1 keeps this target.
        Intent toSongsActivity = new Intent(activity, SongsActivity.class);
        toSongsActivity.putExtra("group_description_item_key", descriptorKey);
        toSongsActivity.putExtra("number_of_elements", songGroupsDescriptionItem.getNumberOfElements());
        // The album art path is built by the item from the API configuration.
        toSongsActivity.putExtra("album_art_path", songGroupsDescriptionItem.getAlbumArtPath(this.apiConfigManager, true));
        toSongsActivity.putExtra("use_pagination", false);
        if (target == 0) {
            toSongsActivity.putExtra("adapter_type", "SONG_WITH_SPECIFIC_ALBUM");
            toSongsActivity.putExtra("artist_name", songGroupsDescriptionItem.getAuthor());
            toSongsActivity.putExtra("show_album_art_header_view", true);
        } else if (target == 1) {
            // The artist case replaces the intent. The group key, element count, album art path
            // and use_pagination extras set above are therefore not on the returned
            // ArtistViewPager intent; only the extras put after this point are.
            toSongsActivity = new Intent(activity, ArtistViewPager.class);
            toSongsActivity.putExtra("adapter_type", "ALBUMS");
            toSongsActivity.putExtra("artist_name", songGroupsDescriptionItem.getCollectionName());
        } else if (target != 2) {
            toSongsActivity.putExtra("adapter_type", "SONG_WITH_SPECIFIC_PLAYLIST");
        } else {
            toSongsActivity.putExtra("adapter_type", "SONG_WITH_SPECIFIC_GENRE");
            toSongsActivity.putExtra("genre_name", songGroupsDescriptionItem.getCollectionName());
        }
        if (songGroupsDescriptionItem.isPlaylists()) {
            toSongsActivity.putExtra("collection_name", songGroupsDescriptionItem.getGroupUID());
        } else {
            toSongsActivity.putExtra("collection_name", songGroupsDescriptionItem.getCollectionName());
        }
        toSongsActivity.putExtra("name", songGroupsDescriptionItem.getCollectionName());
        toSongsActivity.putExtra("playlist_name", songGroupsDescriptionItem.getCollectionName());
        return toSongsActivity;
    }

    /**
     * Carries only two string resource ids under TITLE and HEAD, the same keys
     * ThumbnailLoadListener uses for its failure warning.
     */
    public Intent warningIntent(final Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putInt("TITLE", R.string.warning);
        bundle.putInt("HEAD", R.string.warning_not_support_file_type_head);
        Intent intent = new Intent(activity, WarningActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * A bare explicit intent with no extras.
     */
    public Intent slideshowIntent(final Context context) {
        return new Intent(context, CreateSlideshowActivity.class);
    }
}
