/*
 * Assembles the parts of data-vault HTTP calls: URL strings built from ApiConfigManager segments,
 * header maps, multipart upload bodies and a content-download Request. URL builders join a base
 * URL, getUserPathSegment(), a caller path and an optional repository segment and suffix. Header
 * builders start from a new HashMap and let the injected RequestHeaders add authorization, with
 * some adding the client timezone or metadata headers on top. addMetadataHeaders instead mutates
 * and returns the map it is given. Most methods take an ApiConfigManager argument, but
 * buildKeepAliveHeaders reads the instance held from construction.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvservice.impl;

import android.net.Uri;
import android.text.TextUtils;

import app.text.TextComparer;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.UserCredentials;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.RepositoryLocation;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.SharedItemRequestParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.DeleteQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.ServiceLevelSource;
import com.bridato.syncdrive.android.model.manager.cache.CacheEntry;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.network.RequestHeaders;
import com.bridato.syncdrive.android.model.salt.ContentTokenParameters;
import com.bridato.syncdrive.android.model.transport.request.Request;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mockable.java.lang.MockableObject;
import com.minonia.salt.LinkBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DvUrlBuilder {

    /**
     * Used only for debug tracing, always under the same fixed tag string.
     */
    private final Logger logger;

    /**
     * Encodes the file names of the multipart parts and is passed to each Request that
     * buildContentTransport creates.
     */
    private final ConverterUtil converterUtil;

    /**
     * Builds thumbnail and MPEG-4 video URLs from a content token for preview downloads.
     */
    private final LinkBuilder linkBuilder;

    private TextComparer textComparer;

    /**
     * Adds the authorization headers in buildBaseHeaders, buildKeepAliveHeaders,
     * buildDefaultHeaders, buildMetadataHeaders and buildPathHeaders; buildBranchHeaders adds
     * none.
     */
    private RequestHeaders requestHeaders;

    /**
     * Builds the second multipart body in buildUploadRequest when getFilePart() is set.
     */
    private MediaStoreHelper mediaStoreHelper;

    private MockableObject mockableObject;

    /**
     * Only buildKeepAliveHeaders reads this field; the other methods use the ApiConfigManager they
     * are passed.
     */
    private final ApiConfigManager apiConfig;

    public DvUrlBuilder(
            ConverterUtil converterUtil,
            Logger logger,
            TextComparer textComparer,
            LinkBuilder linkBuilder,
            RequestHeaders requestHeaders,
            ServiceLevelSource serviceLevelSource,
            MediaStoreHelper mediaStoreHelper,
            MockableObject mockableObject,
            ApiConfigManager apiConfig) {
        this.logger = logger;
        this.converterUtil = converterUtil;
        this.textComparer = textComparer;
        this.linkBuilder = linkBuilder;
        this.requestHeaders = requestHeaders;
        this.mediaStoreHelper = mediaStoreHelper;
        this.mockableObject = mockableObject;
        this.apiConfig = apiConfig;
    }

    // Whole hours only, e.g. "GMT+2" or "GMT-5"
    private String getTimezoneGmtOffset(){
        String res;
        // getOffset for the current instant is in milliseconds and includes daylight saving time
        // when it is in effect.
        int offsetValue = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // Integer division truncates toward zero, so the minutes are lost. For example, +5:30
        // (19,800,000 ms) gives 5 and -3:30 (-12,600,000 ms) gives -3.
        int hrs = offsetValue / (3600 * 1000);
        logger.debug("com.bridato.syncdrive.android.model.datalayer.api.a.a.i.a", "milliseconds: %d, hrs: %d", offsetValue, hrs );
        // A negative hrs already carries its minus sign, so only this branch adds "+"; an offset
        // of zero gives "GMT+0".
        if (hrs >=0 ){
            res = "GMT+" + hrs;
        } else {
            res = "GMT" + hrs;
        }
        return res;
    }

    /**
     * Adds no auth headers; the map holds at most the single branch header.
     */
    public Map<String, String> buildBranchHeaders(ApiConfigManager apiConfigManager, FileDetailQueryParameters fileDetailQueryParameters) {

        Map<String, String> headers = new HashMap<>();
        if(fileDetailQueryParameters.getListOfBranches() != null && !fileDetailQueryParameters.getListOfBranches().isEmpty()) {
            for (Path path : fileDetailQueryParameters.getListOfBranches()) {
                // Every branch is stored under the same key getBranchHeaderName(), so only the last branch's path
                // remains. A null or empty branch list gives an empty map.
                headers.put(apiConfigManager.getBranchHeaderName(), path.getPath());
            }
        }
        return headers;
    }

    /**
     * baseUrl comes from the caller, unlike buildFolderUrl and buildCopyUrl, which always start
     * from getDvBaseUrl().
     */
    public String buildFileUrl(ApiConfigManager apiConfigManager, String baseUrl, RepositoryLocation repositoryLocation, String pathForUrl) {
        // A null location or an empty repository name drops the getRepositoryPathSegment() and name segments: baseUrl +
        // getUserPathSegment() + pathForUrl + getRepositoryFileSuffix().
        return repositoryLocation != null && repositoryLocation.getRepositoryName() != null &&
                !repositoryLocation.getRepositoryName().isEmpty() ?
                new StringBuilder(baseUrl).append(apiConfigManager.getUserPathSegment()).append(pathForUrl).append(apiConfigManager.getRepositoryPathSegment()).
                        append(repositoryLocation.getRepositoryName()).append(apiConfigManager.getRepositoryFileSuffix()).toString() :
                new StringBuilder(baseUrl).append(apiConfigManager.getUserPathSegment()).append(pathForUrl).append(apiConfigManager.getRepositoryFileSuffix()).toString();
    }

    public Map<String, String> buildBaseHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Vault-Client-Timezone", getTimezoneGmtOffset());
        // false is the flag passed by every auth call in this class; ContentHeaderBuilder and
        // PendingUploadRequestBuilder pass true.
        requestHeaders.addAuthHeaders(headers, false, requestHeaders.buildAuthorization());
        return headers;
    }

    /**
     * Headers of plain data-vault calls (repositories, user profile): a new mutable map, so the
     * caller may add a content type.
     */
    public Map<String, String> getHeaders() {
        return buildBaseHeaders();
    }

    /**
     * Repository endpoint of the user: dv base + getUserPathSegment() + token + repository prefix.
     */
    public String buildUrl(ApiConfigManager apiConfigManager, String token) {
        return new StringBuilder(apiConfigManager.getDvBaseUrl()).append(apiConfigManager.getUserPathSegment()).append(token)
                .append(apiConfigManager.getRepositoryPrefix()).toString();
    }

    /**
     * Works like buildBaseHeaders plus the optional keep-alive entry, but reads the held apiConfig
     * instead of taking an argument.
     */
    public Map<String, String> buildKeepAliveHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Vault-Client-Timezone", getTimezoneGmtOffset());
        // The keep-alive header is added only when isHybridKeepAlive() is true, and always with the value "true".
        String hybridKeepAlive = apiConfig.isHybridKeepAlive() ? "nrp#hybrid_keep_alive" : null;
        if (hybridKeepAlive != null) {
            headers.put(hybridKeepAlive, "true");
        }
        requestHeaders.addAuthHeaders(headers, false, requestHeaders.buildAuthorization());
        return headers;
    }

    /**
     * Auth headers only, with no timezone header, unlike buildBaseHeaders.
     */
    public Map<String, String> buildDefaultHeaders() {
        Map<String, String> headers = new HashMap<>();
        requestHeaders.addAuthHeaders(headers, false, requestHeaders.buildAuthorization());
        return headers;
    }

    public String buildJobUrl(ApiConfigManager apiConfigManager, String statusRequest, String baseUrl) {
        // Result is baseUrl + getUserPathSegment() + statusRequest + "/job".
        return new StringBuilder(baseUrl).append(apiConfigManager.getUserPathSegment()).append(statusRequest).
                append("/job").toString();
    }

    /**
     * getItemId() (the final file name) and getPassword() must not be null. The getPassword() value is used as the
     * local file path to upload.
     */
    public MultipartBody buildUploadRequest(SharedItemRequestParameters fileDetailQueryParameters,
                                            ApiConfigManager apiConfigManager,
                                            UserCredentials userCredentials) {
        try {
            MultipartBody.Builder createFinalize = new MultipartBody.Builder();
            String finalPath = fileDetailQueryParameters.getItemId();
            // 46 is the char code of '.', so i is the position of the last dot, or -1 when there
            // is none.
            int i = finalPath.lastIndexOf(46);
            // ext stays empty unless the last dot is past index 0 and at least two characters
            // follow it. For example, "a.txt" (i=1, length 5) gives "txt", while "a.c" (1 < 1
            // fails) and ".bashrc" (i=0) give no extension.
            String ext = "";

            // extension of the final file name, if it has one
            if (0 < i && i < finalPath.length() - 2) {
                ext = finalPath.substring(i + 1);
            }

            // an extension on the local file path takes precedence
            String path = userCredentials.getPassword();
            // The same rule is applied to the local path. When the local path has no usable
            // extension, ext keeps the value taken from getItemId().
            i = path.lastIndexOf(46);
            String fileKey;
            String mediaType;
            if (0 < i && i < path.length() - 2) { // take extension as it appears in the file path
                ext = path.substring(i + 1);
            }
            File content = new File(path);
            // A missing local file ends in a ModelException with the code err_filenotfound, so no
            // upload body is built.
            if (content.exists()) {
                // The match is case-sensitive, so "XML" takes the other branch. Only "xml" uses
                // the getXmlFileFieldName() key and the fixed media type; other types use the getUsername() key and
                // the type from getMimeType().
                if (ext.contentEquals("xml")) {
                    fileKey = apiConfigManager.getXmlFileFieldName();
                    mediaType = "application/vnd.bridato.dv-1.0+xml";

                } else {
                    fileKey = userCredentials.getUsername();
                    mediaType = apiConfigManager.getMimeType(ext, Uri.fromFile(content));
                }
                RequestBody filePart = RequestBody.create(MediaType.parse(mediaType), content);
                // The part's file name is the encoded local path, not getItemId().
                createFinalize.addFormDataPart(fileKey, converterUtil.encodeFileName(path), filePart);
                // A non-null getFilePart() adds a second part under the getUsername() key. It is
                // named from getItemId(), and mediaStoreHelper builds its body with the same media
                // type.
                if (fileDetailQueryParameters.getFilePart() != null) {
                    finalPath = fileDetailQueryParameters.getItemId();
                    RequestBody finalSizeBody = mediaStoreHelper.createRequestBody(fileDetailQueryParameters, mediaType);
                    createFinalize.addFormDataPart(userCredentials.getUsername(), converterUtil.encodeFileName(finalPath), finalSizeBody);
                }
            } else {
                logger.debug("com.bridato.syncdrive.android.model.datalayer.api.a.a.i.a",
                        "< createFinalize(): ModelException.ERR_FILENOTFOUND");
                throw new ModelException("err_filenotfound", new StringBuilder("File not found: ").append(content.getAbsolutePath()).toString());
            }
            return createFinalize.build();
        } catch (Throwable throwable) {
            // passes ModelException on although the signature declares no checked exception
            throw sneakyThrow(throwable);
        }
    }

    public Request buildContentTransport(FileDetailQueryParameters dvItem,
                                         ApiConfigManager apiConfigManager,
                                         CacheEntry entry, long offset) throws ModelException {
        // Without isOnlyPreview the URL is the first branch's content path. For previews, the URL
        // is chosen by substrings of getTypeOfItem().
        String urlRequest = null;
        if (!dvItem.isOnlyPreview()) {
            // Needs at least one branch; get(0) throws IndexOutOfBoundsException on an empty list.
            urlRequest = dvItem.getListOfBranches().get(0).getContentPath();
        } else {
            // The checks run in the order PICTURE, MOVIE, SONG, so a type that contains several of
            // these words takes the first match. A PICTURE preview uses a thumbnail link built
            // from the content token, unless isOriginalLink() selects the first branch's content
            // path.
            if (dvItem.getTypeOfItem().contains("PICTURE")) {
                if (!dvItem.isOriginalLink()) {
                    if (null != dvItem.getContentToken() && !dvItem.getContentToken().isEmpty()) {
                        ContentTokenParameters params = new ContentTokenParameters(dvItem.getContentToken());
                        urlRequest = linkBuilder.buildThumbnailUrl(params).build();
                    } else {
                        throw new ModelException("err_filenotfound");
                    }
                } else {
                    urlRequest = dvItem.getListOfBranches().get(0).getContentPath();
                }
            } else if (dvItem.getTypeOfItem().contains("MOVIE")) {
                // MOVIE previews always need a non-empty content token; the URL is an MPEG-4 video
                // link built from it.
                if (null != dvItem.getContentToken() && !dvItem.getContentToken().isEmpty()) {
                    ContentTokenParameters params = new ContentTokenParameters(dvItem.getContentToken());
                    urlRequest = linkBuilder.buildVideoMpeg4Url(params).build();
                } else {
                    throw new ModelException("err_filenotfound");
                }
            } else if (dvItem.getTypeOfItem().contains("SONG")) {
                // SONG previews use the second branch's plain path when there are at least two
                // branches and that path is non-empty; otherwise they fall back to the first
                // branch's content path.
                if (1 < dvItem.getListOfBranches().size() && !dvItem.getListOfBranches().get(1).getPath().isEmpty()) {
                    urlRequest = dvItem.getListOfBranches().get(1).getPath();
                } else {
                    urlRequest = dvItem.getListOfBranches().get(0).getContentPath();
                }
            } else {
                // A preview whose type contains none of PICTURE, MOVIE or SONG cannot be served.
                throw new ModelException("err_filenotfound");
            }
        }
        logger.debug("com.bridato.syncdrive.android.model.datalayer.api.a.a.i.a",
                "\turlRequest = %s", urlRequest);

        Request getFileDv = new Request(converterUtil, urlRequest);

        String acceptHeaderValue ;
        // Playlist content URLs send getPlaylistAcceptHeaderValue() under the getAcceptHeaderName() header; every other URL sends getDvAcceptHeaderValue().
        if (urlRequest.contains("/playlist/content?uri=")) {
            acceptHeaderValue = apiConfigManager.getPlaylistAcceptHeaderValue();
        } else {
            acceptHeaderValue = apiConfigManager.getDvAcceptHeaderValue();
        }
        getFileDv.addHeader(apiConfigManager.getAcceptHeaderName(), acceptHeaderValue);
        String contentToken = dvItem.getContentToken();
        // Conditional headers come from the cache entry only for items without a content token;
        // token-based links get none. getEtag() and getLastModified() must not be null, since
        // isEmpty is called on them.
        if ((null == contentToken || contentToken.isEmpty()) && null != entry) {
            // The If-None-Match header goes only on a download that starts at offset 0, while the
            // If-Modified-Since header is sent at any offset.
            if (!entry.getEtag().isEmpty() && 0 == offset) {
                getFileDv.addHeader(apiConfigManager.getIfNoneMatchHeaderName(), entry.getEtag());
            }
            if (!entry.getLastModified().isEmpty()) {
                getFileDv.addHeader(apiConfigManager.getIfModifiedSinceHeaderName(), entry.getLastModified());
            }
        }
        logger.debug("com.bridato.syncdrive.android.model.datalayer.api.a.a.i.a", "offset: %d", offset);
        // An explicit range on the item takes precedence: a start of 0 and an end of 1023 give
        // "bytes=0-1023". Otherwise a cache entry with a non-zero file size resumes from offset,
        // so offset 4096 gives "bytes=4096-". With no entry, or a file size of 0, no Range header
        // is sent.
        if (dvItem.isUseRange()) {
            String rangeHeaderValue = new StringBuilder("bytes=").append(dvItem.getRangeStart()).append("-")
                    .append(dvItem.getRangeEnd()).toString();
            getFileDv.addHeader("Range", rangeHeaderValue);
        } else {
            if (null != entry && 0 != entry.getFileSize()) {
                getFileDv.addHeader("Range", "bytes=" + offset + "-");
            }
        }
        getFileDv.setDisableGzip(true);
        return getFileDv;
    }

    public String buildRepoUrl(ApiConfigManager apiConfigManager, String repositoryName, String statusRequest, String baseUrl) {
        String repoUrl;
        // Result is baseUrl + getUserPathSegment() + statusRequest + getRepositoryPathSegment() + repositoryName + getRepositoryStatusSuffix().
        repoUrl = new StringBuilder(baseUrl).append(apiConfigManager.getUserPathSegment()).
                append(statusRequest).append(apiConfigManager.getRepositoryPathSegment()).
                append(repositoryName).append(apiConfigManager.getRepositoryStatusSuffix()).toString();
        return repoUrl;
    }

    public String buildFolderUrl(RepositoryLocation repositoryLocation, ApiConfigManager apiConfigManager, String pathForUrl) {
        String folderUrl;
        // The URL always starts from getDvBaseUrl() rather than a passed base. repositoryLocation must be
        // non-null. An empty name drops the getRepositoryPathSegment() and name segments.
        if (!TextUtils.isEmpty(repositoryLocation.getRepositoryName())) {
            folderUrl = apiConfigManager.getDvBaseUrl() + apiConfigManager.getUserPathSegment() + pathForUrl + apiConfigManager.getRepositoryPathSegment() +
                    repositoryLocation.getRepositoryName() + apiConfigManager.getRepositoryFolderSuffix();
        } else {
            folderUrl = apiConfigManager.getDvBaseUrl() + apiConfigManager.getUserPathSegment() + pathForUrl + apiConfigManager.getRepositoryFolderSuffix();
        }
        return folderUrl;
    }

    /**
     * Builds one new map holding the auth headers followed by the entries from addMetadataHeaders.
     */
    public Map<String, String> buildMetadataHeaders(FileDetailQueryParameters fileDetailQueryParameters) {
        Map<String, String> headers = new HashMap<>();
        requestHeaders.addAuthHeaders(headers, false, requestHeaders.buildAuthorization());
        addMetadataHeaders(headers, fileDetailQueryParameters);
        return headers;
    }

    /**
     * Mutates and returns the map it receives, so it can be applied to any header map.
     * X-Exclude-Metadata is always set to "alternates"; the transformation header is added only
     * when getHeaderXTrans() is non-empty.
     */
    public Map<String, String> addMetadataHeaders(Map<String, String> headers, FileDetailQueryParameters fileDetailQueryParameters) {
        headers.put("X-Exclude-Metadata", "alternates");
        if (fileDetailQueryParameters.getHeaderXTrans() != null && !fileDetailQueryParameters.getHeaderXTrans().isEmpty()) {
            headers.put("X-Vault-Response-Transformation", fileDetailQueryParameters.getHeaderXTrans());
        }
        return headers;
    }

    /**
     * Same as buildMetadataHeaders, except that authorization comes from buildAuthorizationFor
     * with the given bearerToken instead of the default buildAuthorization().
     */
    public Map<String, String> buildPathHeaders(FileDetailQueryParameters parameters, String bearerToken) {
        Map<String, String> headers = new HashMap<>();
        requestHeaders.addAuthHeaders(headers, false, requestHeaders.buildAuthorizationFor(bearerToken));
        addMetadataHeaders(headers, parameters);
        return headers;
    }

    /**
     * Collects getFilePath() of each branch in list order. A null or empty branch list gives a new
     * empty list, never null.
     */
    public List<String> getDeleteFilePaths(DeleteQueryParameters request) {
        logger.debug("com.bridato.syncdrive.android.model.datalayer.api.a.a.i.a", "add fields to list");
        List<String> paths = new ArrayList<>();
        if(request.getListOfBranches() != null && !request.getListOfBranches().isEmpty()) {
            for (Path path : request.getListOfBranches()) {
                paths.add(path.getFilePath());
            }
        }
        return paths;
    }

    /**
     * Collects the same paths as getDeleteFilePaths but accepts any QueryParameters, and logs each
     * source path.
     */
    public List<String> getMoveSourcePaths(QueryParameters queryParameters) {
        logger.debug("com.bridato.syncdrive.android.model.datalayer.api.a.a.i.a", "getMoveSourcePathList - add source path fields to list");

        List<String> paths = new ArrayList<>();
        if (queryParameters.getListOfBranches() != null && !queryParameters.getListOfBranches().isEmpty()) {
            for (Path path : queryParameters.getListOfBranches()) {
                String src = path.getFilePath();
                logger.debug("com.bridato.syncdrive.android.model.datalayer.api.a.a.i.a", "getMoveSourcePathList - path : %s", src);
                paths.add(src);
            }
        }
        return paths;
    }

    /**
     * Always starts from getDvBaseUrl() and appends repositoryName without the emptiness check
     * that buildFileUrl and buildFolderUrl apply. A common-space copy gets
     * "?asyncSupported=false"; any other copy gets "?conflictSolve=copy&asyncSupported=true".
     */
    public String buildCopyUrl(String repositoryName, ApiConfigManager apiConfigManager, String pathForUrl, boolean isCommonSpaceCopy) {
        return new StringBuilder(apiConfigManager.getDvBaseUrl()).
                append(apiConfigManager.getUserPathSegment()).append(pathForUrl).
                append(apiConfigManager.getRepositoryPathSegment()).append(repositoryName).
                append(apiConfigManager.getRepositoryFileSuffix()).append(isCommonSpaceCopy?"?asyncSupported=false":"?conflictSolve=copy&asyncSupported=true").toString();
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts rethrowing a
     * checked Throwable. The cast is erased at run time, so the original exception, such as
     * ModelException, propagates unchanged. The RuntimeException return type lets callers write
     * "throw sneakyThrow(...)" so the compiler sees the method end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
