/*
 * Loads playlist-related lists from the server into DescriptionContainer pages: the playlists,
 * collections and albums themselves, and the items inside one of them. queryDescriptions turns a
 * ListQueryDto's type string into a call on either the playlist repository (ContentRequest
 * results) or the playlist service (QueryOptions results) and builds matching DescriptionItem
 * objects. fetchAll drives this synchronously, page after page, through fetchPage. queryAsync
 * instead puts a ModelRequest on the inherited request queue, and createQueryTask supplies a
 * PlaylistLoadTask for it. That task runs the same query in doInBackground, cuts out the requested
 * window and reports to the request's callback in onPostExecute.
 */
package com.bridato.syncdrive.android.model.query;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.PageSizeResolver;
import com.bridato.syncdrive.android.model.appexit.OfflineModeManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ContentRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ContentRequestList;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ItemListRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.QueryOptions;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionService;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.query2.ModelContext;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import app.common.CommonHelpers;
import app.platform.tools.android.compat.LooperUtils;
import app.text.TextComparer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PlaylistQuery extends com.bridato.syncdrive.android.model.query.AbstractQueryController<DescriptionItem>
{
    /**
     * Serves the content-of-a-playlist types that queryDescriptions flags as remote; its results
     * come back as ContentRequest lists.
     */
    private final PlaylistDefinitionRepository playlistDefinitionRepository;

    /**
     * Serves all other list types, such as PLAYLISTS or COLLECTIONS; its results come back as
     * QueryOptions lists.
     */
    private final PlaylistDefinitionService playlistApi;

    /**
     * Builds song, movie, picture, playlist and album DescriptionItems from ContentRequest and
     * QueryOptions results.
     */
    private final RemoteDescriptionFactory itemFactory;

    /**
     * Passed to each PlaylistLoadTask through the AsyncQueryTask constructor.
     */
    private final LooperUtils looperUtils;

    /**
     * Checked by queryAsync, which enqueues a server request only in online mode.
     */
    private final OfflineModeManager offlineModeManager;

    private final TextComparer textComparer;

    public PlaylistQuery( ModelContext context, ApiConfigManager apiConfigManager,
                          OfflineModeManager offlineModeManager, Logger logger, LooperUtils looperUtils,
                          final RemoteDescriptionFactory itemFactory,
                          final PlaylistDefinitionService playlistService, PlaylistDefinitionRepository playlistDefinitionRepository,
                          final PageSizeResolver itemsPerPageCalculator, TextComparer textComparer )
    {
        // The page-size resolver handed to super is read back in queryDescriptions as
        // itemsPerPageCalculator to turn a start item into a page number.
        super( context, apiConfigManager, logger, itemsPerPageCalculator );

        this.looperUtils = looperUtils;
        this.itemFactory = itemFactory;
        this.playlistApi = playlistService;
        this.playlistDefinitionRepository = playlistDefinitionRepository;
        this.offlineModeManager = offlineModeManager;
        this.textComparer = textComparer;
    }

    @Override
    protected void initController()
    {
        // Tags the inherited request queue's log output with this controller's name.
        requestQueue.setLogTag( "PlaylistQuery" );

    }

    @Override
    protected com.bridato.syncdrive.android.model.query.AbstractQueryController<DescriptionItem>.AsyncQueryTask<Object, Void, DescriptionContainer<DescriptionItem>> createQueryTask(
            final RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> request )
    {
        // Each queued request gets its own task, which reads the callback from that request.
        return new PlaylistLoadTask( logger, request );
    }

    /**
     * Collects every item by requesting pages of 20 until a page comes back empty or short. With
     * 45 items, pages 1 and 2 give 20 each and page 3 gives 5, so the loop stops with 45. With
     * exactly 40, page 3 is empty or fails with code 400, which also ends the loop. The query dto
     * is changed on every call to fetchPage, so the caller's dto keeps the last page's window.
     */
    public List<DescriptionItem> fetchAll( ListQueryDto query ) throws ModelException
    {
        List<DescriptionItem> all = new ArrayList<>();
        String code;
        for( int page = 1; ; ++page )
        {
            DescriptionContainer<DescriptionItem> preResult = null;
            try
            {
                preResult = fetchPage( query, 20, page );
            }
            catch( ModelException e )
            {
                // Every ModelException is logged, including a 400 that is then treated as the
                // normal end of the results.
                logger.e( "SummaryQueryController", "Model Exception while fetching playlists from server", e, new Object[0] );
                code = e.getCode();
                boolean rethrow = false;
                // Only a 400 on page 2 or later counts as the end of the list. A 400 on page 1 is
                // rethrown, as is any other error code on any page.
                if( page > 1
                    && String.valueOf( 400 ).equals( code ) )
                {

                    logger.d( "SummaryQueryController", "Received 400 while paging through results. This is interpreted as the end of the result set." );
                }
                else
                {
                    rethrow = true;
                }
                if( rethrow )
                {
                    throw e;
                }
            }
            // preResult is null only after a tolerated 400, because every other exception leaves
            // the method.
            if( preResult == null || preResult.getResultList().isEmpty() )
            {
                break;
            }
            all.addAll( preResult.getResultList() );
            int resultSize = preResult.getResultList().size();
            // A page shorter than the requested 20 must be the last one, so this saves a request
            // that would return nothing.
            if( 20 > resultSize )
            {
                break;
            }
        }
        return all;
    }

    /**
     * Runs one synchronous page query and trims the returned list to the window asked for. Both
     * flags on the result are set to true, so each page is presented as a complete result on its
     * own.
     */
    private DescriptionContainer<DescriptionItem> fetchPage( ListQueryDto dto, int pageSize, int pageNo ) throws ModelException
    {
        // The page size and the start and end items are written into the caller's dto, which
        // queryDescriptions and getPageOffset then read.
        dto.setPageSize( pageSize );
        // Worked numbers for pageSize 20: page 1 gives start 1 and end 20, page 2 gives start 21
        // and end 40, page 3 gives start 41 and end 60.
        dto.setStartItem( (pageSize * (pageNo - 1)) + 1 );
        dto.setEndItem( pageSize * pageNo );
        DescriptionContainer<DescriptionItem> container = new DescriptionContainer<>();
        List<DescriptionItem> list = CommonHelpers.newSynchronizedList();
        // resourceProvider is inherited, and it turns the dto into the parameters that both
        // playlist backends take.
        PlaylistDefinitionParameters params = resourceProvider.toParameters( dto );

        DescriptionContainer<DescriptionItem> middleContainer = queryDescriptions( params, dto );
        middleContainer.setStartItem( dto.getStartItem() );
        middleContainer.setEndItem( dto.getEndItem() );
        list.addAll( middleContainer.getResultList() );
        container.setTotalCount( middleContainer.getTotalCount() );

        // Converts the 1-based item window into 0-based indexes within the fetched list by
        // subtracting the offset that getPageOffset gives for the start item. For example, if that
        // offset is 20 for start 21 and end 40, then start is 0 and end is 20.
        int start = dto.getStartItem() - getPageOffset( dto.getStartItem(), dto ) - 1;
        int end = dto.getEndItem() - getPageOffset( dto.getStartItem(), dto );
        // end is clamped to the list size so that a short final page does not overrun subList.
        end = end < list.size() ? end : list.size();
        container.setResultList(
                list.subList( Math.min( start, end ), end ) );
        container.setStartItem( dto.getStartItem() );
        container.setEndItem( dto.getEndItem() );
        container.setFinalContainer( true );
        container.setFirstContainer( true );

        // The server's total count is replaced with 0, so callers see an empty result and not a
        // count they cannot page into.
        if( end <= start )//means that watched pages don't contain any items
        {
            container.setTotalCount( 0 );
        }

        return container;
    }

    /**
     * Content-of-a-playlist types listed in remoteFlag are served through playlistDefinitionRepository as
     * ContentRequests. All other types go through playlistApi as QueryOptions. The container
     * always has a non-null result list.
     */
    private DescriptionContainer<DescriptionItem> queryDescriptions( PlaylistDefinitionParameters params,
                                                                     ListQueryDto dto ) throws ModelException
    {
        // The result list starts empty and is always set on the container, so callers get an empty
        // list instead of null when nothing is found.
        DescriptionContainer<DescriptionItem> container = new DescriptionContainer<>();
        List<DescriptionItem> result = new ArrayList<DescriptionItem>();

        // Eight type strings count as remote. They are the song, movie, picture and gallery
        // content types, including their SELECTED and PICTURE_ITEM_FROM_PLAYLIST variants.
        boolean remoteFlag = "SONG_WITH_SPECIFIC_PLAYLIST".equals( dto.getTypeOfItem() ) || "MOVIES_WITH_SPECIFIC_COLLECTION"
                .equals( dto.getTypeOfItem() ) || "PICTURES_WITH_SPECIFIC_ALBUM".equals( dto.getTypeOfItem() )
                                 || "GALLERY_WITH_SPECIFIC_ALBUM".equals( dto.getTypeOfItem() )
                                 || "PICTURE_ITEM_FROM_PLAYLIST".equals( dto.getTypeOfItem() )
                                 || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals( dto.getTypeOfItem() )
                                 || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals( dto.getTypeOfItem() )
                                 || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals( dto.getTypeOfItem() );
        if( remoteFlag )
        {
            int start = dto.getStartItem();
            int pageSize = itemsPerPageCalculator.resolvePageSize( dto );
            // Rounds the 1-based start item up to a 1-based page number. With page size 20, start
            // 1 gives page 1, start 20 gives page 1 and start 21 gives 2 (21 / 20 = 1, remainder
            // 1, so 1 + 1). A page size of 0 falls back to page 1 and avoids division by zero.
            int page = pageSize != 0 ? ( start % pageSize == 0 ? start / pageSize : ( start / pageSize ) + 1 ) : 1;
            // For the repository call, the start parameter holds that page number and not an item
            // index.
            params.setStart( page );
            params.setType( dto.getTypeOfItem() );
            // Only the movie-collection, picture-album and gallery-album types pass the dto's
            // sorting on to the repository.
            if( "MOVIES_WITH_SPECIFIC_COLLECTION".equals( dto.getTypeOfItem()  )
                || "PICTURES_WITH_SPECIFIC_ALBUM".equals( dto.getTypeOfItem() )
                || "GALLERY_WITH_SPECIFIC_ALBUM".equals( dto.getTypeOfItem() ) )
            {
                params.setSort( dto.getSorting() );
            }
            ContentRequestList list = playlistDefinitionRepository.getPlaylistElements( params, false );
            // A null response gives total 0 and an empty list. A response with count 0 takes the
            // else branch and also ends with total 0, because result is still empty there.
            if( list != null )
            {
                if( list.getCount() > 0 )
                {
                    List<ContentRequest> requests = list.getRequests();
                    final List<DescriptionItem> items = new ArrayList<DescriptionItem>();
                    // Content numbers are 0-based positions in the whole list. Start item 21
                    // numbers the first returned item 20, then 21, and so on for each item
                    // created.
                    int contentPosition = dto.getStartItem() - 1;
                    if( "SONG_WITH_SPECIFIC_PLAYLIST".equals( dto.getTypeOfItem() )
                        || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals( dto.getTypeOfItem() ) )
                    {
                        for( ContentRequest request : requests )
                        {
                            SongDescriptionItem item = itemFactory.createSongItemFromRequest( request );
                            applyItemInfo( item, contentPosition++, dto );
                            items.add( item );
                        }
                    }
                    else if( "MOVIES_WITH_SPECIFIC_COLLECTION".equals( dto.getTypeOfItem() )
                             || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals( dto.getTypeOfItem() ) )
                    {
                        for( ContentRequest request : requests )
                        {
                            DescriptionItem item = itemFactory.createMovieItemFromRequest( request );
                            applyItemInfo( item, contentPosition++, dto );
                            items.add( item );
                        }
                    }
                    else if( "PICTURES_WITH_SPECIFIC_ALBUM".equals( dto.getTypeOfItem() )
                             || "PICTURE_ITEM_FROM_PLAYLIST".equals( dto.getTypeOfItem() )
                             || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals( dto.getTypeOfItem() ))
                    {
                        for( ContentRequest request : requests )
                        {
                            DescriptionItem item = itemFactory.createPictureItemFromRequest( request );
                            applyItemInfo( item, contentPosition++, dto );
                            items.add( item );
                        }
                    }
                    else if( "GALLERY_WITH_SPECIFIC_ALBUM".equals( dto.getTypeOfItem() ) )
                    {
                        // the first landscape picture goes to the front as the active item
                        List<ContentRequest> orderedRequests = new ArrayList<>();
                        // A request counts as a picture when its device id is empty or starts with
                        // "image/". The same test later picks the picture or movie factory method.
                        for( int i = 0; i < requests.size(); i++ )
                        {
                            String deviceID = requests.get( i ).getDeviceId();
                            if( TextUtils.isEmpty( deviceID ) || deviceID.startsWith( "image/" ) )
                            {
                                Map<String, String> headers = requests.get( i ).getHeaders();
                                // Width and Height are read as header strings and parsed with
                                // Integer.parseInt, which throws NumberFormatException on a
                                // non-numeric value. Width greater than Height picks the first
                                // landscape picture.
                                if( headers.get( "Width" ) != null && headers.get( "Height" ) != null && Integer
                                        .parseInt( headers.get( "Width" ) ) > Integer
                                        .parseInt( headers.get( "Height" ) ) )
                                {
                                    requests.get( i ).setActive( true );
                                    orderedRequests.add( 0, requests.get( i ) );
                                    // Removing inside the index loop is followed at once by break,
                                    // so no element is skipped. This changes the list that
                                    // getRequests returned.
                                    requests.remove( i );
                                    break;
                                }
                            }
                        }
                        if( orderedRequests.isEmpty() )
                        {
                            // no landscape picture: use the first square picture
                            orderedRequests = new ArrayList<>();
                            for( int i = 0; i < requests.size(); i++ )
                            {
                                String deviceID = requests.get( i ).getDeviceId();
                                if( TextUtils.isEmpty( deviceID ) || deviceID.startsWith( "image/" ) )
                                {
                                    Map<String, String> headers = requests.get( i ).getHeaders();
                                    // Equal width and height here picks the first square picture.
                                    if( headers.get( "Width" ) != null && headers.get( "Height" ) != null && Integer
                                            .parseInt( headers.get( "Width" ) ) == Integer
                                            .parseInt( headers.get( "Height" ) ) )
                                    {
                                        requests.get( i ).setActive( true );
                                        orderedRequests.add( 0, requests.get( i ) );
                                        requests.remove( i );
                                        break;
                                    }
                                }
                            }
                            if( orderedRequests.isEmpty() )
                            {
                                // no square picture either: use the first picture of any shape
                                List<ContentRequest> firstPicture = new ArrayList<>();
                                for( int i = 0; i < requests.size(); i++ )
                                {
                                    String deviceID = requests.get( i ).getDeviceId();
                                    if( TextUtils.isEmpty( deviceID ) || deviceID.startsWith( "image/" ) )
                                    {
                                        // The first picture of any size is taken, even when its
                                        // headers have no dimensions.
                                        requests.get( i ).setActive( true );
                                        firstPicture.add( 0, requests.get( i ) );
                                        requests.remove( i );
                                        break;
                                    }
                                }
                                // If no request passes the picture test, nothing is moved and the
                                // first request, whatever its kind, is flagged as the fallback
                                // cover.
                                if( firstPicture.isEmpty() )
                                {
                                    requests.get( 0 ).setFallbackCover( true );
                                }
                                else
                                {
                                    firstPicture.addAll( requests );
                                    requests = firstPicture;
                                }
                                // orderedRequests becomes either the unchanged list with a
                                // fallback cover or the list led by the first picture.
                                orderedRequests = requests;
                            }
                            else
                            {
                                orderedRequests.addAll( requests );
                            }
                        }
                        else
                        {
                            orderedRequests.addAll( requests );
                        }
                        requests = orderedRequests;
                        // Each request in the final order becomes a picture item when it passes
                        // the picture test and a movie item otherwise. All get consecutive content
                        // numbers.
                        for( ContentRequest request : requests )
                        {
                            String deviceID = request.getDeviceId();
                            if( TextUtils.isEmpty( deviceID ) || deviceID.startsWith( "image/" ) )
                            {
                                DescriptionItem item = itemFactory.createPictureItemFromRequest( request );
                                applyItemInfo( item, contentPosition++, dto );
                                items.add( item );
                            }
                            else
                            {
                                DescriptionItem item = itemFactory.createMovieItemFromRequest( request );
                                applyItemInfo( item, contentPosition++, dto );
                                items.add( item );
                            }
                        }
                    }
                    result.addAll( items );
                    // The total is the server's count for the whole playlist, not the size of this
                    // page.
                    container.setTotalCount( list.getCount() );
                }
                else
                {
                    container.setTotalCount( result.size() );
                }
            }
            else
            {
                container.setTotalCount( 0 );
            }
        }
        else
        {
            // Non-remote types go through the service, which returns QueryOptions entries that are
            // converted one per item.
            ItemListRequest listRequest = playlistApi.fetchPlaylistElements( params );
            if( listRequest != null )
            {
                List<QueryOptions> items = listRequest.getItems();
                List<DescriptionItem> pageItems = new ArrayList<>();

                if( "PLAYLISTS".equals( dto.getTypeOfItem() ) )
                {
                    for( QueryOptions item : items )
                    {
                        pageItems.add( itemFactory.createPlaylistItem( item ) );
                    }
                }
                else if( "COLLECTIONS".equals( dto.getTypeOfItem() ) )
                {
                    for( QueryOptions item : items )
                    {
                        pageItems.add( (VideoCollectionsDescriptionItem) itemFactory.createVideoCollectionItem( item ) );
                    }
                }
                else if( "PICTURE_ALBUMS".equals( dto.getTypeOfItem() ) )
                {
                    for( QueryOptions item : items )
                    {
                        pageItems.add( (PictureAlbumsDescriptionItem) itemFactory.createPictureAlbumsItem( item ) );
                    }
                }
                else if( "GALLERY_ALBUMS".equals( dto.getTypeOfItem() ) )
                {
                    for( QueryOptions item : items )
                    {
                        pageItems.add( (GalleryAlbumsDescriptionItem) itemFactory.createGalleryAlbumsItem( item ) );
                    }
                }
                else if( "SONG_WITH_SPECIFIC_PLAYLIST".equals( dto.getTypeOfItem() ) || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED"
                        .equals( dto.getTypeOfItem() ) )
                {
                    for( String fileName : items.get( 0 ).getFields() )
                    {
                        Path filePath = new Path( fileName );
                        String repoId = "";
                        String fileTitle = "";

                        int indexRepoId = fileName.indexOf( ":/" );

                        if( indexRepoId > 0 )
                        {
                            repoId = fileName.substring( 0, indexRepoId );
                            fileTitle = fileName.substring( indexRepoId + 2 );
                        }

                        SongDescriptionItem song = new SongDescriptionItem();
                        song.setIdPathFile( filePath.getPath() );
                        song.setAuthor( "" );
                        song.setRepoName( repoId );
                        song.setTitle( fileTitle );
                        pageItems.add( song );
                    }
                }
                else if( "MOVIES_WITH_SPECIFIC_COLLECTION".equals( dto.getTypeOfItem() ) || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED"
                        .equals( dto.getTypeOfItem() ) )
                {
                    for( String fileName : items.get( 0 ).getFields() )
                    {
                        Path filePath = new Path( fileName );
                        String repoId = "";
                        String fileTitle = "";

                        int indexRepoId = fileName.indexOf( ":/" );

                        if( indexRepoId > 0 )
                        {
                            repoId = fileName.substring( 0, indexRepoId );
                            fileTitle = fileName.substring( indexRepoId + 2 );
                        }

                        MovieDescriptionItem movie = new MovieDescriptionItem();
                        movie.setIdPathFile( filePath.getPath() );
                        movie.setAuthor( "" );
                        movie.setRepoName( repoId );
                        movie.setTitle( fileTitle );
                        pageItems.add( movie );
                    }
                }
                else if( "PICTURES_WITH_SPECIFIC_ALBUM".equals( dto.getTypeOfItem() )
                        || "PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals( dto.getTypeOfItem() ) )
                {
                    for( String fileName : items.get( 0 ).getFields() )
                    {
                        Path filePath = new Path( fileName );
                        String repoId = "";
                        String fileTitle = "";

                        int indexRepoId = fileName.indexOf( ":/" );

                        if( indexRepoId > 0 )
                        {
                            repoId = fileName.substring( 0, indexRepoId );
                            fileTitle = fileName.substring( indexRepoId + 2 );
                        }

                        PictureDescriptionItem pic = new PictureDescriptionItem();
                        pic.setIdPathFile( filePath.getPath() );
                        pic.setAuthor( "" );
                        pic.setRepoName( repoId );
                        pic.setTitle( fileTitle );
                        pageItems.add( pic );
                    }
                }
                else if( "GALLERY_WITH_SPECIFIC_ALBUM".equals( dto.getTypeOfItem() ) )
                {
                    for( String fileName : items.get( 0 ).getFields() )
                    {
                        Path filePath = new Path( fileName );
                        String repoId = "";
                        String fileTitle = "";

                        String mimeType = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension( MimeTypeMap.getFileExtensionFromUrl( filePath.getPath() ) );

                        boolean isImageType = TextUtils.isEmpty( mimeType ) || mimeType.startsWith( "image/" );

                        int indexRepoId = fileName.indexOf( ":/" );

                        if( indexRepoId > 0 )
                        {
                            repoId = fileName.substring( 0, indexRepoId );
                            fileTitle = fileName.substring( indexRepoId + 2 );
                        }
                        MediaDescriptionItem media;

                        if( isImageType )
                        {
                            media = new PictureDescriptionItem();
                        }
                        else
                        {
                            media = new MovieDescriptionItem();
                        }

                        media.setIdPathFile( filePath.getPath() );
                        media.setAuthor( "" );
                        media.setRepoName( repoId );
                        media.setTitle( fileTitle );
                        pageItems.add( media );
                    }
                }
                result.addAll( pageItems );
                // The server's count is used when it is positive. Otherwise the number of items
                // built for this page stands in as the total.
                if( listRequest.getCount() > 0 )
                {
                    container.setTotalCount( listRequest.getCount() );
                }
                else
                {
                    container.setTotalCount( result.size() );
                }
            }
        }
        container.setResultList( result );
        // The logged start is the value sent to the backend, which is a page number for remote
        // types.
        logger.d( "SummaryQueryController", "[getPlaylistDescriptionsItems] start = %d, totalcount = %d, size = %d",
                             params.getStart(), container.getTotalCount(),
                             container.getResultList() != null ? container.getResultList().size() : 0 );

        return container;
    }

    /**
     * Stamps an item with its 0-based position in the whole list and with the dto's sorting, so
     * that both travel with the item to the UI.
     */
    private DescriptionItem applyItemInfo( DescriptionItem item, int contentNumber, ListQueryDto dto )
    {
        item.setContentNumber( contentNumber );
        item.setSortInfo( dto.getSorting() );
        return item;
    }

    /**
     * Enqueues an asynchronous load when the app is online. The result reaches the callback
     * through PlaylistLoadTask, and this method itself always returns null. When offline, nothing
     * is queued and the callback is not called from here.
     */
    DescriptionContainer<DescriptionItem> queryAsync( ListQueryDto dto, final ListResultCallback<DescriptionContainer<DescriptionItem>> callback )
    {
        final PlaylistDefinitionParameters params = resourceProvider.toParameters( dto );
        if( offlineModeManager.isAppInOnlineMode() )
        {

            // A maxAllowedConcurrentQueries of -1 becomes 4, and any other value is passed as is.
            // Requests are prioritised by timestamp, and the dto controls whether a request may be
            // cancelled.
            requestQueue.addRequest( new RequestsQueue.ModelRequest<>( callback, dto,
                                                                       -1
                                                                       == dto
                                                                               .getMaxAllowedConcurrentQueries()
                                                                                       ? 4 : dto
                                                                               .getMaxAllowedConcurrentQueries(),
                                                                       dto.getAllowedCancelQuery(),
                                                                       RequestsQueue.RequestPriorityType.TIMESTAMP ) );
        }
        else
        {
            logger.d( "SummaryQueryController", "not online mode, ignore server query" );
        }

        if( 1 == dto.getStartItem() )
        {
            DescriptionContainer<DescriptionItem> container = new DescriptionContainer<>();
            List<DescriptionItem> list = Collections.synchronizedList( new ArrayList<DescriptionItem>() );
            container.setResultList( list );
            params.setCallback( callback );
        }
        return null;
    }

    /**
     * Runs one queued ModelRequest. doInBackground fills the container on the worker side, and
     * onPostExecute passes either that container or the stored exception to the callback.
     */
    private class PlaylistLoadTask
            extends AsyncQueryTask<Object, Void, DescriptionContainer<DescriptionItem>>
    {

        /**
         * Set only when queryDescriptions throws. onPostExecute reads it once it receives a null
         * container.
         */
        ModelException exception;

        /**
         * Holds the untrimmed container from queryDescriptions, of which only the total count is
         * used.
         */
        DescriptionContainer<DescriptionItem> result;

        ListResultCallback<DescriptionContainer<DescriptionItem>> callback;

        PlaylistLoadTask(
                Logger logger, RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> dto )
        {
            super( logger, looperUtils );
            this.modelRequest = dto;
            // The request's callback is cast to the list callback type that onPostExecute calls.
            this.callback = (ListResultCallback) dto.getCallback();
        }

        @Override
        RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, ListQueryDto> getModelRequest()
        {
            return modelRequest;
        }

        /**
         * params[0] must be the ListQueryDto of the request. It is converted to backend parameters
         * the same way as in fetchPage.
         */
        @Override
        protected DescriptionContainer<DescriptionItem> doInBackground( final Object... params )
        {
            DescriptionContainer<DescriptionItem> container = new DescriptionContainer<>();
            List<DescriptionItem> list = CommonHelpers.newSynchronizedList();
            ListQueryDto dto = (ListQueryDto) params[0];
            PlaylistDefinitionParameters pdParams = resourceProvider.toParameters( dto );

            try
            {
                DescriptionContainer<DescriptionItem> middleContainer = result = queryDescriptions( pdParams, dto );
                middleContainer.setStartItem( dto.getStartItem() );
                middleContainer.setEndItem( dto.getEndItem() );
                list.addAll( middleContainer.getResultList() );
                container.setTotalCount( result.getTotalCount() );
            }
            catch( ModelException e )
            {
                mLog.w( "SummaryQueryController", "ModelException: %s", e, new Object[0] );
                exception = e;
                // Returning null is the failure signal that onPostExecute checks for.
                return null;
            }
            // Same window conversion as in fetchPage, here with startOnPage also clamped to 0, so
            // an offset larger than the start cannot produce a negative subList index.
            int startOnPage = dto.getStartItem() - getPageOffset( dto.getStartItem(), dto ) - 1;
            int endOnPage = dto.getEndItem() - getPageOffset( dto.getStartItem(), dto );
            endOnPage = endOnPage < list.size() ? endOnPage : list.size();
            startOnPage = startOnPage >= 0 ? startOnPage : 0;
            container.setResultList(
                    list.subList( Math.min( startOnPage, endOnPage ), endOnPage ) );
            container.setStartItem( dto.getStartItem() );
            container.setEndItem( dto.getEndItem() );
            container.setFinalContainer( true );
            // Async pages are marked final but not first, while fetchPage marks its pages as both.
            container.setFirstContainer( false );

            if( endOnPage <= startOnPage )//means that watched pages don't contain any items 
            {
                container.setTotalCount( 0 );
            }

            // The container's uid is the dto's hashCode, so it matches across containers built
            // from equal dtos.
            container.setUid( dto.hashCode() );

            return container;
        }

        @Override
        protected void onPostExecute( DescriptionContainer<DescriptionItem> container )
        {
            try
            {
                if( container == null )
                {
                    // On failure the callback is told only if it is not cancelled. A non-null
                    // container is delivered to onSuccess whether or not the callback was
                    // cancelled.
                    if( !callback.isCancelled() )
                    {
                        callback.onFailure( exception );
                    }
                    else
                    {
                        mLog.d( "SummaryQueryController", "Drop the callback silently." );
                    }
                }
                else
                {
                    callback.onSuccess( container );
                }
            }
            finally
            {
                // Because finishRequest sits in finally, it runs even when onSuccess or onFailure
                // throws.
                finishRequest();
            }
        }

    }
}
