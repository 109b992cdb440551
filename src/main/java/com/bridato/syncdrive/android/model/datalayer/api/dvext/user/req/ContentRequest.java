package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req;

import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import java.util.Map;

/**
 * Request holder. Ids, locale, version, paging token, search fields and headers are null until
 * set. Sort order, mode, scope and sort-by start as empty strings, and the filter type starts as
 * "NONE".
 */
public class ContentRequest {

    private String clientVersion;

    private String locale;

    private String shareId;

    private String queryFilter;

    private String userId;

    private Path parentPath;

    private String parentId;

    private String nodeId;

    private String targetId;

    /**
     * Empty string rather than null, so string methods can be called on it without a null check.
     * The same holds for mode, scope and sortBy.
     */
    private String sortOrder = "";

    private String mode = "";

    private String scope = "";

    private String sortBy = "";

    private String folderId;

    private String deviceId;

    /**
     * Protected, so subclasses can read and write it without the accessors. The same goes for
     * active and headers.
     */
    protected boolean includeDeleted;

    private String pageToken;

    /**
     * Defaults to "NONE" rather than null. A request that never calls setFilterType still carries
     * this value.
     */
    private String filterType = "NONE";

    protected boolean active;

    /**
     * Boxed Long, so null means no revision given, which is distinct from a revision of 0.
     */
    private Long revision;

    private String searchQuery;

    private String keyword;

    private String category;

    /**
     * Null until set. Callers reading it must handle null.
     */
    protected Map<String, String> headers;
    
    private String sourceUri;

    private String title;

    private boolean fallbackCover;

    private String storageName;

    public ContentRequest() {
        // the created path is not kept
        new Path("");
    }

    /**
     * True only when a share id is set and not empty. Both null and "" count as having none.
     */
    public boolean hasShareId() {
        return !(shareId == null || shareId.length() == 0);
    }

    /**
     * @return the keyword
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * @return the searchQuery
     */
    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * @return the sortBy
     */
    public String getSortBy() {
        return sortBy;
    }

    /**
     * @return the folderId
     */
    public String getFolderId() {
        return folderId;
    }

    /**
     * @return the filterType
     */
    public String getFilterType() {
        return filterType;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @return the revision
     */
    public Long getRevision() {
        return revision;
    }

    /**
     * @return the clientVersion
     */
    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * @return the locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     * @return the shareId
     */
    public String getShareId() {
        return shareId;
    }

    /**
     * @return the queryFilter
     */
    public String getQueryFilter() {
        return queryFilter;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return the parentId
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * @return the nodeId
     */
    public String getNodeId() {
        return nodeId;
    }

    /**
     * @return the targetId
     */
    public String getTargetId() {
        return targetId;
    }

    /**
     * @return the sortOrder
     */
    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * @return the mode
     */
    public String getMode() {
        return mode;
    }

    /**
     * @return the scope
     */
    public String getScope() {
        return scope;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return the includeDeleted
     */
    public boolean isIncludeDeleted() {
        return includeDeleted;
    }

    /**
     * @return the pageToken
     */
    public String getPageToken() {
        return pageToken;
    }

    /**
     * @return the headers
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param keyword the keyword to set
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * @param searchQuery the searchQuery to set
     */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * @param sortBy the sortBy to set
     */
    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * @param folderId the folderId to set
     */
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    /**
     * @param filterType the filterType to set
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    /**
     * @param active the active to set
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * @param clientVersion the clientVersion to set
     */
    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * @param locale the locale to set
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * @param shareId the shareId to set
     */
    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /**
     * @param revision the revision to set
     */
    public void setRevision(Long revision) {
        this.revision = revision;
    }

    /**
     * @param queryFilter the queryFilter to set
     */
    public void setQueryFilter(String queryFilter) {
        this.queryFilter = queryFilter;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @param parentId the parentId to set
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * @param nodeId the nodeId to set
     */
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * @param targetId the targetId to set
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * @param sortOrder the sortOrder to set
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * @param scope the scope to set
     */
    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * @param deviceId the deviceId to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @param includeDeleted the includeDeleted to set
     */
    public void setIncludeDeleted(boolean includeDeleted) {
        this.includeDeleted = includeDeleted;
    }

    /**
     * @param pageToken the pageToken to set
     */
    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    /**
     * @param headers the headers to set
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * @param category the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @param parentPath the parentPath to set
     */
    public void setParentPath(Path parentPath) {
        this.parentPath = parentPath;
    }

    public void setSourceUri(String uri) {
        sourceUri = uri;
    }
    
    public String getSourceUri() {
        return sourceUri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Marks the element shown as the album cover when none of its elements is a picture. */
    public void setFallbackCover(boolean fallbackCover) {
        this.fallbackCover = fallbackCover;
    }

    public boolean isFallbackCover() {
        return fallbackCover;
    }

    /** The storage (repository) the element's path is in, e.g. "music" for "music:/a/b.mp3". */
    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public String getStorageName() {
        return storageName;
    }

    /* A playlist element as PlaylistXmlParser fills it, read under the element's names: the
       parser's share uid, server, media server and dv server go to shareId, clientVersion, locale
       and queryFilter; filename, mimeType, contentToken, uri, checksum, cid, extension, artist
       and size to userId, deviceId, scope, targetId, keyword, sortBy, parentId, sourceUri and
       revision; the folder of repositoryPath to nodeId, its repository url to parentPath; the
       content permissions to folderId and filterType, CI_COMPLETE to searchQuery, the other file
       attributes to headers, and the playlist uid to category. */

    public boolean isShare() {
        return hasShareId();
    }

    public String getShareUid() {
        return shareId;
    }

    public String getServer() {
        return clientVersion;
    }

    public String getShareMediaServer() {
        return locale;
    }

    public String getDvServer() {
        return queryFilter;
    }

    public String getFileName() {
        return userId;
    }

    public String getMimeType() {
        return deviceId;
    }

    public String getContentToken() {
        return scope;
    }

    public String getUri() {
        return targetId;
    }

    public String getChecksum() {
        return keyword;
    }

    public String getCid() {
        return sortBy;
    }

    public String getExtension() {
        return parentId;
    }

    public String getAuthor() {
        return sourceUri;
    }

    /** -1 when the element had no size. */
    public long getSize() {
        return revision == null ? -1L : revision;
    }

    public String getParentPath() {
        return nodeId;
    }

    public String getIdPathFile() {
        return parentPath == null ? null : parentPath.getPath();
    }

    public String getRepoName() {
        return storageName;
    }

    public String getContentPermissions() {
        return folderId;
    }

    public String getContentPermissionsDetail() {
        return filterType;
    }

    public String getCiComplete() {
        return searchQuery;
    }

    public Map<String, String> getSystemAttributes() {
        return headers;
    }

    public String getGroupUid() {
        return category;
    }

    /** The picture PlaylistQuery marked active as the album's cover. */
    public boolean isAlbumHeroImage() {
        return active;
    }

    /** The element PlaylistQuery marked as cover when the album holds no picture. */
    public boolean isAlbumHeroVideo() {
        return fallbackCover;
    }
}
