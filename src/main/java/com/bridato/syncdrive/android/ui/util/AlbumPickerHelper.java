/*
 * Starts and finishes the album, playlist and favorite pickers and turns their results into
 * activity results or dialogs. The open methods launch PickerGridActivity or PickerSongsActivity.
 * handleActivityResult routes a returned picker Intent either to returnGroupResult, which sets
 * RESULT_OK and finishes the host activity, or to an AlbumDialogHelper made for that activity.
 * getPickedGroup reads the extras that returnGroupResult writes back into a GroupDescriptionItem.
 * The helper holds only its injected collaborators and no per-call state, so its methods can be
 * called in any order.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractCursorDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.query.logic.QueryLogicHelper;
import com.bridato.syncdrive.android.ui.adapters.AbstractDescriptionItemAdapter;
import com.bridato.syncdrive.android.ui.gui.activities.PickerGridActivity;
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.StoriesFragment;
import com.minonia.android.familyshare.sdk.SelectionSource;
import com.minonia.android.features.familyshare.FamilyShareDialogs;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.logging.Logger;
import com.minonia.android.hints.ui.model.ItemListPresenter;
import com.tracfone.simple.cloud.R;

import app.options.Options;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from its injected collaborators; each method takes the fragment or activity it
 * works on as an argument.
 */
public class AlbumPickerHelper {
    /**
     * Used only by returnGroupResult, to expand a group that already has a UID into its cached
     * form with repo paths and category.
     */
    private final GroupDescriptionItemManager groupResolver;
    private final Logger logger;
    /**
     * Classifies the type strings of list queries (album, playlist, query-based) and builds query
     * DTOs from item lists.
     */
    private final QueryLogicHelper queryTypes;
    /**
     * Each dialog path asks this factory for a new AlbumDialogHelper bound to the current activity
     * instead of keeping one.
     */
    private final AlbumDialogHelperFactory albumDialogHelperFactory;
    private final Options options;

    private final PrivateFolderActions privateFolderHelper;
    private final ItemListPresenter storiesHelper;
    private final FamilyShareDialogs familyShareHelper;

    public AlbumPickerHelper(GroupDescriptionItemManager groupResolver, Logger logger, QueryLogicHelper queryTypes,
                             AlbumDialogHelperFactory albumDialogHelperFactory, Options options,
                             PrivateFolderActions privateFolderHelper, ItemListPresenter storiesHelper,
                             FamilyShareDialogs familyShareHelper) {
        this.groupResolver = groupResolver;
        this.logger = logger;
        this.queryTypes = queryTypes;
        this.albumDialogHelperFactory = albumDialogHelperFactory;
        this.options = options;
        this.privateFolderHelper = privateFolderHelper;
        this.storiesHelper = storiesHelper;
        this.familyShareHelper = familyShareHelper;
    }

    /**
     * Chooses which picker to launch from the query type, the item and the favorite flag, and
     * always returns false, since opened is never set to true.
     */
    public boolean openPicker(ListQueryDto gridListQueryDto,
            DescriptionItem item,
            final String title,
            AbstractDataFragment<DescriptionItem> fragment,
            boolean favoritePickerMode) {
        boolean opened = false;
        String type = gridListQueryDto.getTypeOfItem();
        FragmentActivity activity = fragment.getActivity();
        // In favorite mode the item's current favorite state is passed on, so the grid picker
        // opens with that state, whatever the query type.
        if (favoritePickerMode) {
            if (item.isFavorite()) {
                PickerGridActivity.startFavoriteAlbumPicker(options, activity, title, true, false);
            } else {
                PickerGridActivity.startFavoriteAlbumPicker(options, activity, title, false, false);
            }
            opened = false;
        } else if (queryTypes.isAlbumType(type)
                || "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES".equals(type)
                || "ALL".equals(type)
                && (item instanceof PictureDescriptionItem || item instanceof MovieDescriptionItem)) {
            // Reached for any album type or the saved-stories type whatever the item is, but for
            // "ALL" only when the item is a picture or a movie, because && binds tighter than ||;
            // every other type falls through to the playlist picker.
            PickerGridActivity.startAlbumPicker(options, activity, title);
        }else {
            PickerSongsActivity.startPlaylistPicker(options, activity, title);
        }
        return opened;
    }

    /**
     * Opens the album grid picker for a stories fragment with no type checks and always returns
     * false.
     */
    public boolean openGenericPicker(final String title,
            StoriesFragment fragment) {
        PickerGridActivity.startAlbumPicker(options, fragment.getActivity(), title);
        return false;
    }

    /**
     * Handles the Intent a picker sends back, using its "playlist_name" extra as the name of the
     * chosen or new group.
     */
    public void handleActivityResult(int requestCode,
            int resultCode,
            Intent data,
            boolean forGroupCreation,
            String type,
            AbstractDataFragment<DescriptionItem> fragment) {
        FragmentActivity activity = fragment.getActivity();
        // For group creation of picture albums, gallery albums or video collections, builds a bare
        // group with only the name set and hands it to returnGroupResult, which finishes the
        // activity.
        if (forGroupCreation && "PICTURE_ALBUMS".equals(type)) {
            PictureAlbumsDescriptionItem item = new PictureAlbumsDescriptionItem();
            item.setCollectionName(data.getStringExtra("playlist_name"));
            returnGroupResult(item, activity);
        } else if (forGroupCreation && "GALLERY_ALBUMS".equals(type)) {
            GalleryAlbumsDescriptionItem item = new GalleryAlbumsDescriptionItem();
            item.setCollectionName(data.getStringExtra("playlist_name"));
            returnGroupResult(item, activity);
        } else if (forGroupCreation && "COLLECTIONS".equals(type)) {
            VideoCollectionsDescriptionItem item = new VideoCollectionsDescriptionItem();
            item.setCollectionName(data.getStringExtra("playlist_name"));
            returnGroupResult(item, activity);
        } else if (queryTypes.isPlaylistType(type)) {
            data.putExtra("item_type", "music");
            data.putExtra("collection_name", data.getStringExtra("playlist_name"));
            fragment.onActivityResultForward(requestCode, resultCode, data);
        } else if (forGroupCreation && "PLAYLISTS".equals(type)) {
            SongGroupsDescriptionItem item = new SongGroupsDescriptionItem<>("PLAYLISTS");
            item.setCollectionName(data.getStringExtra("playlist_name"));
            returnGroupResult(item, activity);
        } else {
            // Any other case is a create-playlist result, handled by a new dialog helper for this
            // activity.
            AlbumDialogHelper handler = this.albumDialogHelperFactory.create(activity);

            // Maps the group query type to the domain type of the new group
            String groupDomainType = null;
            // Maps the group query type to a domain type, for example "GALLERY_ALBUMS" gives
            // "image-video"; a value not listed leaves groupDomainType null and it is passed on as
            // null.
            switch (data.getStringExtra("group_query_type")) {
            case "PICTURE_ALBUMS":
                groupDomainType = "image";
                break;
            case "COLLECTIONS":
                groupDomainType = "video";
                break;
            case "GALLERY_ALBUMS":
                groupDomainType = "image-video";
                break;
            case "PLAYLISTS":
                groupDomainType = "music";
                break;
            default:
                break;
            }
            handler.handleCreatePlaylistResult(data, groupDomainType, fragment);
        }

    }

    /**
     * Finishes a multi-selection and passes the picked items to private folder, shared creation,
     * family share or the calling activity, in that order of priority.
     */
    public void finishWithSelection(
            AbstractDataFragment<DescriptionItem> fragment, boolean isPrivateFolder,
            boolean isSharedCreation, boolean isFamilyShareCreate, SelectionSource selectionSource) {
        Activity activity = fragment.getActivity();
        AbstractDescriptionItemAdapter<DescriptionItem, ?> adapter = fragment.getAdapter();
        // Does nothing when no adapter is attached or the fragment is not in selection mode, so
        // the selection is left as it is.
        if (adapter == null || !fragment.isSelectionMode()) {
            return;
        }
        List<DescriptionItem> descriptionItems = adapter.getPagingItems();
        // A null paging list gives a null path list, which skips the loop and takes the early
        // finish below.
        List<String> reposPathList = descriptionItems == null ? null : new ArrayList<String>();
        for (int i = 0; reposPathList != null && i < descriptionItems.size(); i++) {
            reposPathList.add(descriptionItems.get(i).getSingleDescriptionItemRepoPath());
        }
        // With nothing picked the activity is finished with no result set, so the caller gets the
        // default cancelled result.
        if (reposPathList == null || reposPathList.isEmpty()) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        logger.debug("FragmentAlbumHelper", "Picked %d items", reposPathList.size());
        Intent intent = new Intent();
        if (!reposPathList.isEmpty()) {
            intent.putExtra("repos_path", reposPathList.toArray(new String[reposPathList.size()]));
        }

        // With no activity none of the hand-offs run, but the adapter is still cleared below.
        if (activity != null) {
            // The private folder and shared creation paths set no result and do not finish here;
            // the helpers they call receive the items and the activity.
            if (isPrivateFolder) {
                privateFolderHelper.moveItemsToPrivateFolder(descriptionItems, activity);
            } else if (isSharedCreation) {
                storiesHelper.showItems(descriptionItems, activity);
            } else if (isFamilyShareCreate) {
                familyShareHelper.showAddConfirmation(activity, descriptionItems, reposPathList, true, selectionSource);
                activity.setResult(Activity.RESULT_OK, intent);
            } else {
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
        // Clears the selection after every non-empty pick, whichever branch ran.
        adapter.clearAndNotify();
    }

    /**
     * Returns the "create new album" title for picture and gallery album types and the playlist
     * name title for every other type, including null.
     */
    public int getNewItemTitleRes(ListQueryDto listQueryDto) {
        String type = queryTypes.resolveGroupQueryType(listQueryDto);
        if ("PICTURE_ALBUMS".equals(type) || "GALLERY_ALBUMS".equals(type)) {
            return R.string.create_new_album;
        } else {
            return R.string.playlist_name;
        }
    }

    /**
     * Opens the items of a group in a dialog: query-based types get a query built from the items,
     * other types get the item list itself.
     */
    public void openGroupItems(ListQueryDto listQueryDtoBase, ArrayList<DescriptionItem> itemList, GroupDescriptionItem groupDescriptionItem, AbstractDataFragment<DescriptionItem> fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (queryTypes.isQueryBased(listQueryDtoBase.getTypeOfItem())) {
            ListQueryDto listQueryDto = queryTypes.buildQueryDto(itemList);
            // The value passed on as musicType is the number of items, for example 3 for three
            // picked items.
            int musicType = itemList.size();
            
            AlbumDialogHelper handler = this.albumDialogHelperFactory.create(activity);
            handler.launchQueryDialog(listQueryDto, groupDescriptionItem, musicType, fragment);
        } else {

            AlbumDialogHelper handler = this.albumDialogHelperFactory.create(activity);

            // The list dialog gets the base query's item type and the item count along with the
            // items.
            handler.launchListDialog(listQueryDtoBase.getTypeOfItem(), itemList, groupDescriptionItem, itemList.size(), fragment);
        }
    }

    /**
     * Same flow as openGroupItems, for a stories fragment.
     */
    public void openGroupItemsFor(ListQueryDto listQueryDtoBase, ArrayList<DescriptionItem> itemList, GroupDescriptionItem groupDescriptionItem, StoriesFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (queryTypes.isQueryBased(listQueryDtoBase.getTypeOfItem())) {
            ListQueryDto listQueryDto = queryTypes.buildQueryDto(itemList);
            int musicType = itemList.size();

            AlbumDialogHelper handler = this.albumDialogHelperFactory.create(activity);
            handler.launchQueryDialog(listQueryDto, groupDescriptionItem, musicType, fragment);
        } else {

            AlbumDialogHelper handler = this.albumDialogHelperFactory.create(activity);

            handler.launchListDialog(listQueryDtoBase.getTypeOfItem(), itemList, groupDescriptionItem, itemList.size(), fragment);
        }
    }

    /**
     * Opens a dialog over song groups named by songNames; does nothing unless the base query's
     * type is query-based.
     */
    public void openSongGroups (ListQueryDto listQueryDtoBase, String[] songNames, GroupDescriptionItem groupDescriptionItem, AbstractDataFragment<DescriptionItem> fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (queryTypes.isQueryBased(listQueryDtoBase.getTypeOfItem())) {
            SongGroupsQueryDto songGroupsQueryDto = new SongGroupsQueryDto();
            SortInfoDto sortInfoDto = new SortInfoDto();
            sortInfoDto.setField("name");
            sortInfoDto.setSortType("asc");
            songGroupsQueryDto.setSorting(sortInfoDto);
            // Sorting is by name ascending and paging starts at item 1, for example names ["B",
            // "A"] list as A, then B.
            songGroupsQueryDto.setStartItem(1);
            for (String songName : songNames) {
                songGroupsQueryDto.addSongGroupName(songName);
            }
            songGroupsQueryDto.setTypeOfItem(listQueryDtoBase.getTypeOfItem());
            songGroupsQueryDto.setArtistName(listQueryDtoBase.getArtistName());
            // The group's repo paths are replaced with an empty list, so the dialog works from the
            // query, and the count passed is 0.
            groupDescriptionItem.setReposPath(new ArrayList<String>());
            AlbumDialogHelper handler = this.albumDialogHelperFactory.create(activity);
            handler.launchQueryDialog(songGroupsQueryDto, groupDescriptionItem, 0, fragment);
        }
    }

    /**
     * Puts a picked group into a RESULT_OK Intent and finishes the activity; groups of any type
     * other than the four listed are ignored and the activity is left open.
     */
    public void returnGroupResult(GroupDescriptionItem item, Activity activity) {
        if (item instanceof PictureAlbumsDescriptionItem || item instanceof GalleryAlbumsDescriptionItem
                || item instanceof VideoCollectionsDescriptionItem || item instanceof SongGroupsDescriptionItem) {
            // A group with a UID is an existing one and is resolved from cache so its repo paths,
            // UID and category go into the result; a new group with an empty or null UID carries
            // only its type and name.
            boolean resolveGroup = !TextUtils.isEmpty(item.getGroupUID());
            Intent intent = new Intent();
            if (resolveGroup) {
                GroupDescriptionItem extendedItem = groupResolver.resolveFromCache(item);
                intent.putStringArrayListExtra("repos_path", (ArrayList<String>) extendedItem.getReposPath());
                intent.putExtra("item_type", extendedItem.getKeyOfGroupDescriptionItemType());
                intent.putExtra("collection_name", extendedItem.getCollectionName());
                intent.putExtra("group_number", extendedItem.getGroupUID());
                intent.putExtra("Category", extendedItem.getCollectionCategory());
            } else {
                intent.putExtra("item_type", item.getKeyOfGroupDescriptionItemType());
                intent.putExtra("collection_name", item.getCollectionName());
            }

            // With a null activity the Intent is built but never delivered.
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    /**
     * Reads back the group that returnGroupResult put into a picker result. Returns null when the
     * result names no album, collection or playlist type.
     */
    public GroupDescriptionItem getPickedGroup(Intent data) {
        // Only the four GroupDescriptionItem type constants are recognized; a missing or different
        // "item_type" gives null.
        String itemType = data.getStringExtra("item_type");
        GroupDescriptionItem item;
        if (GroupDescriptionItem.GROUP_TYPE_PICTURE.equals(itemType)) {
            item = new PictureAlbumsDescriptionItem();
        } else if (GroupDescriptionItem.GROUP_TYPE_GALLERY.equals(itemType)) {
            item = new GalleryAlbumsDescriptionItem();
        } else if (GroupDescriptionItem.GROUP_TYPE_VIDEO.equals(itemType)) {
            item = new VideoCollectionsDescriptionItem();
        } else if (GroupDescriptionItem.GROUP_TYPE_MUSIC.equals(itemType)) {
            item = new SongGroupsDescriptionItem<>("PLAYLISTS");
        } else {
            return null;
        }
        item.setCollectionName(data.getStringExtra("collection_name"));
        item.setGroupUID(data.getStringExtra("group_number"));
        // A missing "Category" extra reads as 0, and a missing "group_number" leaves the UID null.
        item.setCollectionCategory(data.getIntExtra("Category", 0));
        ArrayList<String> reposPath = data.getStringArrayListExtra("repos_path");
        // The item's own repo paths are kept when the Intent carries none.
        if (reposPath != null) {
            item.setReposPath(reposPath);
        }
        return item;
    }
}
