/*
 * Builds android.os.Bundle argument maps, under fixed string keys, from DescriptionItem objects
 * and from edits to item groups. The single-item builders copy fields off one item. The delete
 * builder turns each listed item into a DeleteFileMetaData entry, and folders anywhere get a path
 * made by buildRepositoryPath. The three group builders share one pattern: resolve the group
 * through groupRepository's cache, drop duplicate repo paths with a HashSet, apply removals before
 * additions, then store the resulting path array with counts. Because of the HashSet, the order of
 * the stored paths is unspecified.
 */
package com.bridato.syncdrive.android.model.util.bundlehelper;

import android.os.Bundle;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.description.helpers.GroupDescriptionItemManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.model.util.ObjectArray;

import app.compat.BundleFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Builds the argument Bundles for item actions. The bundleFactory field is only ever null-checked:
 * every builder throws NullPointerException when it is null, and nothing else reads it.
 */
public class ItemBundleHelper {
    /**
     * Supplies the thumbnail height and width in buildItemBundle and buildGroupUpdateBundle, and
     * the download URL in buildDownloadBundle.
     */
    protected final ApiConfigManager apiConfigManager;
    /**
     * Only the three group builders use it, to swap the passed GroupDescriptionItem for its cached
     * counterpart.
     */
    protected final GroupDescriptionItemManager groupRepository;
    /**
     * The group builders log path lists through it and warn when a path to remove or add is not
     * handled as expected.
     */
    protected final Logger logger;
    private final BundleFactory bundleFactory;

    /**
     * No argument is checked here, so a null bundleFactory only surfaces later, when a builder is
     * called.
     */
    public ItemBundleHelper(ApiConfigManager configManager, GroupDescriptionItemManager repository, Logger log,
            BundleFactory fsCtx) {
        this.apiConfigManager = configManager;
        this.groupRepository = repository;
        this.logger = log;
        this.bundleFactory = fsCtx;
    }

    /**
     * Folders get a synthesized repository path and the fixed type "BROWSE FOLDER". Other items
     * get name, id path, extension, a type derived from the type argument, thumbnail data and
     * content token. Both branches then add the list count and the delayed-dismiss flag. type is
     * dereferenced only in the non-folder branch, so it may be null for folders.
     */
    public Bundle buildItemBundle(DescriptionItem item, String type, int listItemSize, boolean delayed) {
        if (this.bundleFactory == null) {
            throw null;
        }
        Bundle b = new Bundle();
        if (item instanceof FolderDescriptionItem) {
            b.putString("path", buildRepositoryPath(item));
            b.putString("name", item.getFileName());
            b.putString("item_type", "BROWSE FOLDER");
        } else {
            // For movie and gallery views, an item with a story identifier is named by its title
            // and any other item by its file name. The same rule picks "title" in
            // buildDownloadBundle.
            if (type.equals("MOVIE") || type.equals("MOVIES_WITH_SPECIFIC_COLLECTION")
                    || type.equals("GALLERY") || type.equals("GALLERY_WITH_SPECIFIC_ALBUM")
                    || type.equals("GALLERY_FAVORITES") || type.equals("PICTURE_SCREENSHOTS_ALBUM")) {
                DescriptionItem descriptionItem = item;
                if (descriptionItem.getStoryIdentifier() != null) {
                    b.putString("name", descriptionItem.getTitle());
                } else {
                    b.putString("name", item.getFileName());
                }
            } else {
                b.putString("name", item instanceof FolderDescriptionItem ? item.getTitle() : item.getDisplayedTitle());
            }
            b.putString("path", item.getIdPathFile());
            b.putString("extension", item.getExtension());
            String string = type;
            // Recent items keep their own file type, picture views are all reported as plain pictures
            switch (string) {
                case "RECENT":
                    b.putString("item_type", item.getFileType());
                    break;
                case "PICTURE":
                case "PICTURES_WITH_SPECIFIC_ALBUM":
                case "PICTURE_FAVORITES":
                    b.putString("item_type", "PICTURE");
                    break;
                case "ALL":
                default:
                    b.putString("item_type", type);
                    break;
            }
            b.putInt("thumbnail_height", item.getThumbnailHeight(this.apiConfigManager));
            b.putInt("thumbnail_width", item.getThumbnailWidth(this.apiConfigManager));
            b.putString("content_token", item.getContentToken());
            b.putString("thumbnail_url", item.getThumbnailUrl());
        }
        b.putInt("list item count", listItemSize);
        b.putBoolean("delayed_dismiss_dialog", delayed);
        // A song contributes a one-element list holding its hashCode. This is the same key and
        // format buildDeleteBundle fills, so a receiver can match songs by hash either way.
        if (item instanceof SongDescriptionItem) {
            ArrayList<Integer> listOfSongDescriptionItemHashCode = new ArrayList();
            listOfSongDescriptionItemHashCode.add(Integer.valueOf(item.hashCode()));
            b.putIntegerArrayList("song_items_hashcodes", listOfSongDescriptionItemHashCode);
        }
        return b;
    }

    /**
     * Each item becomes one DeleteFileMetaData, in list order. Folders carry the synthesized path,
     * "BROWSE FOLDER" and no thumbnail; other items carry their id path, a null type and their
     * thumbnail URL. An empty list still stores an empty ArrayList.
     */
    public Bundle buildDeleteBundle(List<DescriptionItem> items, String type, boolean delayed) {
        if (this.bundleFactory == null) {
            throw null;
        }
        Bundle b = new Bundle();
        ArrayList<DeleteFileMetaData> deleteItemList = new ArrayList<>();
        ArrayList<Integer> hashCodeArray = new ArrayList<>();
        for (DescriptionItem item : items) {
            if (item instanceof FolderDescriptionItem) {
                String repositoryPath = buildRepositoryPath(item);
                deleteItemList.add(new DeleteFileMetaData(repositoryPath, "BROWSE FOLDER", null));
            } else {
                deleteItemList.add(
                        new DeleteFileMetaData(item.getIdPathFile(), null, item.getThumbnailUrl()));
            }
            if (item instanceof SongDescriptionItem) {
                hashCodeArray.add(Integer.valueOf(item.hashCode()));
            }
        }
        b.putSerializable("myfiles_serializable", deleteItemList);
        b.putString("item_type", type);
        b.putBoolean("delayed_dismiss_dialog", delayed);
        // The hash list key is left out entirely when the list holds no songs, so receivers must
        // cope with its absence.
        if (!hashCodeArray.isEmpty()) {
            b.putIntegerArrayList("song_items_hashcodes", hashCodeArray);
        }
        return b;
    }

    /**
     * Prefers the item's download URL as "path" and falls back to its id path when that URL is
     * null. getDownloadUrl is called twice, once to test it and once to store it.
     */
    public Bundle buildDownloadBundle(DescriptionItem item) {
        if (this.bundleFactory == null) {
            throw null;
        }
        Bundle b = new Bundle();
        if (item.getDownloadUrl(this.apiConfigManager) != null) {
            b.putString("path", item.getDownloadUrl(this.apiConfigManager));
        } else {
            b.putString("path", item.getIdPathFile());
        }
        String type = item.getFileType();
        b.putString("path_transcoded", item.getTranscodedPath());
        b.putString("mime_type", item.getContentType().getType());
        // Only types containing "MOVIE" or "PICTURE" carry the content token. A null type skips
        // this, but it is still stored as a null "item_type".
        if (type != null && (type.contains("MOVIE") || type.contains("PICTURE"))) {
            b.putString("content_token", item.getContentToken());
        }
        b.putString("item_type", type);
        b.putLong("size", item.getContentType().getSize());
        if (item.getStoryIdentifier() != null) {
            b.putString("title", item.getTitle());
        } else {
            b.putString("title", item.getFileName());
        }
        b.putString("name", item.getFileName());
        b.putString("share_uid", item.getShareUid());
        b.putString("server", item.getServer());
        b.putString("itemUid", item.getItemUid());
        b.putSerializable("connection_wrapper", item.getMediaImageFactory());
        return b;
    }

    /**
     * "name" is the decimal hashCode of file name plus file size, giving a compact key for the
     * bitmap. Example: "a.mp3" with size 120 hashes the string "a.mp3120". A negative hash keeps
     * its minus sign in the stored string.
     */
    public Bundle buildAlbumArtBundle(DescriptionItem item, String itemPath) {
        if (this.bundleFactory == null) {
            throw null;
        }
        Bundle b = new Bundle();
        b.putString("path", itemPath);
        b.putString("item_type", "SONG_ALBUM_ART");
        String fileNameAndSize = item.getFileName() + item.getFileSize();
        String uniqueStringForBitmap = fileNameAndSize;
        // Song groups also append their displayed title and element count, so groups built on the
        // same file produce different names.
        if (item instanceof SongGroupsDescriptionItem) {
            SongGroupsDescriptionItem songGroupsDescriptionItem = (SongGroupsDescriptionItem) item;
            uniqueStringForBitmap = new StringBuilder(fileNameAndSize).append(
                    songGroupsDescriptionItem.getDisplayedTitle()).append(
                    songGroupsDescriptionItem.getNumberOfElements()).toString();
        }
        b.putString("name", String.valueOf(uniqueStringForBitmap.hashCode()));
        b.putString("content_token", item.getContentToken());
        b.putSerializable("connection_wrapper", item.getMediaImageFactory());
        b.putBoolean("use_cache_folder", true);
        return b;
    }

    /**
     * Carries only the delayed-dismiss flag, under the key every other builder uses for it.
     */
    public Bundle buildDismissBundle(boolean delayed) {
        if (this.bundleFactory == null) {
            throw null;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("delayed_dismiss_dialog", delayed);
        return bundle;
    }

    /**
     * With isBrowseFolder, the bundle points at the item's parent path and repository name instead
     * of its own id path, and the type is forced to "BROWSE FOLDER".
     */
    public Bundle buildDetailsBundle(DescriptionItem item, boolean isBrowseFolder, String type) {
        if (this.bundleFactory == null) {
            throw null;
        }
        Bundle b = new Bundle();
        if (!isBrowseFolder) {
            b.putString("path", item.getIdPathFile());
            b.putString("item_type", type);
        } else {
            b.putString("path", item.getParentPath());
            b.putString("item_type", "BROWSE FOLDER");
            b.putString("name", item instanceof FolderDescriptionItem ? item.getTitle() : item.getDisplayedTitle());
            b.putString("repository", item.getRepoName());
        }
        // An empty or null DvServer falls back to the plain server value.
        b.putString("server", TextUtils.isEmpty(item.getDvServer()) ? item.getServer() : item.getDvServer());
        b.putString("share_uid", item.getShareUid());
        b.putString("mime_type", item.getContentType().getType());
        b.putString("extension", item.getExtension());
        b.putSerializable("connection_wrapper", item.getMediaImageFactory());
        return b;
    }

    /**
     * Applies a single item's change to the cached group's paths. A deleted item's path is
     * removed, with a warning if it was absent. An existing path sets existing_item_count to 1. A
     * new path is appended. If the cache returns null or the group has no path list, the bundle
     * holds at most "item_type".
     */
    public Bundle buildGroupUpdateBundle(String adapterRepository, DescriptionItem item,
            GroupDescriptionItem inputGroupItem, int elementPos, int updatedGroupSize,
            boolean delayDismissDialog) {
        Bundle b;
        if (this.bundleFactory != null) {
            b = new Bundle();
            GroupDescriptionItem outputGroupItem = this.groupRepository.resolveFromCache(inputGroupItem);
            String updatedItemRepoPath = item.getSingleDescriptionItemRepoPath();
            int existingItemPosition = 0;
            String updatedItemName = item.getTitle();
            List<String> repoPaths = null;
            if (outputGroupItem != null) {
                repoPaths = outputGroupItem.getReposPath();
                b.putString("item_type", outputGroupItem.getKeyOfGroupDescriptionItemType());
            }
            if (repoPaths != null) {
                // Copying through a HashSet removes duplicates and scrambles order. Example: paths
                // [a, b, a] with new non-deleted item c become the set {a, b} plus c, so three
                // paths and existing_item_count 0.
                ArrayList<String> originalList = new ArrayList<>(new HashSet(repoPaths));
                if (item.isDeleted()) {
                    if (!originalList.remove(updatedItemRepoPath)) {
                        this.logger.w("BundleHelper", "can't find path: %s, newList: %s", updatedItemRepoPath,
                                new ObjectArray(originalList));
                    }
                } else if (originalList.contains(updatedItemRepoPath)) {
                    existingItemPosition = 1;
                } else {
                    originalList.add(updatedItemRepoPath);
                }
                String[] updatedRepoPath = originalList.toArray(
                        new String[originalList.size()]);
                this.logger.d("BundleHelper", "data.size: %d, containerItem: %s, dataToUpdate: %s",
                        Integer.valueOf(updatedRepoPath.length), outputGroupItem, new ObjectArray(updatedRepoPath));
                if (!TextUtils.isEmpty(adapterRepository)) {
                    b.putString("adapter_type", adapterRepository);
                }
                b.putStringArray("repos_path", updatedRepoPath);
                // A movie still titled "Unknown Title" is reported by its file name instead.
                b.putString("updated_item_name",
                        (item instanceof MovieDescriptionItem) && "Unknown Title".equals(item.getTitle())
                                ? item.getFileName() : updatedItemName);
                // outputGroupItem is non-null here, since repoPaths is only ever taken from it.
                b.putString("collection_name", outputGroupItem.getCollectionName());
                b.putString("group_number", outputGroupItem.getGroupUID());
                b.putInt("list item count", updatedGroupSize);
                b.putInt("deleted_items_index", elementPos);
                b.putBoolean("delayed_dismiss_dialog", delayDismissDialog);
                b.putString("extension", item.getExtension());
                b.putString("details_type", item.getFileType());
                b.putInt("thumbnail_height", item.getThumbnailHeight(this.apiConfigManager));
                b.putInt("thumbnail_width", item.getThumbnailWidth(this.apiConfigManager));
                b.putString("content_token", item.getContentToken());
                b.putString("thumbnail_url", item.getThumbnailUrl());
                b.putInt("existing_item_count", existingItemPosition);
            }
        } else {
            throw null;
        }
        return b;
    }

    /**
     * Batch form of buildGroupUpdateBundle: updated items are sorted into removals and additions
     * by isDeleted. All removals are applied before any addition. Example: group [a, b] with b
     * deleted and c and a not deleted gives [a] after removal, then c is appended and a counts as
     * existing, for {a, c} with existing_item_count 1.
     */
    public Bundle buildGroupItemsBundle(String adapterRepo,
            List<DescriptionItem> updatedItemData, GroupDescriptionItem inputItem, int updatedIndex,
            int updatedGroupSize, boolean delayDismiss) {
        List<String> defaultPaths = null;
        if (this.bundleFactory != null) {
            Bundle b = new Bundle();
            GroupDescriptionItem outputGroupItem = this.groupRepository.resolveFromCache(inputItem);
            ArrayList<String> removedItemRepoPaths = new ArrayList<>();
            ArrayList<String> addedItemRepoPaths = new ArrayList<>();
            for (DescriptionItem updatedItem : updatedItemData) {
                if (updatedItem.isDeleted()) {
                    removedItemRepoPaths.add(updatedItem.getSingleDescriptionItemRepoPath());
                } else {
                    addedItemRepoPaths.add(updatedItem.getSingleDescriptionItemRepoPath());
                }
            }
            if (outputGroupItem != null) {
                defaultPaths = outputGroupItem.getReposPath();
                b.putString("item_type", outputGroupItem.getKeyOfGroupDescriptionItemType());
            }
            if (defaultPaths != null) {
                // Duplicates in the cached path list are dropped before editing, so a single
                // removal takes a path out entirely.
                ArrayList<String> originalList = new ArrayList<>(new HashSet(defaultPaths));
                for (String removedPath : removedItemRepoPaths) {
                    if (!originalList.remove(removedPath)) {
                        this.logger.d("BundleHelper", "can't find path: %s, newList: %s", removedPath,
                                new ObjectArray(originalList));
                    }
                }
                // Counts added paths that were already part of the group
                int existingItems = 0;
                for (String addedPath : addedItemRepoPaths) {
                    if (!originalList.contains(addedPath)) {
                        if (!originalList.add(addedPath)) {
                            this.logger.w("BundleHelper", "can't add path: %s, newList: %s", addedPath,
                                    new ObjectArray(originalList));
                        }
                    } else {
                        existingItems++;
                    }
                }
                // The final set copy leaves the order of the stored array unspecified.
                ArrayList uniquePaths = new ArrayList(new HashSet(originalList));
                String[] updatedRepoPath = (String[]) uniquePaths.toArray(new String[uniquePaths.size()]);
                this.logger.d("BundleHelper", "data.size: %d, dataToUpdate: %s",
                        Integer.valueOf(updatedRepoPath.length), new ObjectArray(updatedRepoPath));
                if (!TextUtils.isEmpty(adapterRepo)) {
                    b.putString("adapter_type", adapterRepo);
                }
                b.putStringArray("repos_path", updatedRepoPath);
                b.putString("collection_name", outputGroupItem.getCollectionName());
                b.putString("group_number", outputGroupItem.getGroupUID());
                b.putInt("list item count", updatedGroupSize);
                b.putInt("deleted_items_index", updatedIndex);
                // This counts every updated item, removals included, not just the additions.
                b.putInt("updated_item_count", updatedItemData.size());
                b.putInt("existing_item_count", existingItems);
                b.putBoolean("delayed_dismiss_dialog", delayDismiss);
            }
            return b;
        }
        throw null;
    }

    /**
     * Same flow as buildGroupItemsBundle, but one flag decides the direction for all paths:
     * addFlag true treats every given path as an addition, false as a removal. Example: group [a,
     * b], paths [b, c] with addFlag true gives {a, b, c} and existing_item_count 1.
     */
    public Bundle buildGroupStringsBundle(String adapterRepo,
            String[] updatedItemData, GroupDescriptionItem inputItem, int updatedIndex,
            int updatedGroupSize, boolean addFlag, boolean delayDismiss) {
        List<String> defaultPaths;
        if (this.bundleFactory != null) {
            Bundle b = new Bundle();
            GroupDescriptionItem outputGroupItem = this.groupRepository.resolveFromCache(inputItem);
            ArrayList<String> removedItemRepoPaths = new ArrayList<>();
            ArrayList<String> addedItemRepoPaths = new ArrayList<>();
            for (String path : updatedItemData) {
                if (!addFlag) {
                    removedItemRepoPaths.add(path);
                } else {
                    addedItemRepoPaths.add(path);
                }
            }
            if (outputGroupItem != null) {
                defaultPaths = outputGroupItem.getReposPath();
                b.putString("item_type", outputGroupItem.getKeyOfGroupDescriptionItemType());
            } else {
                defaultPaths = null;
            }
            if (defaultPaths != null) {
                ArrayList<String> originalList = new ArrayList<>(new HashSet(defaultPaths));
                for (String removedPath : removedItemRepoPaths) {
                    if (!originalList.remove(removedPath)) {
                        this.logger.d("BundleHelper", "can't find path: %s, newList: %s", removedPath,
                                new ObjectArray(originalList));
                    }
                }
                // Counts added paths that were already part of the group
                int existingItems = 0;
                for (String addedPath : addedItemRepoPaths) {
                    if (!originalList.contains(addedPath)) {
                        if (!originalList.add(addedPath)) {
                            this.logger.w("BundleHelper", "can't add path: %s, newList: %s", addedPath,
                                    new ObjectArray(originalList));
                        }
                    } else {
                        existingItems++;
                    }
                }
                ArrayList uniquePaths = new ArrayList(new HashSet(originalList));
                String[] updatedRepoPath = (String[]) uniquePaths.toArray(new String[uniquePaths.size()]);
                this.logger.d("BundleHelper", "data.size: %d, dataToUpdate: %s",
                        Integer.valueOf(updatedRepoPath.length), new ObjectArray(updatedRepoPath));
                if (!TextUtils.isEmpty(adapterRepo)) {
                    b.putString("adapter_type", adapterRepo);
                }
                b.putStringArray("repos_path", updatedRepoPath);
                b.putString("collection_name", outputGroupItem.getCollectionName());
                b.putString("group_number", outputGroupItem.getGroupUID());
                b.putInt("list item count", updatedGroupSize);
                b.putInt("deleted_items_index", updatedIndex);
                // This is the length of the given array, whichever direction addFlag chose.
                b.putInt("updated_item_count", updatedItemData.length);
                b.putInt("existing_item_count", existingItems);
                b.putBoolean("delayed_dismiss_dialog", delayDismiss);
            }
            return b;
        }
        throw null;
    }

    /**
     * Builds the folder path used by buildItemBundle and buildDeleteBundle, inserting "/" between
     * parent path and title only when neither side already supplies it. Example: repo "Docs",
     * parent "/x", title "f" gives " /repository/Docs/path=/x/f", including the leading space.
     */
    String buildRepositoryPath(DescriptionItem item) {
        String repoItemFolderPath = new StringBuilder(" /repository/").append(
                item.getRepoName()).append("/path=").append(item.getParentPath()).toString();
        if (!repoItemFolderPath.endsWith("/") && !item.getTitle().startsWith("/")) {
            repoItemFolderPath = repoItemFolderPath + "/";
        }
        return new StringBuilder(repoItemFolderPath).append(item.getTitle()).toString();
    }

    /**
     * Returns a Bundle with no entries, after the same bundleFactory check the other builders
     * make.
     */
    public Bundle buildEmptyBundle() {
        if (this.bundleFactory != null) {
            return new Bundle();
        }
        throw null;
    }
}
