/*
 * Holds the metadata of one listed file or media item and turns it into display strings, URLs and
 * MediaImage objects. This includes names, paths, sizes, servers, thumbnail sizes, transfer state
 * and permissions. Some values have two sources. When an IdUrlBuilder, UriBuilder or
 * DownloadUrlBuilder is set, it is used instead of the stored id path, URI or download URL. The
 * generic linkItem supplies the preview and thumbnail links and the fallback dimensions. The
 * formatted size and creation date are cached after first use, and views draw the item through
 * acceptVisitor, which subclasses override to reach a more specific view method.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.SortInfoDto;
import com.bridato.syncdrive.android.model.descriptioncache.view.ContentViewHolder;
import com.bridato.syncdrive.android.model.localcache.DescriptionView;
import com.bridato.syncdrive.android.model.thumbnails.GenericMediaImageFactory;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails;
import com.minonia.mobilecomponents.android.dvapi.repo.ContentType;
import com.minonia.syncdrive.android.image.cache.MediaImage;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * T is the link type behind the preview and thumbnail getters; while linkItem is null those
 * getters return null and the thumbnail dimensions stay -1.
 */
public class DescriptionItem<T extends LinkItem> extends AbstractDescriptionItem {
    private static final long serialVersionUID = 1L;
    /**
     * The four synchronized setters further down pair DOWNLOADED and UPLOADED with progress 100
     * and FAILED and PENDING with 0; SKIPPED and UNDEFINED are reached only through setState or
     * the constructor.
     */
    public enum DescriptionItemState {UNDEFINED, UPLOADED, DOWNLOADED, SKIPPED, FAILED, PENDING}

    public boolean initialPlayback = true;
    protected long mId;
    private boolean mBackedUp;
    private Date mCaptureDate;
    protected String mFileName;
    protected String mIdPathFile;
    protected String mResourceUid;
    protected String mUri;
    protected String mFileType;
    private long mSize;
    /**
     * Cache for getFormattedSize; null means it must be rebuilt, and setSize puts it back to null.
     */
    private String mFormattedSize;
    protected String mRepoName;
    private ContentPermission mContentPermission;
    private String mThumbNailFileName;
    private String mThumbNailFolderPath;
    private String mParentFolderPath;
    private String mStoryIdentifier;
    /**
     * -1 in these two fields means not yet known; getThumbnailWidth and getThumbnailHeight fill
     * them lazily from linkItem, and setThumbnailUrl sets them directly.
     */
    private int mThumbnailWidth;
    private int mThumbnailHeight;
    private String mThumbnailUrl;
    protected MediaImageFactory mediaImageFactory;
    private String mExtension;
    protected String mAuthor;
    private Date mUploadDate;
    private String mUsergeneratedStoryTitle;
    private String mShareUid;
    private boolean mIsManualUpload;
    private boolean mIsPublicShare;
    private String mTranscodedPath;
    private String mLocalFilePath;
    private boolean mFavorite;
    private boolean mDeleted;
    DescriptionItemState mState;
    private String mFormattedCreationDate;
    private String mCollectionName;
    private SortInfoDto mSortInfoDto;
    private String mChecksum;
    private String mServer;
    private String mShareMediaServer;
    private String mDvServer;
    String mGroupUid;
    private long mTimeStamp;
    private String parentView;
    private UserDetails userDetails;
    private Map<String, String> systemAttributes;
    private int exifOrientation;
    /**
     * Percent value; the state setters write only 0 or 100, while setProgress stores any int
     * unchecked.
     */
    int mProgress;
    private boolean mLinkFound;
    private String mCiComplete;
    private long selveTroDate;
    /**
     * Source of preview and thumbnail links and of fallback dimensions; may stay null, which the
     * getters check before use.
     */
    protected T linkItem;
    /**
     * Supplies getMimeType and getFileSize; starts as an empty type with size 0.
     */
    protected ContentType mContentType;
    private String mDownloadUrl;
    private String mAdapterType;
    private String deviceType;
    private String deviceDisplayName;
    private boolean isPrivateItem;
    private boolean isFavItem;
    /**
     * When non-null, these three replace mIdPathFile, mUri and mDownloadUrl in their getters, so
     * setting a builder hides whatever the plain setter stored.
     */
    private IdUrlBuilder mIdUrlBuilder;
    private UriBuilder mUriBuilder;
    private DownloadUrlBuilder downloadUrlBuilder;
    /**
     * True on every item built in this process. Deserialisation leaves transient fields false, so
     * a copy read back from a bundle or the disk cache reports isLoadedFromCache().
     */
    private transient boolean mBuiltHere = true;

    /**
     * Strings start as "" so TextUtils checks and concatenation see empty text rather than null;
     * mFileName, mParentFolderPath, mChecksum, mShareUid, mThumbnailUrl and mDownloadUrl still
     * start null. Id, size and thumbnail dimensions start at -1 as "unknown" markers.
     */
    public DescriptionItem() {
        mId = -1;
        mState = DescriptionItemState.UNDEFINED;
        mGroupUid = "";
        mSize = -1;
        mThumbnailWidth = -1;
        mThumbnailHeight = -1;
        mTranscodedPath = "";
        // Records when this object was built, in epoch milliseconds; getItemCreatedTimeStamp
        // returns this, not a date of the file itself.
        mTimeStamp = System.currentTimeMillis();
        systemAttributes = new HashMap<>();
        mediaImageFactory = new GenericMediaImageFactory();
        userDetails = new UserDetails();
        mContentToken = "";
        mContentType = new ContentType("", 0L);
        mIdPathFile = "";
        mFileType = "";
        mUri = "";
        mResourceUid = "";
        mExtension = "";
        mAuthor = "";
        mThumbNailFileName = "";
        mThumbNailFolderPath = "";
        mRepoName = "";
        mContentPermission = new ContentPermission();
        mBackedUp = false;
        mSize = -1L;
        mFormattedCreationDate = "";
    }

    /**
     * Double dispatch: the view receives this object through showDescription, and subclasses
     * override this method to call a view method made for their own type.
     */
    public synchronized void acceptVisitor(DescriptionView view, ContentViewHolder holder) {
        view.showDescription(this, holder);
    }

    /**
     * The flag is ignored; the call goes through the two-argument version, so a subclass override
     * of that one is still reached.
     */
    public void acceptVisitor(DescriptionView view, ContentViewHolder holder, boolean flag) {
        acceptVisitor(view, holder);
    }

    /**
     * These permission getters call straight into mContentPermission, so they need
     * setContentPermission to have been given a non-null value.
     */
    public boolean getShareForbidden() {
        return mContentPermission.isShareForbidden();
    }

    boolean getBlockPending() { return mContentPermission.isBlockPending();
    }

    public boolean getPending() { return mContentPermission.isPending(); }

    boolean getVirus() {
        return mContentPermission.isVirus();
    }

    public ContentPermission getContentPermission() {
        return mContentPermission;
    }

    public void setContentPermission(ContentPermission contentPermission) {
        mContentPermission = contentPermission;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    /**
     * Null and whitespace-only paths both give ""; any other value is returned untrimmed.
     */
    public String getParentFolderPath() {
        if(mParentFolderPath != null && !mParentFolderPath.trim().isEmpty()) {
            return mParentFolderPath;
        }
        else{
            return "";
        }
    }

    public String getSingleDescriptionItemRepoPath() {
        return getSingleDescriptionItemRepoPath(true);
    }

    /**
     * Example: repo "photos", parent "/trips", name "a.jpg" gives "photos:/trips/a.jpg" with the
     * flag and "photos/trips/a.jpg" without. A parent of "/" gives "photos:/a.jpg" or
     * "photos/a.jpg". A null or blank parent goes to the else branch and gives the same two
     * results.
     */
    public String getSingleDescriptionItemRepoPath(boolean slashAfterCollon) {
        if("/".equals(mParentFolderPath)) {
            return mRepoName + (slashAfterCollon ? ":/" : "/") + mFileName;
        } else {
            return mRepoName + (slashAfterCollon ? ":" : "") + getParentFolderPath() + "/" + mFileName;
        }
    }

    /**
     * Checks the field set by setThumbnailUrl, not the linkItem link that getThumbnailUrl returns,
     * so the two can disagree.
     */
    public boolean isThumbnailUrlSet() {
        return !TextUtils.isEmpty(mThumbnailUrl);
    }

    /**
     * Also fills the cached dimensions, so the dimension getters return these values and skip
     * linkItem unless a value passed here is -1.
     */
    public void setThumbnailUrl(String url, int thumbnailWidth, int thumbnailHeight) {
        mThumbnailUrl = url;
        mThumbnailWidth = thumbnailWidth;
        mThumbnailHeight = thumbnailHeight;
    }

    public String getStoryIdentifier() {
        return mStoryIdentifier;
    }

    public void setStoryIdentifier(String storyIdentifier) {
        mStoryIdentifier = storyIdentifier;
    }

    public String getDownloadUrl(ApiConfigManager mConfigurationManager) {
        // Nulls let a DownloadUrlBuilder fall back to its own server and user.
        return getDownloadUrl(mConfigurationManager, null, null);
    }

    /**
     * A set DownloadUrlBuilder takes the overrides. Without one, the URL stored by setDownloadUrl
     * is returned and contentServer and userUid are ignored.
     */
    public String getDownloadUrl(ApiConfigManager mConfigurationManager, String contentServer, String userUid) {
        if (downloadUrlBuilder != null) {
            return downloadUrlBuilder.getDownloadUrl(mConfigurationManager, contentServer, userUid);
        } else {
            return mDownloadUrl;
        }
    }

    public void setDownloadUrl(String url) {
        mDownloadUrl = url;
    }

    public String getPreviewUrl(int width, int height) {
        if (linkItem != null) {
            return linkItem.getPreviewLink(width, height);
        }
        return null;
    }

    public String getPreviewCastUrl(int width, int height, boolean removeCookies, String type) {
        if (linkItem != null) {
            return linkItem.getThumbnailCastLink(width, height, removeCookies, type);
        }
        return null;
    }

    public String getThumbnailUrl() {
        if (linkItem != null) {
            return linkItem.getThumbnailLink();
        }
        return null;
    }

    /**
     * Filled once. While the field is -1 and a link exists, the link width is used if it is
     * positive, and the link height otherwise. Example: link width 0 and height 480 gives 480.
     * Once stored, even 0 is kept and never asked for again; with no link it stays -1 and the next
     * call tries again.
     */
    public int getThumbnailWidth(ApiConfigManager mConfigurationManager) {
        if (-1 == mThumbnailWidth) {
            if (linkItem != null) {
                if (linkItem.getWidth(mConfigurationManager) > 0) {
                    mThumbnailWidth = linkItem.getWidth(mConfigurationManager);
                } else {
                    mThumbnailWidth = linkItem.getHeight(mConfigurationManager);
                }
            }
        }
        return mThumbnailWidth;
    }

    /**
     * Mirror of getThumbnailWidth: the link height is used if positive, else the link width.
     */
    public int getThumbnailHeight(ApiConfigManager mConfigurationManager) {
        if (-1 == mThumbnailHeight) {
            if (linkItem != null) {
                if (linkItem.getHeight(mConfigurationManager) > 0) {
                    mThumbnailHeight = linkItem.getHeight(mConfigurationManager);
                } else {
                    mThumbnailHeight = linkItem.getWidth(mConfigurationManager);
                }
            }
        }
        return mThumbnailHeight;
    }

    public String getFileName() {
        return mFileName;
    }

    /**
     * equals and hashCode go through this getter, so a builder set later changes the item's
     * identity.
     */
    public String getIdPathFile() {
        if (mIdUrlBuilder != null) {
            return mIdUrlBuilder.getIdPathFile();
        } else {
            return mIdPathFile;
        }
    }

    public String getUri(ConverterUtil converterUtil) {
        if (mUriBuilder != null) {
            return mUriBuilder.getUri(converterUtil);
        } else {
            return mUri;
        }
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    /**
     * A null Uri leaves the stored string unchanged, unlike the String overload, which stores
     * null.
     */
    public void setUri(Uri uri) {
        if (uri != null) {
            mUri = uri.toString();
        }
    }

    /**
     * Parses only the stored string and never consults mUriBuilder, unlike getUri(ConverterUtil).
     */
    public Uri getUri() {
        return Uri.parse(mUri);
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public void setContentType(ContentType contentType) {
        mContentType = contentType;
    }

    public String getGroupUID() {
        return mGroupUid;
    }

    public void setGroupUID(String uid) {
        mGroupUid = uid;
    }

    public long getItemCreatedTimeStamp() {
        return mTimeStamp;
    }

    public boolean isLoadedFromCache() {
        return !mBuiltHere;
    }

    public String getLocalFilePath() {
        return mLocalFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        mLocalFilePath = localFilePath;
    }

    public DescriptionItemState getState() {
        return mState;
    }

    public void setState(DescriptionItemState state) {
        mState = state;
    }

    public boolean isBackedUp() {
        return mBackedUp;
    }

    public void setBackup(boolean backup) {
        mBackedUp = backup;
    }

    public long getSize() {
        return mSize;
    }

    /**
     * Clearing the cached text makes the next getFormattedSize format the new value.
     */
    public void setSize(long size) {
        mSize = size;
        mFormattedSize = null;
    }

    /**
     * Size held by the content type, kept apart from the mSize field used by getSize and
     * getFormattedSize.
     */
    public long getFileSize() {
        return mContentType.getSize();
    }

    /**
     * Formats and caches on the first call; later calls return the cached text and ignore the
     * converter passed until setSize resets it.
     */
    public String getFormattedSize(ConverterUtil converterUtil) {
        if (mFormattedSize == null) {
            mFormattedSize = converterUtil.formatByteSize(mSize).toString();
        }
        return mFormattedSize;
    }

    public String getMimeType() {
        return mContentType.getType();
    }

    public String getChecksum() {
        return mChecksum;
    }

    public void setChecksum(String checksum) {
        mChecksum = checksum;
    }

    public String getServer() {
        return mServer;
    }

    public void setServer(String server) {
        mServer = server;
    }

    public String getShareMediaServer() {
        return mShareMediaServer;
    }

    public void setShareMediaServer(String server) {
        mShareMediaServer = server;
    }

    public String getDvServer() {
        return mDvServer;
    }

    public void setDvServer(String dvServer) {
        mDvServer = dvServer;
    }

    public String getFileType() {
        return mFileType;
    }

    public String getParentView() {
        return parentView;
    }

    public void setParentView(String parent) {
        parentView = parent;
    }

    /**
     * State and progress are written together while holding this item's lock, so a reader that
     * takes the same lock never sees a new state with the old progress.
     */
    public synchronized void setDownloaded() {
        mState = DescriptionItemState.DOWNLOADED;
        mProgress = 100;
    }

    public synchronized void setFailed() {
        mState = DescriptionItemState.FAILED;
        mProgress = 0;
    }

    public synchronized void setUploaded() {
        mState = DescriptionItemState.UPLOADED;
        mProgress = 100;
    }

    public synchronized void setPending() {
        mState = DescriptionItemState.PENDING;
        mProgress = 0;
    }

    /**
     * Formats the inherited creation date and caches it; because emptiness is the trigger, an
     * empty or null result is formatted again on the next call.
     */
    public String getFormattedCreationDate(ConverterUtil converterUtil) {
        if (TextUtils.isEmpty(mFormattedCreationDate)) {
            mFormattedCreationDate = converterUtil.formatDateTime(mCreationDate);
        }
        return mFormattedCreationDate;
    }

    /**
     * Returns the item's own map, so callers' changes show up in this item.
     */
    public Map<String, String> getSystemAttributes() {
        return systemAttributes;
    }

    /**
     * Puts one entry, replacing any earlier value for the same key.
     */
    public void setSystemAttributes(String key, String value) {
        systemAttributes.put(key, value);
    }

    public String getThumbNailFileName() {
        return mThumbNailFileName;
    }

    public String getThumbNailFolderPath() {
        return mThumbNailFolderPath;
    }

    /**
     * Null is ignored and keeps the previous name; the same holds for the folder path below.
     */
    public void setThumbNailFileName(String thumbNailFileName) {
        if (thumbNailFileName != null)
            mThumbNailFileName = thumbNailFileName;
    }

    public void setThumbNailFolderPath(String thumbNailFolderPath) {
        if (thumbNailFolderPath != null)
            mThumbNailFolderPath = thumbNailFolderPath;
    }

    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String extension) {
        mExtension = extension;
    }

    public String getAuthor() {
        return mAuthor;
    }

    public void setAuthor(String author) {
        mAuthor = author;
    }

    Date getUploadDate() {
        return mUploadDate;
    }

    public void setUploadDate(Date uploadDate) {
        this.mUploadDate = uploadDate;
    }

    String getUsergeneratedStoryTitle() {
        return mUsergeneratedStoryTitle;
    }

    void setUsergeneratedStoryTitle(String usergeneratedStoryTitle) {
        this.mUsergeneratedStoryTitle = usergeneratedStoryTitle;
    }

    public String getShareUid() {
        return mShareUid;
    }

    public void setShareUid(String shareId) {
        mShareUid = shareId;
    }

    public String getResourceUid() {
        return mResourceUid;
    }

    public void setResourceUid(String resourceId) {
        this.mResourceUid = resourceId;
    }

    @Override
    public String getItemUid() {
        // todo Why don't we want to use resource uid?
        if(TextUtils.isEmpty(mShareUid) && !TextUtils.isEmpty(mChecksum)) {
            return mChecksum;
        }
        if(!TextUtils.isEmpty(mShareUid)) {
            if (!TextUtils.isEmpty(mChecksum)) {
                return mChecksum;
            }else if (!TextUtils.isEmpty(mUri)) {
                return mUri;
            }
        }
        if(!TextUtils.isEmpty(mResourceUid)) {
            return mResourceUid;
        }else{
            return mContentToken;
        }
    }

    public boolean getLinkFound() {
        return mLinkFound;
    }

    public void setLinkFound(boolean linkFound) {
        mLinkFound = linkFound;
    }

    public T getLinkItem() {
        return linkItem;
    }

    public void setLinkItem(T linkItem) {
        this.linkItem = linkItem;
    }

    public boolean isPublicShare() {
        return mIsPublicShare;
    }

    public void setPublicShare(boolean isPublicShare) {
        mIsPublicShare = isPublicShare;
    }

    public Date getCaptureDate() {
        return mCaptureDate;
    }

    public void setCaptureDate(Date captureData) {
        this.mCaptureDate = captureData;
    }

    /**
     * The base item reports no modification date.
     */
    @Override
    public Date getLastModifiedDate() {
        return null;
    }

    /** Marks the item as removed from where it was listed (the device or the cloud). */
    public void setDeleted(boolean deleted) {
        mDeleted = deleted;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

    public void setFavorite(boolean favorite) {
        mFavorite = favorite;
    }

    public boolean isFavorite() {
        return mFavorite;
    }

    /**
     * Fixed placeholder text; DocumentDescriptionItem overrides it with the real title.
     */
    public String getDisplayedTitle() {
        return "Loading...";
    }

    public String getTranscodedPath() {
        return mTranscodedPath;
    }

    public void setTranscodedPath(String transcodedPath) {
        this.mTranscodedPath = transcodedPath;
    }

    public String getRepoName() {
        return mRepoName;
    }

    public void setRepoName(String originPath) {
        if (originPath == null)
            return;
        // Takes the segment after "/repository/", so ".../repository/photos/a.jpg" gives "photos".
        // A match at index 0 does not count, so such a path is stored whole, like any path without
        // the marker. With no '/' after the name, the rest of the path is taken as the name.
        // Null leaves the name unchanged.
        int index = originPath.indexOf("/repository/");

        if(index>0) {
            index = index + "/repository/".length();
            int lastIndex = originPath.indexOf('/', index);
            mRepoName = lastIndex < 0 ? originPath.substring(index) : originPath.substring(index, lastIndex);
        }
        else mRepoName = originPath;
     }

    public int getProgress () {
        return mProgress;
    }

    public void setProgress (int progress) {
        mProgress = progress;
    }

    public String getCollectionName() {
        return mCollectionName;
    }

    public void setCollectionName(String collectionName) {
        mCollectionName = collectionName;
    }

    public String getAdapterType() {
        return mAdapterType;
    }

    public void setAdapterType(String adapterType) {
        mAdapterType = adapterType;
    }

    public void setSortInfo(SortInfoDto sortInfoDto) {
        mSortInfoDto = sortInfoDto;
    }

    public SortInfoDto getSortInfo() {
        return mSortInfoDto;
    }

    public MediaImageFactory getMediaImageFactory() {
        return mediaImageFactory;
    }

    public void setMediaImageFactory(MediaImageFactory mediaImageFactory) {
        this.mediaImageFactory = mediaImageFactory;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceDisplayName() {
        return deviceDisplayName;
    }

    public void setDeviceDisplayName(String deviceDisplayName) {
        this.deviceDisplayName = deviceDisplayName;
    }

    /**
     * The base item has no child elements: the count is 0, the setter discards its argument, and
     * the parent path is "".
     */
    public int getNumberOfElements() {
        return 0;
    }

    public void setNumberOfElements(int numberOfElements) {}

    public String getParentPath() {
        return "";
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public long getSelveTroDate() {
        return selveTroDate;
    }

    public void setSelveTroDate(long selveTroDate) {
        this.selveTroDate = selveTroDate;
    }

    public boolean isPrivateItem() {
        return isPrivateItem;
    }

    public void setPrivateItem(boolean privateItem) {
        isPrivateItem = privateItem;
    }

    public boolean isManualUpload() {
        return mIsManualUpload;
    }

    public void setManualUpload(boolean isManualUpload) {
        mIsManualUpload = isManualUpload;
    }

    public int getExifOrientation() {
        return exifOrientation;
    }

    public void setExifOrientation(int exifOrientation) {
        this.exifOrientation = exifOrientation;
    }

    public String getCiComplete() {
        return mCiComplete;
    }

    public void setCiComplete(String ciComplete) {
        this.mCiComplete = ciComplete;
    }

    public boolean isfavItemType() {
        return isFavItem;
    }

    public void setFavItem(boolean favItem) {
        isFavItem = favItem;
    }

    /*return sharable content description item to cloud photo*/
    public MediaImage toCloudPhoto(FileContentMapper fileContentMapper, boolean shouldPreserveCookie) {
        // Falls back to the content token when getItemUid gives null or "". The thumbnail comes
        // from linkItem and is null when there is no link.
        String uid = getItemUid();
        if (uid == null || uid.isEmpty() ) {
            uid = getContentToken();
        }
        return createMediaImage(uid,getThumbnailUrl(), fileContentMapper, shouldPreserveCookie);
    }

    /**
     * FeedbackUtils.getScreenSize fills the point, so the preview is asked for at the screen's
     * size; cookies are always preserved here.
     */
    public MediaImage toCloudPreviewPhoto(Context context, FileContentMapper fileContentMapper) {
        Point point = new Point();
        FeedbackUtils.getScreenSize(context,point);
        return createMediaImage(getItemUid(), getPreviewUrl(point.x, point.y), fileContentMapper, true);
    }

    /**
     * Calls the factory directly rather than through createMediaImage, so its null check does not
     * apply here.
     */
    public MediaImage toStoriePhoto(FileContentMapper contentMapper, int width, int height) {
      return mediaImageFactory.create(getItemUid(),
                                      getPreviewUrl(width, height),
                                      contentMapper,
                                      true);
    }

    /**
     * Throws only when both uid and URL are null; either one alone is passed on to the factory.
     */
    protected MediaImage createMediaImage(String uid, String thumbnailUrl, FileContentMapper contentMapper, boolean preserveCookie) {
        try {
            if (thumbnailUrl == null && uid == null) {
                throw new Exception("The thumbnail URL couldn't be created.");
            }
            return mediaImageFactory.create(uid, thumbnailUrl, contentMapper, preserveCookie);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves unwrapped. sneakyThrow always throws
            // itself, so this outer throw is never reached; it only lets the method end without a
            // return.
            throw sneakyThrow(throwable);
        }

    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The cast to E is erased at run time, so no ClassCastException occurs; E is inferred at
        // the call site as an unchecked type.
        throw (E) throwable;
    }

    /**
     * Two items are equal only when both have a non-empty id path and those paths match; any other
     * case gives false, whatever other fields they share.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof DescriptionItem) {
            DescriptionItem itemUid  = (DescriptionItem)o;
            if (!TextUtils.isEmpty(getIdPathFile()) && !TextUtils.isEmpty(itemUid.getIdPathFile())) {
                return getIdPathFile().equals(itemUid.getIdPathFile());
            }
        }
        return false;
    }

    /**
     * Uses the same id path as equals. A null path falls back to the identity hash, while an empty
     * path hashes to 0.
     */
    @Override
    public int hashCode() {
        String idPathFile = getIdPathFile();
        if (idPathFile != null) {
            return idPathFile.hashCode();
        } else {
            return super.hashCode();
        }
    }

    public void setIdPathFile(String mIdPathFile) {
        this.mIdPathFile = mIdPathFile;
    }

    /**
     * Once set, getIdPathFile returns the builder's value and no longer the one stored by
     * setIdPathFile.
     */
    public void setIdUrlBuilder(IdUrlBuilder idUrlBuilder) {
        this.mIdUrlBuilder = idUrlBuilder;
    }

    /**
     * Once set, getUri(ConverterUtil) uses the builder instead of the stored string.
     */
    public void setUriBuilder(UriBuilder uriBuilder) {
        this.mUriBuilder = uriBuilder;
    }

    public void setParentFolderPath(String mParentFolderPath) {
        this.mParentFolderPath = mParentFolderPath;
    }

    /**
     * Once set, getDownloadUrl uses the builder and ignores setDownloadUrl.
     */
    public void setDownloadUrlBuilder(DownloadUrlBuilder downloadUrlBuilder) {
        this.downloadUrlBuilder = downloadUrlBuilder;
    }
}
