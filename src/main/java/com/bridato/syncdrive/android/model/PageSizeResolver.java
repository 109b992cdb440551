package com.bridato.syncdrive.android.model;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

/**
 * Picks the listItems page size from an explicit DTO value, the item type's configured category
 * size, or a default of 50.
 */
public class PageSizeResolver {
    private static final int DEFAULT_PAGE_SIZE = 50;

    private final ApiConfigManager configManager;

    public PageSizeResolver(ApiConfigManager configManager) {
        this.configManager = configManager;
    }
    /*
    Helper method for determining what pageSize to use for pages when using the listItems
     * endpoint via the query DTO.  This method uses the configuration information for the
     * pageSize of for associated categories of category DTOs.
     */
    public int resolvePageSize(ListQueryDto queryDto) {
        // The order matters: a null DTO, then an explicit size, then a null type, then the type
        // names.
        int pageSize;
        // A positive getPageSize() wins over any category; zero or negative falls through to the
        // type checks.
        if (queryDto == null) {
            pageSize = DEFAULT_PAGE_SIZE;  // use default
        } else if (queryDto.getPageSize() > 0) {
            // explicit pageSize for ListQueryDto
            pageSize = queryDto.getPageSize();
        } else if (queryDto.getTypeOfItem() == null) {
            // This null check must come before the equals() calls below, which would throw on a
            // null type.
            pageSize = DEFAULT_PAGE_SIZE; // use default
        } else if (queryDto.getTypeOfItem().equals("MOVIE")
                || queryDto.getTypeOfItem().equals("COLLECTIONS")
                || queryDto.getTypeOfItem().equals(
                "MOVIES_WITH_SPECIFIC_COLLECTION")
                || queryDto.getTypeOfItem().equals(
                "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED")) {
            // Example: pageSize 20 with "SONG" returns 20, while pageSize 0 with "SONG" returns
            // getSongsPageSize().
            pageSize =  configManager.getVideosPageSize(); // use video category size
        } else if (queryDto.getTypeOfItem().equals("PICTURE")
                || queryDto.getTypeOfItem().equals(
                "PICTURE_ITEM")
                || queryDto.getTypeOfItem().equals("PICTURE_ALBUMS")
                || queryDto.getTypeOfItem().equals(
                "PICTURES_WITH_SPECIFIC_ALBUM")
                || queryDto.getTypeOfItem().equals(
                "PICTURE_ITEM_FROM_PLAYLIST")
                || queryDto.getTypeOfItem().equals(
                "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED")) {
            pageSize =  configManager.getPicturesPageSize(); // use picture category size
        } else if (queryDto.getTypeOfItem().equals("GALLERY")
                || queryDto.getTypeOfItem().equals("GALLERY_ALBUMS")
                || queryDto.getTypeOfItem().equals(
                "GALLERY_WITH_SPECIFIC_ALBUM")) {
            // Gallery types share the pictures page size.
            pageSize =  configManager.getPicturesPageSize(); // use picture category size
        } else if (queryDto.getTypeOfItem().equals("SONG")
                || queryDto.getTypeOfItem().equals(
                "SONG_WITH_SPECIFIC_ALBUM")
                || queryDto.getTypeOfItem().equals(
                "SONG_WITH_SPECIFIC_ARTIST")
                || queryDto.getTypeOfItem().equals(
                "SONG_WITH_SPECIFIC_GENRE")
                || queryDto.getTypeOfItem().equals(
                "SONG_WITH_SPECIFIC_PLAYLIST")
                || queryDto.getTypeOfItem().equals("ALBUMS")
                || queryDto.getTypeOfItem().equals("ARTISTS")
                || queryDto.getTypeOfItem().equals("GENRES")
                || queryDto.getTypeOfItem().equals("PLAYLISTS")
                || queryDto.getTypeOfItem().equals("PLAY_NOW_ITEM")
                || queryDto.getTypeOfItem().equals(
                "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED")) {
            pageSize =  configManager.getSongsPageSize(); // use song category size
        } else if (queryDto.getTypeOfItem().equals("DOCUMENT")) {
            pageSize =  configManager.getDocumentsPageSize(); // use document category size
        } else if (queryDto.getTypeOfItem().equals("RECENT")) {
            pageSize =  configManager.getRecentPageSize(); // use recent category size
        } else if (queryDto.getTypeOfItem().equals("ALL")) {
            pageSize =  configManager.getAllPageSize(); // use all category size
        } else {
            // Matching is exact and case-sensitive, so "song" or any unlisted type gets 50.
            // Configured sizes are returned without a range check.
            pageSize = DEFAULT_PAGE_SIZE; // use default
        }
        return pageSize;
    }
}
