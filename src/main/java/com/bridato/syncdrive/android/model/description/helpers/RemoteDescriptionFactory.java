/*
 * Builds the description items and detail holders shown for remote content. Their inputs are
 * repository file nodes, content requests, share resources, and playlist, summary and album data
 * from query options. Node-based items go through populateFromFileNode and then
 * populateMediaFields, with createItemForNode choosing song, picture, movie, document or
 * not-supported by MIME type. Request-based items go through populateFromRequest and then
 * populatePermissions. URL and URI builders get either the caller's vault path or the current
 * access token. Thumbnail dimensions are cached in two fields, read at construction and refreshed
 * by onConfigChanged, since the factory registers itself as a config listener.
 */
package com.bridato.syncdrive.android.model.description.helpers;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.cs.dto.PlaylistMatcher;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.FolderNode;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ContentRequest;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.QueryOptions;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.DvApiService;
import com.bridato.syncdrive.android.model.gui.description.dto.ContentPermission;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DownloadUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.IdUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SharePlaylistDownloadUrlBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.ShareResourceDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongGroupsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.VideoCollectionsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.AuditDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DateCountDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DateDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DateRangeDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DescriptionDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.MetadataDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.ModifiedDateDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.gui.description.local.MediaUriHelper;
import com.bridato.syncdrive.android.model.salt.AudioLinkItem;
import com.bridato.syncdrive.android.model.salt.ImageLinkItem;
import com.bridato.syncdrive.android.model.salt.VideoLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedAudioLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedImageLinkItem;
import com.bridato.syncdrive.android.model.salt.share.SharedVideoLinkItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.sync.vault.VaultCache;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailManager;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Link;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvapi.repo.SummaryResult;
import com.minonia.salt.LinkBuilder;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.SneakyThrows;

/**
 * The only fields changed after construction are the two thumbnail dimensions, which
 * onConfigChanged rewrites. Each creation method builds a new item and fills it from its input and
 * the injected services.
 */
public class RemoteDescriptionFactory implements ApiConfigManager.ConfigChangeListener {

    /**
     * Tags every message with the class name. Records debug traces of type choices and share
     * links, and warnings when picture dimensions cannot be parsed.
     */
    private final Logger mLog;

    /**
     * Stores the collaborators and registers this instance with the config manager so that later
     * configuration changes refresh the thumbnail size. The config field is assigned before
     * registration, and onConfigChanged reads it.
     */
    public RemoteDescriptionFactory(GroupDescriptionItemManager repo, ApiConfigManager config,
                                    Logger logger,
                                    ConverterUtil encoder,
                                    MediaUriHelper formatter, AtpAuthService authService,
                                    MimeTypeHelper mimeHelper, VaultCache vaultCache,
                                    DvApiService apiService, LinkBuilder linkBuilder) {

        groupRepository = repo;
        apiConfigManager = config;
        config.registerConfigChangeListener(this);
        mLog = logger;
        uriEncoder = encoder;
        mediaUriHelper = formatter;
        atpAuthService = authService;
        mimeTypeChecker = mimeHelper;
        this.vaultCache = vaultCache;
        fileNodeLookup = apiService;
        this.linkBuilder = linkBuilder;

        // Sets the initial thumbnail size used by every link item. Without it the fields would
        // stay 0 until the first config change.
        thumbWidth = apiConfigManager.getCloudThumbnailWidth();
        thumbHeight = apiConfigManager.getCloudThumbnailHeight();
    }

    /**
     * Encodes the share URI when populateFromRequest builds a share download URL.
     */
    private final ConverterUtil uriEncoder;

    /**
     * Lets any checked exception thrown below, including one from the favourite lookup, escape
     * without a throws clause.
     */
    @SneakyThrows
    private void populateFromRequest(DescriptionItem item, ContentRequest request) {
        if (request.isShare()) {
            // An empty id path falls back to the request URI after the uri= key, so URI /a/b gives
            // uri=/a/b.
            item.setIdPathFile(TextUtils.isEmpty(request.getIdPathFile()) ? new StringBuilder("uri=").append(request.getUri()).toString() : request.getIdPathFile());
        } else {
            item.setIdUrlBuilder(new IdUrlBuilder(apiConfigManager.getIdUrlProtocol(), apiConfigManager.getIdUrlHost(),
                    apiConfigManager.getIdUrlPort(), apiConfigManager.getIdUrlContext(),
                    atpAuthService.getAccessToken(), request.getRepoName(), request.getParentPath(),
                    request.getFileName()));
        }
        if (request.isShare()) {
            item.setUri(request.getUri());
        } else {
            // Addresses non-share request items as an entry of their group, keyed by group UID and
            // file name.
            item.setUriBuilder(new UriBuilder(request.getGroupUid(), request.getFileName(),
                    UriBuilder.UriType.PLAYLIST_ITEM));
        }

        // Takes the content type from the request's MIME type and size. The identity fields that
        // follow are copied from the request as they are.
        item.setContentType(new ContentType(request.getMimeType(), request.getSize()));
        item.setExtension(request.getExtension());
        item.setSize(request.getSize());
        item.setContentToken(request.getContentToken());
        item.setRepoName(request.getRepoName());
        item.setFileName(request.getFileName());
        item.setCiComplete(request.getCiComplete());
        item.setGroupUID(request.getGroupUid());
        item.setParentFolderPath(request.getParentPath());
        item.setShareUid(request.getShareUid());
        item.setShareMediaServer(request.getShareMediaServer());
        item.setServer(request.getServer());
        item.setDvServer(request.getDvServer());
        item.setChecksum(request.getChecksum());
        item.setRepoName(request.getRepoName());
        DownloadUrlBuilder root;
        if (request.isShare()) {
            // Embeds the encoded URI in the share download URL. Any slash left after encoding
            // becomes %2F, so the whole URI stays a single component.
            root = new SharePlaylistDownloadUrlBuilder(request.getServer(), uriEncoder.encodeUrlComponent(request.getUri()).replaceAll("/", "%2F"));
        } else {
            // Addresses non-share downloads by access token, repository, parent path and file
            // name.
            root = new DownloadUrlBuilder(atpAuthService.getAccessToken(), request.getRepoName(),
                    request.getParentPath(), request.getFileName());
        }
        item.setDownloadUrlBuilder(root);
        // Check if the file is in favorites
        RepositoryLocation repoInfo = new RepositoryLocation();
        repoInfo.setRepository(request.getRepoName());
        FileDetailQueryParameters query = new FileDetailQueryParameters();
        String folderPath = request.getParentPath();

        // Without a parent path the lookup is skipped and the favourite flag keeps its default.
        if (folderPath != null) {
            // Joins parent path and name with exactly one slash: /Music and a.mp3 give
            // /Music/a.mp3, and /Music/ gives the same result.
            String currentFolderPath = folderPath.endsWith("/") ? folderPath
                    : folderPath + "/";
            String path = new StringBuilder(currentFolderPath)
                    .append(request.getFileName())
                    .toString();
            query.getListOfBranches().add(new Path(path));
            // A null node leaves the favourite flag untouched.
            FileNode fileNode = fileNodeLookup.getFileNode(repoInfo, query);

            if (fileNode != null) {
                item.setFavorite(fileNode.isFavorite());
            }
        }
    }

    /**
     * Copies identity, addressing, dates and links from a repository node into an item. A null
     * entry or node makes it a no-op. Non-share nodes get builders driven by vaultPath, or by the
     * access token when vaultPath is null. Share nodes take id, URI and download URL from their
     * own data and links. When force is false and the item is a picture, width and height come
     * from the content link.
     */
    private void populateFromFileNode(DescriptionItem entry, FileNode fileNode, boolean force, String vaultPath) {
        if ((entry == null) || (fileNode == null)) {
            return;
        }

        // Addresses non-share nodes through an id URL built from the configured host parts, access
        // token, repository, parent path and name. Share nodes reuse their node id.
        if (!fileNode.isShare()) {
            String repoName = fileNode.getRepository();
            String parentPath = fileNode.getParentPath().getPath();
            String fileName = fileNode.getName();
            IdUrlBuilder idUrlBuilder = new IdUrlBuilder(apiConfigManager.getIdUrlProtocol(), apiConfigManager.getIdUrlHost(), apiConfigManager.getIdUrlPort(), apiConfigManager.getIdUrlContext(), atpAuthService.getAccessToken(), repoName, parentPath, fileName);
            entry.setIdUrlBuilder(idUrlBuilder);
        } else {
            entry.setIdPathFile(fileNode.getId());
        }

        if (!fileNode.isShare()) {
            // A given vaultPath takes precedence over the access token. The URI type is FOLDER for
            // FolderNode instances and FILE for everything else.
            String vp = vaultPath != null ? vaultPath : atpAuthService.getAccessToken();
            UriBuilder uriBuilder = new UriBuilder(vp, fileNode.getRepository(),
                    fileNode.getParentPath().getPath(), fileNode.getName(),
                    (fileNode instanceof FolderNode) ? UriBuilder.UriType.FOLDER : UriBuilder.UriType.FILE);
            entry.setUriBuilder(uriBuilder);
        } else {
            entry.setUri(fileNode.getUri());
        }

        // Leaves the MIME type null here. populateMediaFields fills it in later, so that call has
        // to come after this one.
        entry.setContentType(new ContentType((String) null, fileNode.getSize()));
        entry.setExtension(fileNode.getExtension());
        entry.setContentToken(fileNode.getContentToken());
        entry.setFileName(fileNode.getName());
        entry.setSize(fileNode.getSize());
        entry.setChecksum(fileNode.getChecksum());
        // Capture date wins over last-modified as the creation date. Callers that also run
        // populateMediaFields end up with last-modified, because that method overwrites it.
        entry.setCreationDate(fileNode.getCaptureDate() == null
                ? fileNode.getLastModified() : fileNode.getCaptureDate());

        entry.setServer(fileNode.getServer());
        entry.setShareMediaServer(fileNode.getMediaServer());

        // Copies the story identifier and title only for nodes that carry a smart album
        // identifier.
        if (fileNode.getmSmartAlbumIdentifier() != null) {
            entry.setStoryIdentifier(fileNode.getmSmartAlbumIdentifier());
            entry.setTitle(fileNode.getTitle());
        }

        entry.setCaptureDate(fileNode.getCaptureDate());
        entry.setUploadDate(fileNode.getLastModified());

        if (fileNode.getParentPath() != null) {
            entry.setParentFolderPath(fileNode.getParentPath().getPath());
        }

        // Non-share downloads use vaultPath when given and the access token otherwise, the same
        // choice as for the URI.
        if (!fileNode.isShare()) {
            entry.setRepoName(fileNode.getRepository());
            String returnUrl = vaultPath == null ? atpAuthService.getAccessToken() : vaultPath;
            DownloadUrlBuilder downloadUrlBuilder = new DownloadUrlBuilder(returnUrl, fileNode.getRepository(),
                    fileNode.getParentPath().getPath(), fileNode.getName());
            entry.setDownloadUrlBuilder(downloadUrlBuilder);
        } else {
            // For share nodes, the first link's path is stored as the repository name.
            if (fileNode.getLinks() != null && !fileNode.getLinks().isEmpty()) {
                entry.setRepoName(fileNode.getLinks().get(0).getPath());
            }

            // Scans every link. A content.alternate link whose path contains alternateUid becomes
            // the transcoded path, and a content link supplies the download URL. If several links
            // match, the last one wins.
            for (Link link: fileNode.getLinks()) {

                if (link.getRel().equalsIgnoreCase("content.alternate")
                        && (link.getPath() != null) && link.getPath().contains("alternateUid")) {

                    entry.setTranscodedPath(link.getPath());
                } else if (link.getRel().equalsIgnoreCase("content")) {

                    entry.setDownloadUrl(link.getPath());

                    // Only non-forced picture items read dimensions here. If either side fails to
                    // parse, it is logged, and any value already on the item stays.
                    if (!force && entry instanceof PictureDescriptionItem) {
                        PictureDescriptionItem pictureDescriptionItem = (PictureDescriptionItem) entry;
                        String width = link.getWidth();
                        String height = link.getHeight();
                        boolean parsedWidth = parseWidth(pictureDescriptionItem, width);
                        boolean parsedHeight = parseHeight(pictureDescriptionItem, height);

                        if (!(parsedWidth && parsedHeight)) {

                            mLog.warn("RemoteDescriptionFactory", "can't set pictureDescriptionItem dimension");
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps a generic item into a detail holder, built from the node with force on and no vault
     * path. Every detail creator calls this first and then adds its own fields.
     */
    private void fillHolder(DescriptionDto holder, FileNode fileNode) {
        DescriptionItem item = new DescriptionItem();
        populateFromFileNode(item, fileNode, true, null);
        holder.setItem(item);
    }

    /**
     * Uses the request's file name only when no title is set, so a title from populatePermissions
     * is kept.
     */
    private void applyFileNameTitle(DescriptionItem item, ContentRequest request) {
        if ((item.getTitle() == null) || item.getTitle().isEmpty()) {
            item.setTitle(request.getFileName());
        }
    }

    /**
     * Node counterpart of the title fallback: a null or empty title becomes the node name.
     */
    private void applyNodeNameTitle(DescriptionItem item, FileNode fileNode) {
        if ((item.getTitle() == null) || item.getTitle().isEmpty()) {
            item.setTitle(fileNode.getName());
        }
    }

    /**
     * Parses a decimal height string into the item and returns true. Null or non-numeric input
     * returns false and sets nothing: 768 succeeds, 768px fails.
     */
    private boolean parseHeight(PictureDescriptionItem item, String height) {
        if (height != null) {
            try {
                item.setHeight(Integer.parseInt(height));
                return true;
            } catch (Exception e) {
                mLog.debug("RemoteDescriptionFactory", "invalid width field, height: %s", height);
            }
        }

        return false;
    }

    /**
     * Width counterpart of parseHeight with the same rules. Null or unparsable input returns false
     * and leaves the width unset.
     */
    private boolean parseWidth(PictureDescriptionItem pictureItem, String width) {
        if (width != null) {
            try {
                pictureItem.setWidth(Integer.parseInt(width));
                return true;
            } catch (Exception e) {
                mLog.debug("RemoteDescriptionFactory", "invalid width field, width: %s", width);
            }
        }

        return false;
    }

    /**
     * Sets author, title and a permission object built from the request's permission string and
     * detail. Request-based creators run it after populateFromRequest and before
     * applyFileNameTitle.
     */
    private void populatePermissions(DescriptionItem item, ContentRequest p) {
        item.setAuthor(p.getAuthor());
        item.setTitle(p.getTitle());

        ContentPermission cp = new ContentPermission();
        cp.setPermission(p.getContentPermissions());
        cp.setDetail(p.getContentPermissionsDetail());
        item.setContentPermission(cp);
    }

    /**
     * Adds media metadata to an item already filled by populateFromFileNode: artist, title,
     * permissions, MIME type, favourite flag and EXIF orientation. It also replaces the creation
     * date with last-modified. It dereferences the item's content type, so populateFromFileNode
     * must run first.
     */
    private void populateMediaFields(DescriptionItem entry, FileNode fileNode) {
        String mimeType = fileNode.getMimeType();
        if (mimeType == null) {

            // A missing MIME type becomes the literal placeholder Mime-Type instead of staying
            // null.
            mimeType = "Mime-Type";
        }

        entry.setAuthor(fileNode.getArtist());
        entry.setTitle(fileNode.getTitle());
        entry.setContentPermission(buildContentPermission(fileNode));
        entry.getContentType().setType(mimeType);
        entry.setCreationDate(fileNode.getLastModified());
        entry.setFavorite(fileNode.isFavorite());
        entry.setExifOrientation(fileNode.getOrientation());
    }

    /**
     * Returns the href of the first link whose rel is thumbnail. Returns null when the list is
     * null, empty or has no such link.
     */
    private String getThumbnailLinkHref(ShareResourceDescriptionItem item) {
        List<com.bridato.syncdrive.android.model.cs.dto.Link> links = item.getLinks();
        if (links != null && !links.isEmpty()) {
            for (com.bridato.syncdrive.android.model.cs.dto.Link link: links) {
                if ("thumbnail".equals(link.getRel())) {
                    return link.getHref();
                }
            }
        }
        return null;
    }

    /**
     * Builds a shared audio link item when isAudio is true and a shared image link item otherwise.
     * Both use the first thumbnail href and the content token. Both dimensions use the configured
     * share thumbnail size, not the cloud thumbnail fields.
     */
    private LinkItem buildSharedLinkItem(ShareResourceDescriptionItem item, boolean isAudio) {
        List<com.bridato.syncdrive.android.model.cs.dto.Link> links = item.getLinks();
        String thumbnailLinkHref = null;
        if (links != null && !links.isEmpty()) {
            for (com.bridato.syncdrive.android.model.cs.dto.Link link: links) {
                if ("thumbnail".equals(link.getRel())) {
                    thumbnailLinkHref = link.getHref();
                    break;
                }
            }
        }
        return isAudio ? new SharedAudioLinkItem(thumbnailLinkHref, item.getContentToken(), apiConfigManager.getShareThumbnailSize(), apiConfigManager.getShareThumbnailSize(), linkBuilder)
                : new SharedImageLinkItem(thumbnailLinkHref, item.getContentToken(), apiConfigManager.getShareThumbnailSize(), apiConfigManager.getShareThumbnailSize(), linkBuilder);
    }

    // Re-stores the group item if its key is already known to the manager
    private void refreshGroupItem(final GroupDescriptionItem item) {
        // A null key, or one the manager does not hold, changes nothing, so this never adds new
        // entries to the manager.
        GroupDescriptionItemManager mgr = groupRepository;
        String key = mgr.buildKey(item);
        if (key != null && mgr.contains(key)) {
            mgr.add(key, item);
        }
    }

    /**
     * Group item store consulted by refreshGroupItem after each collection item is created.
     */
    private final GroupDescriptionItemManager groupRepository;

    /**
     * Copies the node's permission string and detail into a new ContentPermission. Used for media
     * fields and for video and song details.
     */
    private ContentPermission buildContentPermission(FileNode fileNode) {
        ContentPermission permission = new ContentPermission();
        permission.setPermission(fileNode.getContentPermissions());
        permission.setDetail(fileNode.getContentPermissionsDetail());
        return permission;
    }

    /**
     * Builds a movie item from a node: base and media fields, then the local video thumbnail found
     * by checksum, the title rules and the thumbnail file name. Last comes a video link whose
     * link-found flag depends on file size.
     */
    private DescriptionItem createMovieItem(FileNode fileNode, boolean applyFileNameTitle, LocalFileDao thumbnailCache, LinkBuilder linkBuilder, String vaultPath) {
        DescriptionItem entry = new MovieDescriptionItem();
        populateFromFileNode(entry, fileNode, true, vaultPath);
        populateMediaFields(entry, fileNode);

        // Finds the cached local file for this checksum under the video prefix. The returned path
        // must be non-null; its path and URI replace the URI set from the node.
        Path findPath = thumbnailCache.findPath(ThumbnailCacheManagerImpl.ValueLoadRequest.prefixFor(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.VIDEO), fileNode.getChecksum());
        entry.setLocalFilePath(findPath.getPath());
        entry.setUri(findPath.getUri());

        applyNodeNameTitle(entry, fileNode);
        // When applyFileNameTitle is false, the title is forced to the node name, except for story
        // items, which keep the node's title.
        if (!applyFileNameTitle && entry.getStoryIdentifier() == null) {

            entry.setTitle(fileNode.getName());
        }

        if (fileNode.getCid() != null) {

            // The thumbnail file name is the content id plus .dat, so id 42 gives 42.dat.
            entry.setThumbNailFileName((fileNode.getCid() + ".dat"));
        }

        // The link counts as found only when the size divided by 1024 is below the configured
        // maximum. For example, 3,145,728 bytes gives 3072: found under a limit of 4096, not under
        // 3072.
        entry.setLinkFound(((entry.getSize() / 1024) < apiConfigManager.getMaxVideoLinkSizeKb()));
        // Share nodes get a shared video link on their media server. Other nodes use the content
        // token alone.
        VideoLinkItem linkItem = fileNode.isShare() ? new
                SharedVideoLinkItem(fileNode.getMediaServer(), fileNode.getContentToken(),
                thumbWidth, thumbHeight, linkBuilder)
                : new VideoLinkItem(fileNode.getContentToken(), thumbWidth,
                        thumbHeight, linkBuilder);
        entry.setLinkItem(linkItem);
        return entry;
    }

    /**
     * Builds a picture item from a node. Width and height are parsed from the node first, and
     * force is true only if both succeed. So populateFromFileNode reads the content link's
     * dimensions only when the node's are missing or unparsable.
     */
    private DescriptionItem createPictureItem(FileNode fileNode, boolean applyFileNameTitle, LocalFileDao thumbnailCache, LinkBuilder linkBuilder, String vaultPath) {
        PictureDescriptionItem entry = new PictureDescriptionItem();
        boolean processedWidth = parseWidth(entry, fileNode.getWidth());
        boolean processedHeight = parseHeight(entry, fileNode.getHeight());
        populateFromFileNode(entry, fileNode, processedWidth && processedHeight, vaultPath);
        populateMediaFields(entry, fileNode);

        // Same local thumbnail lookup as for movies, but under the image prefix.
        Path findPath = thumbnailCache.findPath(ThumbnailCacheManagerImpl.ValueLoadRequest.prefixFor(ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE), fileNode.getChecksum());
        entry.setLocalFilePath(findPath.getPath());
        entry.setUri(findPath.getUri());

        applyNodeNameTitle(entry, fileNode);
        // Unlike movies, a false applyFileNameTitle always replaces the title with the node name,
        // story item or not.
        if (!applyFileNameTitle) {

            entry.setTitle(fileNode.getName());
        }

        if (fileNode.getCid() != null) {

            entry.setThumbNailFileName((fileNode.getCid() + ".dat"));
        }

        // Pictures are always marked link-found, with no size limit.
        entry.setLinkFound(true);
        ImageLinkItem linkItem =
                fileNode.isShare() ? new
                        SharedImageLinkItem(fileNode.getMediaServer(), fileNode.getContentToken(),
                        thumbWidth, thumbHeight, linkBuilder)
                        : new ImageLinkItem(fileNode.getContentToken(),
                thumbWidth, thumbHeight, linkBuilder);
        entry.setLinkItem(linkItem);
        // Maps the EXIF orientation code to a degree string: 3 gives 180, 6 gives 90, 8 gives 270,
        // and any other code gives 0.
        switch (entry.getExifOrientation()) {
            case 3:
                entry.setOrientation("180");
                break;
            case 6:
                entry.setOrientation("90");
                break;
            case 8:
                entry.setOrientation("270");
                break;
            default:
                entry.setOrientation("0");
        }
        // Records the node's screenshot state under the attribute name taken from config.
        entry.setSystemAttributes(apiConfigManager.getScreenshotAttributeName(), fileNode.getScreenshotState());
        return entry;
    }

    /**
     * Builds a song item with force true, media fields, duration, album, track and an audio link.
     * A song without a title shows - as its title and the file name as its author.
     */
    private SongDescriptionItem createSongItem(FileNode fileNode, boolean applyFileNameTitle, LinkBuilder linkBuilder, String vaultPath) {
        SongDescriptionItem entry = new SongDescriptionItem();
        boolean force = true;
        populateFromFileNode(entry, fileNode, force, vaultPath);
        populateMediaFields(entry, fileNode);

        if ((entry.getTitle() == null) || entry.getTitle().isEmpty()) {

            entry.setTitle("-");
            entry.setAuthor(fileNode.getName());
        }

        entry.setLenghtTime(fileNode.getDuration());
        entry.setCollectionName(fileNode.getAlbum());
        entry.setTrack(fileNode.getTrack());
        // A false applyFileNameTitle replaces the title, including the - placeholder, with the
        // node name. The author keeps the file name set above.
        if (!applyFileNameTitle) {

            entry.setTitle(fileNode.getName());
        }

        entry.setLinkFound(true);
        AudioLinkItem linkItem = fileNode.isShare() ? new
                SharedAudioLinkItem(fileNode.getMediaServer(), fileNode.getContentToken(),
                thumbWidth, thumbHeight, linkBuilder)
                : new AudioLinkItem(fileNode.getContentToken(), thumbWidth,
                        thumbHeight, linkBuilder);
        entry.setLinkItem(linkItem);
        return entry;
    }

    /**
     * Builds a playlist group item from query options: name, count, UID, date and repository path.
     * It adds the vault cache permission for that path and a playlist URI, refreshes any stored
     * copy and sets the collection category.
     */
    public DescriptionItem createPlaylistItem(QueryOptions playlist) {
        SongGroupsDescriptionItem entry = new SongGroupsDescriptionItem("PLAYLISTS");
        entry.setCollectionName(playlist.getName());
        entry.setNumberOfElements(playlist.getElementCount());
        entry.setGroupUID(playlist.getUid());
        entry.setCreationDate(playlist.getCreationDate());
        entry.setReposPath(playlist.getReposPath());
        entry.setContentPermission(vaultCache.getContentPermission(playlist.getReposPath()));
        entry.setUriBuilder(new UriBuilder(playlist.getUid(), UriBuilder.UriType.PLAYLIST));
        refreshGroupItem(entry);
        applyCollectionCategory(playlist, entry);
        return entry;
    }

    /**
     * Builds a song group from a summary row, typed by the query's item type. Permissions come
     * from the summary, and the audio link uses the summary's content token. Unlike playlists, it
     * gets no UID or URI builder.
     */
    public DescriptionItem createSummaryItem(SummaryResult summary, QueryDto query) {
        SongGroupsDescriptionItem entry = new SongGroupsDescriptionItem(query.getTypeOfItem());
        entry.setCollectionName(summary.getValue());
        entry.setNumberOfElements(summary.getCount());
        String permission = summary.getContentPermissions();
        String detail = summary.getContentPermissionsDetail();
        ContentPermission cp = new ContentPermission();
        cp.setPermission(permission);
        cp.setDetail(detail);
        entry.setContentPermission(cp);
        entry.setLinkFound(true);
        entry.setLinkItem(new AudioLinkItem(summary.getContentToken(), thumbWidth, thumbHeight, linkBuilder));
        refreshGroupItem(entry);

        return entry;
    }

    /**
     * Same steps as createPlaylistItem, producing a video collection item.
     */
    public DescriptionItem createVideoCollectionItem(QueryOptions videos) {
        VideoCollectionsDescriptionItem entry = new VideoCollectionsDescriptionItem();
        entry.setCollectionName(videos.getName());
        entry.setNumberOfElements(videos.getElementCount());
        entry.setGroupUID(videos.getUid());
        entry.setCreationDate(videos.getCreationDate());
        entry.setReposPath(videos.getReposPath());
        entry.setContentPermission(vaultCache.getContentPermission(videos.getReposPath()));
        entry.setUriBuilder(new UriBuilder(videos.getUid(), UriBuilder.UriType.PLAYLIST));
        refreshGroupItem(entry);
        applyCollectionCategory(videos, entry);
        return entry;
    }

    /**
     * Returns the node's MIME type, or null for a null node or a node without one.
     */
    public String getMimeType(FileNode fileNode) {

        if (fileNode != null) {
            return fileNode.getMimeType() == null ? null : fileNode.getMimeType();
        }
        return null;
    }

    /**
     * Finds the href of the first link whose rel is dvext for playlist shares, or dv otherwise.
     * Returns null when there are no links or no match, and logs the result.
     */
    public String getShareLinkHref(ShareResourceDescriptionItem item, boolean isPlaylistShare) {
        String linkHref = null;
        String searchRel = isPlaylistShare ? "dvext" : "dv";
        List<com.bridato.syncdrive.android.model.cs.dto.Link> links = item.getLinks();
        if (links == null || links.isEmpty()) {
            return null;
        }
        for (com.bridato.syncdrive.android.model.cs.dto.Link link: links) {
            if (searchRel.equals(link.getRel())) {
                linkHref = link.getHref();
                break;
            }
        }
        mLog.debug("RemoteDescriptionFactory", "getShareResourceLinkHref(%s, %b): %s", item.getName(),
                isPlaylistShare, linkHref);
        return linkHref;
    }

    /**
     * Maps the Category system attribute, ignoring case: SmartAlbum gives 1, StoryAlbum gives 2,
     * any other value gives 0. With no attributes or no Category key, the item's category stays as
     * it was.
     */
    protected void applyCollectionCategory(QueryOptions collectionQueryOption, GroupDescriptionItem item) {
        Map<String, String> sysAttr = collectionQueryOption.getSystemAttributes();
        if (sysAttr != null && !sysAttr.isEmpty()) {
            if (sysAttr.containsKey("Category")) {
                String category = sysAttr.get("Category");
                if ("SmartAlbum".equalsIgnoreCase(category)) {
                    item.setCollectionCategory(1);
                } else if ("StoryAlbum".equalsIgnoreCase(category)) {
                    item.setCollectionCategory(2);
                } else {
                    item.setCollectionCategory(0);
                }
            }
        }
    }

    /**
     * Convenience entry using the factory's own link builder and no vault path, so the builders
     * use the access token.
     */
    public DescriptionItem createDescriptionItem(FileNode fileNode, boolean applyFileNameTitle, LocalFileDao thumbnailCache) {
        return createItemForNode(fileNode, applyFileNameTitle,
                thumbnailCache, linkBuilder, null);
    }

    /**
     * Picks the item kind from the MIME type. The audio test runs first and also accepts
     * configured song extensions, so such a file becomes a song whatever its MIME type. Next come
     * the image/ and video/ prefixes, then document types; anything else becomes a not-supported
     * item. Each result is marked private when the thumbnail cache is a
     * PrivateFolderThumbnailManager, and gets the node's user details.
     */
    public DescriptionItem<?> createItemForNode(FileNode fileNode, boolean applyFileNameTitle, LocalFileDao thumbnailCache,
                                    LinkBuilder linkBuilder, String vaultPath) {
        DescriptionItem item = null;
        String mimeType = getMimeType(fileNode);
        // A missing or generic binary MIME type is only logged here; classification still goes on
        // below.
        if ((mimeType == null) || "application/octet-stream".equals(mimeType)) {

            mLog.debug("RemoteDescriptionFactory", "0, fileNode.name: %s",
                    fileNode.getName());
        }
        if (mimeTypeChecker.isAudioMimeType(mimeType) || mimeTypeChecker.isConfiguredSong(
                fileNode.getExtension())) {
            item = createSongItem(fileNode, applyFileNameTitle, linkBuilder, vaultPath);
        } else if (mimeType != null && mimeType.startsWith("image/")) {
            item = createPictureItem(fileNode, applyFileNameTitle,
                    thumbnailCache, linkBuilder, vaultPath);
        } else if (mimeType != null && mimeType.startsWith("video/")) {
            item = createMovieItem(fileNode, applyFileNameTitle,
                    thumbnailCache, linkBuilder, vaultPath);
        } else if (mimeTypeChecker.isDocumentMimeType(mimeType)) {
            item = createDocumentItem(fileNode, vaultPath);
        } else {

            // Not-supported items still get base and media fields and a name-based title.
            item = new NotSupportedDescriptionItem();
            populateFromFileNode(item, fileNode, true, vaultPath);
            populateMediaFields(item, fileNode);
            applyNodeNameTitle(item, fileNode);
            mLog.debug("RemoteDescriptionFactory", "1, fileNode.name: %s mimeType: %s",
                    fileNode.getName(), mimeType);
        }
        if (thumbnailCache instanceof PrivateFolderThumbnailManager) {
            item.setPrivateItem(true);
        }
        item.setUserDetails(fileNode.getUserDetails());
        return item;
    }

    /**
     * Builds an item for one shared resource. Image files are tested first, then the three
     * playlist kinds, folders, files without a subtype as documents, then audio and video files;
     * anything else is a plain item. Server, download URL and id come from the resource's links. A
     * ModelException is thrown when a required field is empty.
     */
    public DescriptionItem createShareDescriptionItem(String shareId, boolean isPubliclyShared, ShareResourceDescriptionItem item, PlaylistMatcher playlistMatcher) throws ModelException {
        DescriptionItem dItem;

        if ("file".equalsIgnoreCase(item.getType()) && "image".equalsIgnoreCase(item.getSubType())) {
            dItem = new PictureDescriptionItem();
            dItem.setShareMediaServer(getThumbnailLinkHref(item));
        } else if (playlistMatcher.isAudioPlaylist(item)) {
            dItem = new SongGroupsDescriptionItem("PLAYLISTS");
            dItem.setShareMediaServer(getThumbnailLinkHref(item));
            ((SongGroupsDescriptionItem) dItem).setShareLocation(item.getLocation());
            dItem.setCollectionName(item.getName());
        } else if (playlistMatcher.isImagePlaylist(item)) {
            dItem = new PictureAlbumsDescriptionItem();
            dItem.setShareMediaServer(getThumbnailLinkHref(item));
            ((PictureAlbumsDescriptionItem)dItem).setShareLocation(item.getLocation());
            dItem.setCollectionName(item.getName());
        } else if (playlistMatcher.isVideoPlaylist(item)) {
            dItem = new VideoCollectionsDescriptionItem();
            dItem.setShareMediaServer(getThumbnailLinkHref(item));
            ((VideoCollectionsDescriptionItem)dItem).setShareLocation(item.getLocation());
            dItem.setCollectionName(item.getName());
        } else if ("folder".equalsIgnoreCase(item.getType())) {
            // Builds folders with 1 and the my-prefix setting, as createFolderItem does.
            dItem = new FolderDescriptionItem(1, apiConfigManager.isShowMyPrefixEnabled());
        } else if ("file".equalsIgnoreCase(item.getType()) && Objects.equals(null, item.getSubType())) {
            dItem = new DocumentDescriptionItem();
        } else if ("file".equalsIgnoreCase(item.getType()) && "audio".equalsIgnoreCase(item.getSubType())) {
            dItem = new SongDescriptionItem();
            LinkItem songLinkItem = buildSharedLinkItem(item, true);
            dItem.setLinkItem(songLinkItem);
        } else if ("file".equalsIgnoreCase(item.getType()) && "video".equalsIgnoreCase(item.getSubType())) {
            dItem = new MovieDescriptionItem();
            // Video files call buildSharedLinkItem with isAudio false, which yields a shared image
            // link item, and the thumbnail href becomes the media server.
            LinkItem videoLinkItem = buildSharedLinkItem(item, false);
            dItem.setLinkItem(videoLinkItem);
            dItem.setShareMediaServer(getThumbnailLinkHref(item));
        } else {
            dItem = new DescriptionItem();
        }
        // The playlist flag compares the type to playlist case-sensitively, so only that exact
        // spelling switches server and download URL to the dvext link.
        dItem.setServer(getShareLinkHref(item, "playlist".equals(item.getType())));
        dItem.setShareUid(shareId);
        dItem.setResourceUid(item.getUid());

        String downloadUrl = getShareResourceDownloadUrl(item, "playlist".equals(item.getType()));
        dItem.setDownloadUrl(downloadUrl);
        //if share, tmpUrl (idPathFile) is downloadUrl with param "uri"
        dItem.setIdPathFile(downloadUrl);

        dItem.setContentToken(item.getContentToken());
        // Creation date falls back to last-modified, and the same value serves as the upload date.
        Date creationDate = item.getCreationDate() == null ? item.getLastModifiedDate() : item.getCreationDate();
        dItem.setCreationDate(creationDate);
        dItem.setUploadDate(creationDate);
        dItem.setPublicShare(isPubliclyShared);
        String fileName = item.getName();
        String extension = item.getExtension();
        // An extension missing from the resource is derived from the name, then lowercased, so JPG
        // becomes jpg. An empty result stays unchanged.
        if (TextUtils.isEmpty(extension) && !TextUtils.isEmpty(fileName)) {
            extension = FeedbackUtils.getFileExtension(fileName);
        }
        extension = !TextUtils.isEmpty(extension) ? extension.toLowerCase() : extension;
        dItem.setExtension(extension);

        ContentType contentType = new ContentType(item.getMimeType(), item.getSize());
        dItem.setContentType(contentType);
        dItem.setSize(item.getSize());
        dItem.setFileName(fileName);
        // The title falls back to the resource name when empty.
        dItem.setTitle(TextUtils.isEmpty(item.getTitle()) ? item.getName() : item.getTitle());
        // Attaches an empty permission object, since the shared resource supplies no permission
        // data here.
        ContentPermission permission = new ContentPermission();
        dItem.setContentPermission(permission);
        dItem.setLinkFound(true);

        // Playlist shares need a share UID, download URL, file name and server.
        if (playlistMatcher.isAudioPlaylist(item) ||
                playlistMatcher.isImagePlaylist(item) ||
                playlistMatcher.isVideoPlaylist(item)) {
            if (TextUtils.isEmpty(dItem.getShareUid()) ||
                    TextUtils.isEmpty(downloadUrl) ||
                    TextUtils.isEmpty(dItem.getFileName()) ||
                    TextUtils.isEmpty(dItem.getServer())) {
                throw new ModelException(
                        "err_illegalargument",
                        "Could not create a consistent GroupDescriptionItem. " +
                                "May be due to an incomplete resource (ShareDescriptionItem).");
            }
        } else {
            // Other resources also need a content token (folders excepted), a MIME type and a size
            // of at least 1, so a zero-byte file is rejected.
            if (TextUtils.isEmpty(dItem.getShareUid())
                    || TextUtils.isEmpty(downloadUrl) ||
                    (TextUtils.isEmpty(dItem.getContentToken()) && !"folder".equalsIgnoreCase(item.getType())) ||
                    TextUtils.isEmpty(dItem.getFileName()) ||
                    TextUtils.isEmpty(dItem.getContentType().getType()) ||
                    (1L > dItem.getContentType().getSize()) ||
                    TextUtils.isEmpty(dItem.getServer())) {
                throw new ModelException(
                        "err_illegalargument",
                        "Could not create a consistent DescriptionItem. " +
                                "May be due to an incomplete resource (ShareDescriptionItem).");
            }
        }
        return dItem;
    }


    /**
     * Formats href/type/content?uri=location and logs it. Href H, a playlist and location L give
     * H/playlist/content?uri=L. The location is inserted as given.
     */
    private String getShareResourceDownloadUrl(ShareResourceDescriptionItem item, boolean isPlaylistShare) {
        String typePath = isPlaylistShare ? "playlist" : "file";
        String downloadUrl = String.format("%s/%s/content?uri=%s", getShareLinkHref(item, isPlaylistShare), typePath, item.getLocation());
        mLog.debug("RemoteDescriptionFactory", "getShareResourceDownloadUrl(%s, %b): %s", item.getName(), isPlaylistShare, downloadUrl);
        return downloadUrl;
    }

    /**
     * Builds a document item, or a not-supported item when the MIME type is missing or
     * application/octet-stream. The title is set to the name before populating, but
     * populateMediaFields replaces it with the node title. The null check afterwards puts the name
     * back.
     */
    public DescriptionItem createDocumentItem(FileNode fileNode, String vaultPath) {
        DescriptionItem entry;

        String mimeType = getMimeType(fileNode);
        if ((mimeType == null) || "application/octet-stream".equals(mimeType)) {
            mLog.debug("NotSupportedDescriptionItem", fileNode.getName());
            entry = new NotSupportedDescriptionItem();
            entry.setTitle(fileNode.getName());
            populateFromFileNode(entry, fileNode, true, vaultPath);
            populateMediaFields(entry, fileNode);

            if (entry.getTitle() == null) {

                entry.setTitle(fileNode.getName());
            }

            return entry;
        }

        entry = new DocumentDescriptionItem();
        entry.setTitle(fileNode.getName());
        populateFromFileNode(entry, fileNode, true, null);
        populateMediaFields(entry, fileNode);

        if (entry.getTitle() == null) {

            entry.setTitle(fileNode.getName());
        }

        return entry;
    }

    /**
     * File detail: a generic item plus the node name and last-modified date.
     */
    public DateDto createFileDetail(FileNode fileNode) {
        DateDto wrapper = new DateDto();
        fillHolder(wrapper, fileNode);
        wrapper.setTitle(fileNode.getName());
        wrapper.setDate(fileNode.getLastModified());
        return wrapper;
    }

    /**
     * Builds a folder item from a folder node. The parent path becomes an empty string when the
     * node has none. The sub-folder link is the path of the first folder.list link.
     */
    public DescriptionItem createFolderItem(FolderNode fileNode) {
        FolderDescriptionItem entry = new FolderDescriptionItem(1, apiConfigManager.isShowMyPrefixEnabled());
        populateFromFileNode(entry, fileNode, true, null);
        populateMediaFields(entry, fileNode);
        applyNodeNameTitle(entry, fileNode);

        if (entry.getTitle() == null) {

            entry.setTitle(fileNode.getName());
        }

        if (fileNode.getParentPath() != null) {

            entry.setParentPath(fileNode.getParentPath().getPath());
        } else {

            entry.setParentPath("");
        }

        if ((fileNode.getLinks() != null) && !fileNode.getLinks().isEmpty()) {
            for (Link link: fileNode.getLinks()) {

                if ("folder.list".equals(link.getRel())) {

                    entry.setSubFolderLink(link.getPath());
                    break;
                }
            }
        }

        return entry;
    }

    /**
     * Folder summary: name, last-modified date and the node's child count.
     */
    public DateCountDto createNodeSummary(FolderNode fileNode) {
        DateCountDto wrapper = new DateCountDto();
        fillHolder(wrapper, fileNode);
        wrapper.setTitle(fileNode.getName());
        wrapper.setDate(fileNode.getLastModified());
        wrapper.setCount(fileNode.getChildCount());
        return wrapper;
    }

    /**
     * Like createPlaylistItem but as a gallery album, also copying the client and system
     * attributes.
     */
    public DescriptionItem createGalleryAlbumsItem(QueryOptions video) {
        GalleryAlbumsDescriptionItem entry = new GalleryAlbumsDescriptionItem();
        entry.setCollectionName(video.getName());
        entry.setNumberOfElements(video.getElementCount());
        entry.setGroupUID(video.getUid());
        entry.setCreationDate(video.getCreationDate());
        entry.setReposPath(video.getReposPath());
        entry.setContentPermission(vaultCache.getContentPermission(video.getReposPath()));
        entry.setUriBuilder(new UriBuilder(video.getUid(), UriBuilder.UriType.PLAYLIST));

        entry.setClientAttributes(video.getClientAttributes());
        entry.setSystemAttribute(video.getSystemAttributes());
        refreshGroupItem(entry);
        applyCollectionCategory(video, entry);
        return entry;
    }

    /**
     * Builds a movie item from a request: base fields, permissions, title fallback and thumbnail
     * file name. Then the size-limited link flag and video link, a story identifier from
     * vaultCache.getSaid for this repository, parent path and file name, and the album hero flag.
     */
    public DescriptionItem createMovieItemFromRequest(ContentRequest movie) {
        MovieDescriptionItem entry = new MovieDescriptionItem();
        populateFromRequest(entry, movie);
        populatePermissions(entry, movie);
        applyFileNameTitle(entry, movie);

        if (movie.getCid() != null) {

            entry.setThumbNailFileName((movie.getCid() + ".dat"));
        }

        entry.setLinkFound(((entry.getSize() / 1024) < apiConfigManager.getMaxVideoLinkSizeKb()));
        VideoLinkItem linkItem = movie.isShare() ? new
                SharedVideoLinkItem(movie.getShareMediaServer(), movie.getContentToken(), thumbWidth, thumbHeight, linkBuilder)
                : new VideoLinkItem(movie.getContentToken(), thumbWidth,
                        thumbHeight, linkBuilder);
        entry.setLinkItem(linkItem);
        String saidFolderPath = vaultCache.getSaid(movie.getRepoName(),
                movie.getParentPath(), movie.getFileName());

        // A null result leaves the story identifier unset.
        if (saidFolderPath != null) {
            entry.setStoryIdentifier(saidFolderPath);
        }

        // Only a true hero flag is copied; false leaves the item's default.
        if (movie.isAlbumHeroVideo()) {
            entry.setIsAlbumHeroVideo(true);
        }

        return entry;
    }

    /**
     * Convenience overload with the factory's link builder and no vault path. applyFileNameTitle
     * is true, so the node title is kept.
     */
    public DescriptionItem createVideoItem(FileNode fileNode, LocalFileDao thumbnailCache) {
        return createVideoItemWithLink(fileNode, thumbnailCache, linkBuilder, null);
    }

    public DescriptionItem createVideoItemWithLink(FileNode fileNode, LocalFileDao thumbnailCache, LinkBuilder linkBuilder, String vaultPath) {
        return createMovieItem(fileNode, true,
                thumbnailCache, linkBuilder, vaultPath);
    }

    /**
     * Video detail holder built on a generic item, then given a video link and a link-found flag
     * under the same size limit as movie items.
     */
    public DateRangeDto createVideoDetail(FileNode fileNode) {
        DateRangeDto wrapper = new DateRangeDto();
        fillHolder(wrapper, fileNode);
        // The start date and label hold the upload date and duration, the end date and label the
        // timeline date and resolution, as ItemDetails.fillFromStory reads them.
        wrapper.setTitle(fileNode.getName());
        wrapper.setStartDate(fileNode.getLastModified());
        wrapper.setStartLabel(fileNode.getDuration());

        // Fills the end date only when none is set yet.
        if (wrapper.getEndDate() == null) {

            wrapper.setEndDate(fileNode.getTimelineDate());
        }

        String width = fileNode.getWidth();
        String height = fileNode.getHeight();
        // Writes the resolution only when both dimensions exist, so 1920 and 1080 give 1920 x
        // 1080.
        if ((width != null) && (height != null)) {

            String resolution = width + " x " + height;
            wrapper.setEndLabel(resolution);
        }

        wrapper.setPermission(buildContentPermission(fileNode));
        // Gives the inner item the same size test as createMovieItem: node size divided by 1024
        // below the configured maximum.
        wrapper.getItem().setLinkFound(((fileNode.getSize() / 1024) < apiConfigManager.getMaxVideoLinkSizeKb()));
        wrapper.getItem().setLinkItem(new VideoLinkItem(fileNode.getContentToken(),
                thumbWidth, thumbHeight, linkBuilder));
        return wrapper;
    }

    public ModifiedDateDto createGenericDetail(FileNode fileNode) {
        ModifiedDateDto wrapper = new ModifiedDateDto();
        fillHolder(wrapper, fileNode);
        wrapper.setTitle(fileNode.getName());
        wrapper.setDate(fileNode.getLastModified());
        return wrapper;
    }

    /**
     * Cloud thumbnail width passed to every link item. Read at construction and on each config
     * change.
     */
    private int thumbWidth;

    /**
     * Cloud thumbnail height, kept in step with the width by the constructor and onConfigChanged.
     */
    private int thumbHeight;

    @Override
    public synchronized void onConfigChanged() {
        mLog.debug("RemoteDescriptionFactory", "onConfigChanged.called");
        thumbWidth = apiConfigManager.getCloudThumbnailWidth();
        thumbHeight = apiConfigManager.getCloudThumbnailHeight();
    }

    /**
     * Like createPlaylistItem but as a picture album item.
     */
    public DescriptionItem createPictureAlbumsItem(QueryOptions video) {
        PictureAlbumsDescriptionItem entry = new PictureAlbumsDescriptionItem();
        entry.setCollectionName(video.getName());
        entry.setNumberOfElements(video.getElementCount());
        entry.setGroupUID(video.getUid());
        entry.setCreationDate(video.getCreationDate());
        entry.setReposPath(video.getReposPath());
        entry.setContentPermission(vaultCache.getContentPermission(video.getReposPath()));
        entry.setUriBuilder(new UriBuilder(video.getUid(), UriBuilder.UriType.PLAYLIST));
        refreshGroupItem(entry);
        applyCollectionCategory(video, entry);
        return entry;
    }

    /**
     * Builds a picture item from a request. Dimensions come from the Width and Height system
     * attributes when present; a null attribute map or an unparsable value leaves them unset.
     */
    public DescriptionItem createPictureItemFromRequest(ContentRequest image) {
        PictureDescriptionItem entry = new PictureDescriptionItem();
        populateFromRequest(entry, image);
        populatePermissions(entry, image);
        applyFileNameTitle(entry, image);

        if (image.getCid() != null) {

            entry.setThumbNailFileName((image.getCid() + ".dat"));
        }

        entry.setLinkFound(true);
        ImageLinkItem linkItem = image.isShare() ? new
                SharedImageLinkItem(image.getShareMediaServer(), image.getContentToken(), thumbWidth, thumbHeight,
                linkBuilder)
                : new ImageLinkItem(image.getContentToken(),
                        thumbWidth, thumbHeight, linkBuilder);
        entry.setLinkItem(linkItem);

        if (image.isAlbumHeroImage()) {
            entry.setIsAlbumHeroImage(true);
        }

        Map<String, String> systemAttributes = image.getSystemAttributes();
        if (systemAttributes != null) {
            parseWidth(entry, systemAttributes.get("Width"));
            parseHeight(entry, systemAttributes.get("Height"));
        }

        return entry;
    }

    /**
     * Convenience overload with the factory's link builder and no vault path, keeping the node
     * title.
     */
    public DescriptionItem createPictureItemForNode(FileNode fileNode, LocalFileDao thumbnailCache) {
        return createPictureItemWithLink(fileNode, thumbnailCache, linkBuilder, null);
    }

    /**
     * Passes applyFileNameTitle true, so the node title is kept unless it is empty.
     */
    public DescriptionItem createPictureItemWithLink(FileNode fileNode, LocalFileDao thumbnailCache, LinkBuilder linkBuilder, String vaultPath) {
        return createPictureItem(fileNode, true,
                thumbnailCache, linkBuilder, vaultPath);
    }

    /**
     * Image detail holder with an image link, always marked link-found. The resolution is stored
     * only when both dimensions exist.
     */
    public AuditDto createImageDetail(FileNode fileNode) {
        AuditDto wrapper = new AuditDto();
        fillHolder(wrapper, fileNode);
        // Created date/by hold the upload date and resolution, modified date/by the timeline date
        // and content token, as ItemDetails.fillFromVideo and UploadQueue read them.
        wrapper.setTitle(fileNode.getName());
        wrapper.setCreatedDate(fileNode.getLastModified());
        wrapper.setModifiedBy(fileNode.getContentToken());
        wrapper.setModifiedDate(fileNode.getTimelineDate());
        String width = fileNode.getWidth();
        String height = fileNode.getHeight();
        if ((width != null) && (height != null)) {

            String resolution = width + " x " + height;
            wrapper.setCreatedBy(resolution);
        }

        wrapper.getItem().setLinkFound(true);
        wrapper.getItem().setLinkItem(new ImageLinkItem(fileNode.getContentToken(),
                thumbWidth, thumbHeight, linkBuilder));
        return wrapper;
    }

    /**
     * Builds a song item from a request, taking the duration from the Duration system attribute.
     * The request must supply a non-null attribute map here.
     */
    public SongDescriptionItem createSongItemFromRequest(ContentRequest song) {
        SongDescriptionItem entry = new SongDescriptionItem();
        populateFromRequest(entry, song);
        populatePermissions(entry, song);
        applyFileNameTitle(entry, song);
        entry.setLenghtTime(song.getSystemAttributes().get("Duration"));
        entry.setLinkFound(true);
        AudioLinkItem linkItem = song.isShare() ? new
                SharedAudioLinkItem(song.getShareMediaServer(), song.getContentToken(), thumbWidth, thumbHeight,
                linkBuilder)
                : new AudioLinkItem(song.getContentToken(), thumbWidth, thumbHeight,
                        linkBuilder);
        entry.setLinkItem(linkItem);
        return entry;
    }

    /**
     * Convenience overload with the factory's link builder and no vault path.
     */
    public SongDescriptionItem createSongItemForNode(FileNode elm) {
        return createSongItemWithLink(elm, linkBuilder, null);
    }

    /**
     * Passes applyFileNameTitle true, so the node title is kept rather than replaced by the file
     * name.
     */
    public SongDescriptionItem createSongItemWithLink(FileNode elm, LinkBuilder linkBuilder, String vaultPath) {
        return createSongItem(elm, true, linkBuilder, vaultPath);
    }

    /**
     * Song detail holder that also carries the node's permissions and an audio link.
     */
    public MetadataDto createSongDetail(FileNode fileNode) {
        MetadataDto wrapper = new MetadataDto();
        fillHolder(wrapper, fileNode);
        // The song rows as ItemDetails.fillFromSong reads them: title in thumbnail, artist in url,
        // album in headline, genre in subtitle, track in icon and duration in description.
        wrapper.setTitle(fileNode.getName());
        wrapper.setSubtitle(fileNode.getGenre());
        wrapper.setUrl(fileNode.getArtist());
        wrapper.setHeadline(fileNode.getAlbum());
        wrapper.setThumbnail(fileNode.getTitle());
        wrapper.setIcon(fileNode.getTrack());
        wrapper.setDescription(fileNode.getDuration());
        wrapper.setPermission(buildContentPermission(fileNode));
        wrapper.getItem().setLinkFound(true);
        wrapper.getItem().setLinkItem(new AudioLinkItem(fileNode.getContentToken(),
                thumbWidth, thumbHeight, linkBuilder));
        return wrapper;
    }

    private final MediaUriHelper mediaUriHelper;

    /**
     * Default link builder, used by the convenience overloads and by the share, summary, request
     * and detail methods. Methods that take a linkBuilder parameter use that one instead.
     */
    private LinkBuilder linkBuilder;

    /**
     * Supplies the access token for id URL, URI and download builders when no vault path is given.
     */
    private final AtpAuthService atpAuthService;

    /**
     * Classifies audio MIME types, configured song extensions and document MIME types.
     */
    private final MimeTypeHelper mimeTypeChecker;

    /**
     * Supplies permissions for collection repository paths and story identifiers for request
     * items.
     */
    private final VaultCache vaultCache;

    /**
     * Source of URL parts, thumbnail sizes, the video link size limit and display settings.
     */
    private final ApiConfigManager apiConfigManager;

    /**
     * Looks up the repository node whose favourite flag populateFromRequest copies.
     */
    private final DvApiService fileNodeLookup;
}
