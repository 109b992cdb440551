package com.bridato.syncdrive.android.model.query.logic;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Rules keyed by a query's type of item (the adapter type strings such as "GALLERY" or "SONG"):
 * which family a type belongs to and whether its data class is turned off by the configuration.
 */
public class QueryLogicHelper {

    private static final Set<String> PHOTO_TYPES = new HashSet<>(Arrays.asList("GALLERY", "PICTURE",
            "GALLERY_ALBUMS", "GALLERY_FAVORITES", "GALLERY_WITH_SPECIFIC_ALBUM", "PICTURES_WITH_SPECIFIC_ALBUM",
            "PICTURE_ALBUMS", "PICTURE_FAVORITES", "GALLERY_FLASHBACKS", "GALLERY_PRINT_FOLDER",
            "GALLERY_FAMILY_SHARE", "TYPE_GALLERY_WITH_SPECIFIC_STORY", "PICTURE_SCREENSHOTS_ALBUM"));
    private static final Set<String> FAVORITES_TYPES = new HashSet<>(Arrays.asList("FAVORITES",
            "GALLERY_FAVORITES", "PICTURE_FAVORITES", "VIDEO_FAVORITES", "SONG_FAVORITES", "DOCUMENT_FAVORITES"));
    private static final Set<String> ALBUM_TYPES = new HashSet<>(Arrays.asList("GALLERY_ALBUMS",
            "PICTURE_ALBUMS", "COLLECTIONS"));
    /** The music lists; "PLAYLISTS" and the per-group song lists are told apart by their callers. */
    private static final Set<String> PLAYLIST_TYPES = new HashSet<>(Arrays.asList("SONG", "ALBUMS",
            "ARTISTS", "GENRES", "SONG_WITH_SPECIFIC_PLAYLIST"));
    /** Music groups whose songs are reached through a query rather than listed item by item. */
    private static final Set<String> QUERY_BASED_TYPES = new HashSet<>(Arrays.asList("ALBUMS", "ARTISTS",
            "GENRES"));
    private static final Set<String> GROUPING_TYPES = new HashSet<>(Arrays.asList("GALLERY_ALBUMS",
            "PICTURE_ALBUMS", "COLLECTIONS", "PLAYLISTS", "ALBUMS", "ARTISTS", "GENRES"));
    private static final Set<String> REPOSITORY_TYPES = new HashSet<>(Arrays.asList("REPOSITORY",
            "PRIVATE_REPO", "FOLDER"));
    private static final Set<String> MULTI_SELECT_TYPES = new HashSet<>(Arrays.asList("GALLERY_STORIES",
            "TYPE_STORY_WITH_SPECIFIC_SAVED_STORIES", "GALLERY_FLASHBACKS"));

    private final ApiConfigManager apiConfigManager;

    @Inject
    public QueryLogicHelper(ApiConfigManager apiConfigManager) {
        this.apiConfigManager = apiConfigManager;
    }

    public boolean isPhotoType(String type) {
        return PHOTO_TYPES.contains(type);
    }

    public boolean isFavoritesType(String type) {
        return FAVORITES_TYPES.contains(type);
    }

    public boolean isAlbumType(String type) {
        return ALBUM_TYPES.contains(type);
    }

    public boolean isPlaylistType(String type) {
        return PLAYLIST_TYPES.contains(type);
    }

    public boolean isDocumentType(String type) {
        return "DOCUMENT".equals(type);
    }

    /** The documents screen, its favorites included. */
    public boolean isDocumentsViewType(String type) {
        return "DOCUMENT".equals(type) || "DOCUMENT_FAVORITES".equals(type);
    }

    public boolean isAllFilesType(String type) {
        return "ALL".equals(type) || "REPOSITORY".equals(type);
    }

    public boolean isRepositoryType(String type) {
        return REPOSITORY_TYPES.contains(type);
    }

    public boolean isSharedType(String type) {
        return "GALLERY_FAMILY_SHARE".equals(type);
    }

    public boolean isGroupingType(String type) {
        return GROUPING_TYPES.contains(type);
    }

    public boolean isQueryBased(String type) {
        return QUERY_BASED_TYPES.contains(type);
    }

    /**
     * The song query of a selection in a query-based list (albums, artists or genres). A query
     * names one group, so it is built from the first selected item.
     */
    public ListQueryDto buildQueryDto(List<DescriptionItem> items) {
        DescriptionItem item = items.get(0);
        String type = item instanceof SongGroupsDescriptionItem ? ((SongGroupsDescriptionItem) item).getTypeOfItem() : null;
        ListQueryDto dto = new ListQueryDto("SONG_WITH_SPECIFIC_ALBUM");
        dto.setStartItem(1);
        dto.setCollectionName(item.getCollectionName());
        if ("ARTISTS".equals(type)) {
            dto.setTypeOfItem("SONG_WITH_SPECIFIC_ARTIST");
            dto.setArtistName(item.getCollectionName());
        } else if ("GENRES".equals(type)) {
            dto.setTypeOfItem("SONG_WITH_SPECIFIC_GENRE");
            dto.setGenreName(item.getCollectionName());
        } else {
            dto.setAlbumName(item.getCollectionName());
        }
        return dto;
    }

    /** Story lists select several stories at once; other lists go through the item selection. */
    public boolean isMultiSelectSupported(String type) {
        return MULTI_SELECT_TYPES.contains(type);
    }

    /** Back steps up a folder while a repository is browsed below its root. */
    public boolean shouldHandleBack(boolean isRootLevel, String type) {
        return !isRootLevel && isRepositoryType(type);
    }

    /** True when the configuration makes the data class of the type unavailable. */
    public boolean isTypeDisabled(String type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case "CONTACTS":
                return !apiConfigManager.isContactsDataClassAvailable();
            case "MESSAGES":
                return !apiConfigManager.isMessagesDataClassAvailable();
            case "CALL_LOGS":
                return !apiConfigManager.isCallLogsDataClassAvailable();
            case "DOCUMENT":
                return !apiConfigManager.isDocumentsDataClassAvailable();
            case "SONG":
                return !apiConfigManager.isMusicDataClassAvailable();
            case "PICTURE":
            case "MOVIE":
            case "GALLERY":
                return !apiConfigManager.isPhotosDataClassAvailable();
            default:
                return false;
        }
    }

    /** Lists of collections (albums, playlists, artists, genres): titled by their name, reloaded on resume. */
    public boolean isCollectionType(String type) {
        return isGroupingType(type);
    }

    /** The all-files browser is a top screen, reached from the navigation drawer. */
    public boolean showsNavigationDrawer(String type) {
        return isAllFilesType(type);
    }

    /** No options while the type cannot be used (restricted mode or its data class off). */
    public boolean isOptionsMenuHidden(String type) {
        return isRestrictedType(type);
    }

    /** File lists have a context menu; the connections (contacts, messages, call logs) have none. */
    public boolean isContextMenuSupported(String type) {
        return type != null && !"CONTACTS".equals(type) && !"MESSAGES".equals(type) && !"CALL_LOGS".equals(type);
    }

    /** Photo lists mix favorites and others, so the favorite scan looks at every selected item. */
    public boolean scansAllItemsForFavorite(String type) {
        return isPhotoType(type);
    }

    /** The backup check of a type whose data class is off is not queried. */
    public boolean shouldSkipQuery(String type) {
        return isTypeDisabled(type);
    }

    /** The song lists: all songs and the songs of one album, artist or genre. */
    public boolean isSongListType(String type) {
        return "SONG".equals(type) || "SONG_WITH_SPECIFIC_ALBUM".equals(type)
                || "SONG_WITH_SPECIFIC_ARTIST".equals(type) || "SONG_WITH_SPECIFIC_GENRE".equals(type);
    }

    /** The music groups: albums, artists, genres and playlists. */
    public boolean isSongGroupType(String type) {
        return isQueryBased(type) || "PLAYLISTS".equals(type);
    }

    /** Collections and story lists keep their own order, so they offer no sort. */
    public boolean hidesSortOption(String type) {
        return isGroupingType(type) || isMultiSelectSupported(type);
    }

    /** File browsers, whose selections may hold folders that cannot be downloaded or favorited. */
    public boolean isFolderRestrictedType(String type) {
        return isAllFilesType(type) || isRepositoryType(type);
    }

    /**
     * The group type that gathers the items of the query's list: picture or gallery albums for
     * photo lists, collections for videos, playlists for music; null for any other list.
     */
    public String resolveGroupQueryType(ListQueryDto query) {
        String type = query.getTypeOfItem();
        if (isPhotoType(type)) {
            return type.startsWith("PICTURE") ? "PICTURE_ALBUMS" : "GALLERY_ALBUMS";
        } else if ("MOVIE".equals(type) || "COLLECTIONS".equals(type) || "VIDEO_FAVORITES".equals(type)) {
            return "COLLECTIONS";
        } else if (isPlaylistType(type) || "PLAYLISTS".equals(type)) {
            return "PLAYLISTS";
        }
        return null;
    }

    /** Restricted while the app runs in restricted mode or the type's data class is off. */
    public boolean isRestrictedType(String type) {
        return apiConfigManager.isRestrictedMode() || isTypeDisabled(type);
    }
}
