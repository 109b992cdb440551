/*
 * Turns UI query DTOs into request parameter objects for the data-layer API: a single-file detail
 * lookup, a folder listing whose search string is built from the item type and filters, a generic
 * search, and a playlist definition request. Each list method asks the PageSizeResolver for a page
 * size and turns the DTO's start item into a page number with pageCount. Filter values are
 * URL-encoded through the ConverterUtil before they are placed between %22 delimiters. Free-text
 * search clauses take their field names, AND operator and joiner from ApiConfigManager. The mapper
 * has no mutable fields of its own beyond its four injected collaborators.
 */
package com.bridato.syncdrive.android.model.query2;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.SearchQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.query.SearchQueryItem;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.PathListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SearchQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.ArrayList;

public class QueryMapper implements ModelContext {
    private final ApiConfigManager configManager;
    private final Logger logger;
    /**
     * Raw names usually go through encodeUrlSafe with true first and encodeUrl when placed in the
     * query string. Some values get only one of the two.
     */
    private final ConverterUtil encoder;
    private final PageSizeResolver pageSizer;

    public QueryMapper(ApiConfigManager configManager, Logger logger, ConverterUtil converter, PageSizeResolver pageSizer) {
        this.configManager = configManager;
        this.logger = logger;
        this.encoder = converter;
        this.pageSizer = pageSizer;
    }

    private String buildSongGroupQuery(ListQueryDto query, String filterType) {
        StringBuilder builder = new StringBuilder();
        if (query instanceof SongGroupsQueryDto) {
            ArrayList<String> songGroups = ((SongGroupsQueryDto) query).getSongGroupNames();
            for (int i = 0; i < songGroups.size(); i++) {
                String groupName = songGroups.get(i);
                if (TextUtils.isEmpty(groupName)) {
                    builder.append("(-")
                            .append(filterType)
                            .append(":%5B* TO *%5D")
                            .append(" AND ")
                            .append("contentType:audio/*")
                            .append(")");
                } else {
                    // Named groups are encoded twice, encodeUrlSafe with true and then encodeUrl,
                    // and wrapped in %22 to match the exact value.
                    builder.append("(")
                            .append(filterType)
                            .append(":")
                            .append("%22")
                            .append(encoder.encodeUrl(encoder.encodeUrlSafe(groupName, true)))
                            .append("%22")
                            .append(" AND ")
                            .append("contentType:audio/*")
                            .append(")");
                }
                if (i != songGroups.size() - 1) {
                    builder.append(" OR ");
                }
            }
        }
        if ("album".equals(filterType) &&
                !TextUtils.isEmpty(query.getArtistName())) {
            builder.append(" AND ").append("artist").append(":");
            // The artist name here gets only encodeUrl and does not pass through escapeArtistName.
            builder.append("%22").append(encoder.encodeUrl(query.getArtistName())).append("%22");
        }
        return builder.toString();
    }

    /**
     * Replaces each double-quote character with the literal ^2Q and leaves the rest as it is.
     * getArtistName must be non-null, or the replace call throws NullPointerException. Every
     * caller in this class encodes the result afterwards with encodeUrl.
     */
    private String escapeArtistName(ListQueryDto query) {
        return query.getArtistName().replace("\"", "^2Q");
    }

    /**
     * Builds a detail request for one item. Share uid and server are copied, and the item's file
     * path becomes the only entry in the branch list. Unlike the folder path in
     * toFolderDetailParameters, this path reaches Path without encodeUrl.
     */
    @Override
    public FileDetailQueryParameters toFileDetailParameters(ItemQueryDto query) {
        FileDetailQueryParameters params = new FileDetailQueryParameters();
        ArrayList<Path> listOfBranches = new ArrayList<>();
        params.setShareUid(query.getShareUid());
        params.setServer(query.getServer());
        String branch = query.getPath().getFilePath();
        listOfBranches.add(new Path(branch));
        params.setListOfBranches(listOfBranches);
        return params;
    }

    /**
     * Builds a folder listing request in steps. The type of item picks a base filter from the
     * if-else chain. For a SearchQueryDto with a query name, a free-text clause is then put in
     * front of that filter. Sort, date range, an encoded branch for PathListQueryDto, page size
     * and page number are set between these steps. Example: start item 40 with page size 20 gives
     * page 2.
     */
    @Override
    public FolderDetailQueryParameters toFolderDetailParameters(ListQueryDto query) {
        int count = pageSizer.resolvePageSize(query);

        FolderDetailQueryParameters params = new FolderDetailQueryParameters();

        params.setRepoName(query.getRepoName());
        params.setTypeOfItem(query.getTypeOfItem());
        SearchQueryItem searchQuery = null;

        int page = pageCount(query.getStartItem(), count);


        logger.debug("QueryMapper", "[toSearchQuery()] typeOfItem=%s", query.getTypeOfItem());

        // Encoded once here with encodeUrlSafe. Where this value is used as an album it is encoded
        // again with encodeUrl. The emptiness checks below test this encoded form, not the raw
        // name.
        String collectionValue = encoder.encodeUrlSafe(query.getCollectionName(), true);
        if ("DOCUMENT".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("file:true");
        } else if ("DOCUMENT_FAVORITES".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("file:true AND favorite:true");
        } else if ("ALL".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("file:true");
        } else if ("RECENT".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("file:true");
        } else if ("MOVIE".equals(query.getTypeOfItem())) {
            // The saved-stories flag alone keeps videos that have a said value, and the videos
            // flag alone keeps those without one. Both flags set, or both clear, fall through to
            // every video.
            if (!query.isVideosFilter() && query.isSavedStoriesFilter()) {
                searchQuery = new SearchQueryItem("contentType:video/* AND said:notnull");
            } else if (query.isVideosFilter() && !query.isSavedStoriesFilter()) {
                searchQuery = new SearchQueryItem("contentType:video/* AND said:null");
            } else {
                searchQuery = new SearchQueryItem("contentType:video/*");
            }
        } else if ("VIDEO_FAVORITES".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("contentType:video/* AND favorite:true");
        } else if ("PICTURE".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("contentType:image/*");
        } else if ("PICTURE_FAVORITES".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("contentType:image/* AND favorite:true");
        } else if ("PICTURE_ITEM".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("contentType:image/*");
        } else if ("GALLERY".equals(query.getTypeOfItem())) {
            // The same flag combinations as MOVIE, applied to the image-or-video filter.
            if (!query.isVideosFilter() && query.isSavedStoriesFilter()) {
                searchQuery = new SearchQueryItem("contentType:image/* OR contentType:video/* AND said:notnull");
            } else if (query.isVideosFilter() && !query.isSavedStoriesFilter()) {
                searchQuery = new SearchQueryItem("contentType:image/* OR contentType:video/* AND said:null");
            } else {
                searchQuery = new SearchQueryItem("(contentType:image/* OR contentType:video/*)");
            }
        } else if ("GALLERY_FAVORITES".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("(contentType:image/* OR contentType:video/*) AND favorite:true");
        } else if ("GALLERY_PRINT_FOLDER".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("contentType:image/*");
        } else if ("PICTURE_SCREENSHOTS_ALBUM".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("contentType:image/*");
        } else if ("GALLERY_FAMILY_SHARE".equals(query.getTypeOfItem())) {
            logger.debug("QueryMapper", " query.getFilterQuery() %s", query.getFilterQuery());
            // The DTO's filter query is used verbatim, with no encoding and no content-type
            // restriction added.
            searchQuery = new SearchQueryItem(query.getFilterQuery());
        } else if ("SONG".equals(query.getTypeOfItem())) {
            // A null title lists all audio, and an empty title lists songs that have no title. Any
            // other title gives an exact, encodeUrl-encoded title match.
            if (query.getTitle() == null) {
                searchQuery = new SearchQueryItem("contentType:audio/*");
            } else if (TextUtils.isEmpty(query.getTitle())) {
                searchQuery = new SearchQueryItem("(-title:%5B* TO *%5D AND contentType:audio/*)");
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("(").append("title").append(":").append("%22");
                builder.append(encoder.encodeUrl(query.getTitle())).append("%22");
                builder.append(" AND ");
                builder.append("contentType:audio/*");
                builder.append(")");
                searchQuery = new SearchQueryItem(builder.toString());
            }
        } else if ("SONG_FAVORITES".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem("contentType:audio/* AND favorite:true");
        } else if ("SONG_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem())) {
            // Group DTOs reuse buildSongGroupQuery. A SearchQueryDto gets only an audio filter,
            // because its search term is put in front of the filter after this chain.
            if (query instanceof SongGroupsQueryDto) {
                searchQuery = new SearchQueryItem(buildSongGroupQuery(query, "album"));
            } else if (query instanceof SearchQueryDto) {
                searchQuery = new SearchQueryItem("(contentType:audio/*)");
            } else {
                String filterByAlbum;

                // With a null artist name, only the collection decides. A non-empty collection
                // gives an exact album match, and an empty one matches songs that have no album.
                if (query.getArtistName() == null) {
                    if (!TextUtils.isEmpty(collectionValue)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("(").append("album").append(":").append("%22");
                        builder.append(encoder.encodeUrl(collectionValue)).append("%22");
                        builder.append(" AND ");
                        builder.append("contentType:audio/*");
                        builder.append(")");
                        filterByAlbum = builder.toString();
                    } else {
                        filterByAlbum = "(-album:%5B* TO *%5D AND contentType:audio/*)";
                    }
                    searchQuery = new SearchQueryItem(filterByAlbum);
                } else {
                    if (TextUtils.isEmpty(collectionValue) && TextUtils.isEmpty(query.getArtistName())) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("(-").append("album").append(":%5B* TO *%5D");
                        builder.append(" AND ");
                        builder.append("-").append("artist").append(":%5B* TO *%5D").append(" AND ");
                        builder.append("contentType:audio/*");
                        builder.append(")");
                        filterByAlbum = builder.toString();
                    } else if (TextUtils.isEmpty(collectionValue) && !TextUtils.isEmpty(query.getArtistName())) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("(-").append("album").append(":%5B* TO *%5D");
                        builder.append(" AND ");
                        builder.append("artist").append(":").append("%22");
                        builder.append(encoder.encodeUrl(escapeArtistName(query))).append("%22");
                        builder.append(" AND ");
                        builder.append("contentType:audio/*");
                        builder.append(")");
                        filterByAlbum = builder.toString();
                    } else if (!TextUtils.isEmpty(collectionValue) && TextUtils.isEmpty(query.getArtistName())) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("(").append("album").append(":").append("%22");
                        builder.append(encoder.encodeUrl(collectionValue)).append("%22");
                        builder.append(" AND ");
                        builder.append("-").append("artist").append(":%5B* TO *%5D").append(" AND ");
                        builder.append("contentType:audio/*");
                        builder.append(")");
                        filterByAlbum = builder.toString();
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder.append("(").append("album").append(":").append("%22");
                        builder.append(encoder.encodeUrl(collectionValue)).append("%22");
                        builder.append(" AND ");
                        builder.append("artist").append(":").append("%22");
                        builder.append(encoder.encodeUrl(escapeArtistName(query))).append("%22");
                        builder.append(" AND ");
                        builder.append("contentType:audio/*");
                        builder.append(")");
                        filterByAlbum = builder.toString();
                    }
                    searchQuery = new SearchQueryItem(filterByAlbum);
                }
            }
        } else if ("ALBUMS".equals(query.getTypeOfItem())) {
            // ALBUMS, ARTISTS and GENRES differ only in the field name passed to
            // buildSongGroupQuery.
            searchQuery = new SearchQueryItem(buildSongGroupQuery(query, "album"));
        } else if ("ARTISTS".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem(buildSongGroupQuery(query, "artist"));
        } else if ("GENRES".equals(query.getTypeOfItem())) {
            searchQuery = new SearchQueryItem(buildSongGroupQuery(query, "genre"));
        } else if ("SONG_WITH_SPECIFIC_GENRE".equals(query.getTypeOfItem())) {
            String filterByGenre;
            if (query instanceof SongGroupsQueryDto) {
                searchQuery = new SearchQueryItem(buildSongGroupQuery(query, "genre"));
            } else if (query instanceof SearchQueryDto) {
                searchQuery = new SearchQueryItem("(contentType:audio/*)");
            } else {
                StringBuilder builder = new StringBuilder();
                // A null or empty genre name matches songs with no genre. Any other name gives an
                // exact encodeUrl-encoded genre match.
                if (TextUtils.isEmpty(query.getGenreName())) {
                    builder.append("(-").append("genre").append(":%5B* TO *%5D")
                            .append(" AND ").append("contentType:audio/*").append(")");
                } else {
                    builder.append("(").append("genre").append(":").append("%22");
                    builder.append(encoder.encodeUrl(query.getGenreName())).append("%22");
                    builder.append(" AND ");
                    builder.append("contentType:audio/*");
                    builder.append(")");
                }
                filterByGenre = builder.toString();
                searchQuery = new SearchQueryItem(filterByGenre);
            }
        } else if ("SONG_WITH_SPECIFIC_ARTIST".equals(query.getTypeOfItem())) {
            String filterByArtist;
            if (query instanceof SongGroupsQueryDto) {
                searchQuery = new SearchQueryItem(buildSongGroupQuery(query, "artist"));
            } else {
                // When the encoded collection name is empty, the escaped artist name is used
                // instead; that value gets encodeUrl but not encodeUrlSafe. If both are empty, the
                // filter matches songs with no artist.
                if (TextUtils.isEmpty(collectionValue)) {
                    collectionValue = escapeArtistName(query);
                }
                if (TextUtils.isEmpty(collectionValue)) {
                    filterByArtist = "(-artist:%5B* TO *%5D AND contentType:audio/*)";
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append("(").append("artist").append(":").append("%22");
                    builder.append(encoder.encodeUrl(collectionValue)).append("%22").append(" AND ");
                    builder.append("contentType:audio/*");
                    builder.append(")");
                    filterByArtist = builder.toString();
                }
                searchQuery = new SearchQueryItem(filterByArtist);
            }
        }
        params.setSearchQuery(searchQuery);
        // Logs the base filter before any free-text clause is added.
        logger.debug("QueryMapper", "[searchQuery] %s", params.getSearchQuery().getQuery());
        params.setSort(query.getSorting());
        params.setSelectedDateRangeSelection(query.getSelectedDateRange());
        // Only path-based list queries limit the listing to one folder. The path is URL-encoded
        // before it is wrapped in Path.
        if (query instanceof PathListQueryDto) {
            PathListQueryDto pathQuery = (PathListQueryDto) query;
            ArrayList<Path> listOfBranches = new ArrayList<Path>();
            String branch = encoder.encodeUrl(pathQuery.getPath());
            listOfBranches.add(new Path(branch));
            params.setListOfBranches(listOfBranches);
        }
        params.setCount(count);
        params.setPage(page);
        if (query instanceof SearchQueryDto) {
            SearchQueryDto searchQueryDto = (SearchQueryDto) query;
            if (searchQueryDto.getQueryName() != null) {
                logger.debug("QueryMapper", "[buildSearchStringFromFields] %s",
                        searchQueryDto.getQueryName());
                // Trimming runs before the wildcards are stripped, so "beat** " becomes "beat",
                // which is then encoded with encodeUrlSafe.
                StringBuilder trimmedName = new StringBuilder(searchQueryDto.getQueryName().trim());
                // drop trailing wildcards, one is added again below
                while (trimmedName.length() > 0 && '*' == trimmedName.charAt(trimmedName.length() - 1)) {
                    trimmedName.deleteCharAt(trimmedName.length() - 1);
                }
                String encodedTerm = encoder.encodeUrlSafe(trimmedName.toString(), true);
                String queryValue = null;
                String[] queryFields = null;
                String typeOfItem = searchQueryDto.getTypeOfItem();
                // The item type chooses either a ready-made clause (album and genre) or a list of
                // fields to search. Each field array holds the configured search field twice, so
                // the term is matched both as a prefix and as an exact value.
                switch (typeOfItem) {
                    case "SONG_WITH_SPECIFIC_ARTIST":
                    case "SONG":
                    case "SONG_WITH_SPECIFIC_PLAYLIST":
                        queryFields = new String[3];
                        queryFields[0] = configManager.getSearchFieldName();
                        queryFields[1] = configManager.getSearchFieldName();
                        queryFields[2] = configManager.getPrimaryFieldName();
                        break;
                    // The term is matched as a prefix and, joined by the configured AND operator,
                    // as an exact quoted value: (album:<term>* <and> album:%22<term>%22). The
                    // genre case below has the same shape.
                    case "SONG_WITH_SPECIFIC_ALBUM":
                        StringBuilder sb = new StringBuilder();
                        sb.append("(").append("album").append(":").append(encodedTerm);
                        sb.append("*").append(configManager.getAndOperator());
                        sb.append("album").append(":").append("%22");
                        sb.append(encodedTerm).append("%22").append(")");
                        queryValue = sb.toString();
                        break;
                    case "SONG_WITH_SPECIFIC_GENRE":
                        sb = new StringBuilder();
                        sb.append("(").append("genre").append(":").append(encodedTerm);
                        sb.append("*").append(configManager.getAndOperator());
                        sb.append("genre").append(":").append("%22");
                        sb.append(encodedTerm).append("%22").append(")");
                        queryValue = sb.toString();
                        break;
                    case "PICTURE_FAVORITES":
                    case "PICTURE":
                    case "PICTURES_WITH_SPECIFIC_ALBUM":
                    case "MOVIE":
                    case "VIDEO_FAVORITES":
                    case "MOVIES_WITH_SPECIFIC_COLLECTION":
                    case "GALLERY_FAVORITES":
                    case "GALLERY":
                    case "GALLERY_WITH_SPECIFIC_ALBUM":
                    case "GALLERY_PRINT_FOLDER":
                        queryFields = new String[2];
                        queryFields[0] = configManager.getSearchFieldName();
                        queryFields[1] = configManager.getSearchFieldName();
                        break;

                    case "DOCUMENT":
                    case "DOCUMENT_FAVORITES":
                        queryFields = new String[2];
                        queryFields[0] = configManager.getSearchFieldName();
                        queryFields[1] = configManager.getSearchFieldName();
                        break;
                    default:
                        queryFields = new String[3];
                        queryFields[0] = configManager.getPrimaryFieldName();
                        queryFields[1] = configManager.getSearchFieldName();
                        queryFields[2] = configManager.getSearchFieldName();
                        break;
                }
                // A null queryValue means a field array was chosen. Every entry gets the wildcard
                // term except the quoted second search-field entry. Example with term t: SONG's
                // [search, search, primary] gives (search:t* <and> search:%22t%22 <and>
                // primary:t*). The default [primary, search, search] gives (primary:t* <and>
                // search:t* <and> search:%22t%22).
                if (queryValue == null) {
                    StringBuilder builder = new StringBuilder();

                    // Parentheses are added only for more than one field; every array built above
                    // has two or three.
                    if (1 < queryFields.length) {
                        builder.append("(");
                    }
                    final String wildcardTerm = encodedTerm + "*";
                    // number of search-field entries seen so far; the second one gets the exact (quoted) match
                    int searchFieldCount = 0;
                    int fieldsLeft = queryFields.length;
                    for (String field : queryFields) {
                        fieldsLeft--;
                        // While the count is one, only a search-field entry appends a term.
                        if (1 == searchFieldCount) {
                            if (field.equals(configManager.getSearchFieldName())) {
                                String altQuery = "%22" + encodedTerm + "%22";
                                builder.append(field).append(":").append(altQuery);
                                searchFieldCount++;
                            }
                        } else {
                            if (0 == searchFieldCount && field.equals(configManager.getSearchFieldName())) {
                                searchFieldCount++;
                            }
                            builder.append(field).append(":").append(wildcardTerm);
                        }
                        // fieldsLeft counts the fields left, so no operator follows the last field.
                        if (fieldsLeft > 0) {
                            builder.append(configManager.getAndOperator());
                        }
                    }

                    if (1 < queryFields.length) {
                        builder.append(")");
                    }

                    queryValue = builder.toString();
                }
                params.getSearchQuery().setQuery(queryValue + configManager.getQueryJoiner() + params.getSearchQuery().getQuery());
            }
        }
        // Logs the final query, including any prepended search clause.
        logger.debug("QueryMapper", "[searchQuery] %s", params.getSearchQuery().getQuery());

        return params;
    }

    /**
     * Builds a generic search request. A non-empty trimmed artist name gives an exact artist
     * match, a blank one a "no artist" clause, and a null one the content-type filter alone. The
     * field comes from getSearchField. Start is set to the page number from pageCount, not to the
     * raw start item.
     */
    @Override
    public SearchQueryParameters toSearchParameters(ListQueryDto query) {

        final int count = pageSizer.resolvePageSize(query);


        SearchQueryParameters params = new SearchQueryParameters();


        int page = pageCount(query.getStartItem(), count);

        if (query.getArtistName() != null) {
            String artist = query.getArtistName().trim();
            if (!TextUtils.isEmpty(artist)) {
                StringBuilder builder = new StringBuilder();
                builder.append("(").append("artist").append(":").append("%22");
                builder.append(encoder.encodeUrl(artist)).append("%22");
                builder.append(" AND ");
                builder.append(getContentTypeFilter(query.getTypeOfItem())).append(")");
                params.setQuery(builder.toString());
            } else {
                params.setQuery("(-artist:%5B* TO *%5D AND " + getContentTypeFilter(query.getTypeOfItem()) + ")");
            }
        } else {
            params.setQuery(getContentTypeFilter(query.getTypeOfItem()));
        }
        String typeOfItem = query.getTypeOfItem();
        query.getSummaryField();
        params.setField(getSearchField(typeOfItem));
        params.setRange(query.getRangeInfo());
        params.setSort(query.getSorting());
        params.setCount(count);
        params.setStart(page);
        return params;
    }

    @Override
    public PlaylistDefinitionParameters toPlaylistDefinitionParameters(ListQueryDto query) {
        int count = pageSizer.resolvePageSize(query);

        PlaylistDefinitionParameters params = new PlaylistDefinitionParameters();

        if ("MOVIES_WITH_SPECIFIC_COLLECTION".equals(query.getTypeOfItem())
                || "SONG_WITH_SPECIFIC_PLAYLIST".equals(query.getTypeOfItem())
                || "PICTURES_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem())
                || "PICTURE_ITEM_FROM_PLAYLIST".equals(query.getTypeOfItem())
                || "GALLERY_WITH_SPECIFIC_ALBUM".equals(query.getTypeOfItem())) {

            params.setSpecificPlaylistUID(query.getCollectionName());
            params.setCount(count);
            params.setStart(1);
        } else {
            int page = pageCount(query.getStartItem(), count);
            params.setCount(count);
            params.setStart(page);
            String typeOfItem = query.getTypeOfItem();
            query.getSummaryField();
            params.setType(getSearchField(typeOfItem));
        }
        params.setSort(query.getSorting());
        return params;
    }

    /**
     * Maps a list type to the field or category name used by toSearchParameters and
     * toPlaylistDefinitionParameters. Any other value, null included, yields an empty string.
     */
    String getSearchField(String typeOfItem) {
        String f;
        f = "";
        if ("ALBUMS".equals(typeOfItem)) {
            f = "album";
        } else if ("ARTISTS".equals(typeOfItem)) {
            f = "artist";
        } else if ("GENRES".equals(typeOfItem)) {
            f = "genre";
        } else if ("PLAYLISTS".equals(typeOfItem)) {
            f = "music";
        } else if ("COLLECTIONS".equals(typeOfItem)) {
            f = "video";
        } else if ("PICTURE_ALBUMS".equals(typeOfItem)) {
            f = "image";
        } else if ("GALLERY_ALBUMS".equals(typeOfItem)) {
            f = "image-video";
        }

        return f;
    }

    /**
     * Returns the audio content-type filter for the three song-group list types, and null for any
     * other value.
     */
    public String getContentTypeFilter(String typeOfItem) {
        String filter = null;
        if ("ALBUMS".equals(typeOfItem)
                || "ARTISTS".equals(typeOfItem)
                || "GENRES".equals(typeOfItem)
                ) {
            filter = "contentType:audio/*";
        }
        return filter;
    }

    /**
     * Turns a start item offset into a page number by dividing and rounding up. With count 20,
     * start 0 gives 0, start 20 gives 1, start 21 gives 2 and start 5 gives 1. count must be
     * non-zero, because integer % and / by zero throw ArithmeticException.
     */
    int pageCount(int start, int count) {
        int startAsPageCount;
        if (start % count == 0) {
            startAsPageCount = start / count;
        } else {
            startAsPageCount = (start / count) + 1;
        }
        return startAsPageCount;
    }
}
