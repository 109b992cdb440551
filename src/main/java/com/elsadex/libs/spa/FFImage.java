/*
 * Models one image for upload, either a local file found by path or a remote URL, with its
 * identifiers, size, orientation, MIME type and upload state. The URL and path constructors fill
 * these in: they escape single quotes in the unique identifier, read bounds and EXIF data for
 * files, and take the MIME type from the URL extension. Gson Expose and SerializedName annotations
 * mark which fields are written out and under which JSON names, and none are marked for reading
 * back. equals and hashCode key on the unique identifier first, then on path or URL, and
 * getIsValid computes validity once and caches it.
 */
package com.elsadex.libs.spa;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.elsadex.libs.spa.models.FFImageType;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.utils.SdkUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.HashSet;

@SuppressWarnings("WeakerAccess")
public class FFImage implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Resolved once at class load; getIsValid compares the instance MIME type against these three
     * values.
     */
    private static final String jpegMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpeg");
    private static final String jpgMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg");
    private static final String pngMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");
    
    /**
     * Written to JSON as imageId; the (int, String) constructor stores its id in the separate id
     * field, not here.
     */
    @Expose(deserialize = false)
    @SerializedName("imageId")
    int index;
    
    @Expose(deserialize = false)
    private String uniqueIdentifier;
    
    @Expose(deserialize = false)
    private Boolean isCustomIdentifier;
    
    @Expose(deserialize = false)
    private FFImageType imageType;
    
    @Expose(deserialize = false)
    long imageWidth;
    
    @Expose(deserialize = false)
    long imageHeight;
    
    /**
     * Serialized under the name url, while the URL field itself is excluded from JSON in both
     * directions.
     */
    @Expose(deserialize = false)
    @SerializedName("url")
    private String mSPAUrl;
    
    @Expose(deserialize = false)
    @SerializedName("imageSource")
    private String imageSource;

    @Expose(deserialize = false)
    private String thumbnail;

    @Expose(deserialize = false)
    private int orientation;

    @Expose(deserialize = false)
    @SerializedName("active")
    public Boolean isEnabled = true;

    @Expose(deserialize = false, serialize = false)
    public URL url;

    @Expose(deserialize = false, serialize = false)
    private String authorizationHeader;

    @Expose(deserialize = false, serialize = false)
    private String mimeType;

    @Expose(deserialize = false, serialize = false)
    public String path;

    /**
     * Unlike its neighbours this flag is serialized; it starts false and is read only in the URL
     * constructor.
     */
    @Expose(deserialize = false, serialize = true)
    private Boolean isInCloud = false;
    
    @Expose(deserialize = false, serialize = false)
    public long id;
    
    @Expose(deserialize = false, serialize = false)
    public int imageUploadStatusCode;
    
    @Expose(deserialize = false, serialize = false)
    public FFImageUploadStatus imageUploadStatus;

    @Expose(deserialize = false)
    public Integer orderBy;
    
    /**
     * Cache for getIsValid: null means not yet computed, and nothing resets it once set.
     */
    @Expose(deserialize = false, serialize = false)
    private Boolean isValid;
    
    @Expose(deserialize = false, serialize = false)
    int uploadTryCount;

    @Expose(deserialize = false)
    @SerializedName("userImageSets")
    public HashSet<String> userImageSet;

    public FFImage() {
        userImageSet = new HashSet<>();
    }

    public void addUserImageSet(String value) { userImageSet.add(value); }

    @Override
    public boolean equals(Object obj) {
        // Object.equals is identity, so the same instance is equal without further checks.
        if (super.equals(obj)){
            return true;
        } else if (obj != null && (obj instanceof FFImage)){
            FFImage objImage = (FFImage)obj;
            
            // Images of different types never match. A non-empty unique identifier on this image
            // then decides alone, and it equals only the same non-empty identifier on the other
            // image.
            if (imageType != objImage.imageType){
                return false;
            } else if (uniqueIdentifier != null && uniqueIdentifier.length() > 0){
                if (objImage.uniqueIdentifier != null && objImage.uniqueIdentifier.length() > 0) {
                    return uniqueIdentifier.equals(objImage.uniqueIdentifier);
                }
                return false;
            } else {
                if (imageType == FFImageType.LOCAL){
                    return path == objImage.path;
                } else {
                    // String.valueOf maps a null URL to "null", so two URL images without a URL
                    // compare equal.
                    return String.valueOf(url).equals(String.valueOf(objImage.url));
                }
            }
        } else {
            return false;
        }
    }

    public String getAuthorizationHeader() {
        return authorizationHeader;
    }

    public long getImageHeight() {
        return imageHeight;
    }

    public String getImageSource() {
        return imageSource;
    }

    public FFImageType getImageType() {
        return imageType;
    }

    public long getImageWidth() {
        return imageWidth;
    }

    public int getIndex(){
        return index;
    }
    
    public Boolean getIsCustomIdentifier(){
        return isCustomIdentifier;
    }
    
    public Boolean getIsValid(){
        // Computed once, so a later change to url, path or mimeType does not alter a cached
        // result.
        if (isValid == null){
            if (imageType == FFImageType.URL) {
                // A URL image passes if its MIME type is unknown or JPEG/PNG and the URL string is
                // well formed; String.valueOf turns a null URL into "null", which URLUtil rejects.
                if ((mimeType == null || mimeType.equals(jpegMimeType) ||
                        mimeType.equals(jpgMimeType) || mimeType.equals(pngMimeType)) &&
                        URLUtil.isValidUrl(String.valueOf(url))) {
                    isValid = true;
                } else if (authorizationHeader != null && url != null) {
                    // for restricted URLs, just assume validity
                    isValid = true;
                } else {
                    isValid = false;
                }
            } else {
                Boolean isImageFile = false;
                File imageFile = new File(path);
                // Any type other than URL lands here, so path must be non-null; a missing file or
                // an unknown MIME type fails at once.
                if (mimeType == null || (!imageFile.exists())){
                    isValid = false;
                } else {
                    BitmapFactory.Options imageOptions = FFImage.peekDecodeOptions(path);
                    // BitmapFactory sets the bounds to -1 when it cannot decode, so any other
                    // value means the file was read as an image.
                    isImageFile = (imageOptions.outWidth != -1) || (imageOptions.outHeight != -1);
                    
                    String bitmapMimeType = imageOptions.outMimeType;
                    Log.d("fujifilm.spa.sdk", String.format("IsImageFile: %s\t %d x %d\tmimeType: %s", isImageFile, imageOptions.outWidth, imageOptions.outHeight, bitmapMimeType));
                    
                    // Size must lie strictly between 0 and 1024 * 1024 * 20 = 20,971,520 bytes, so
                    // a JPEG of exactly that size is rejected while a 5 MB one passes.
                    if (isImageFile &&
                            (mimeType.equals(jpegMimeType) || mimeType.equals(jpgMimeType) || mimeType.equals(pngMimeType)) &&
                            imageFile.length() > 0 && imageFile.length() < (1024 * 1024 * 20)) {
                        FFImage.logFileLength(imageFile);
                        isValid = true;
                    } else {
                        isValid = false;
                    }
                }
            }
        }
        // Unboxes the cached Boolean, which every branch above has set by this point.
        Log.d("fujifilm.spa.sdk", "FFImage is Valid: " + Boolean.toString(isValid));
        return isValid;
    }

    public int getOrientation() {
        return orientation;
    }

	public String getThumbnail() { return thumbnail; }

    public String getThumbnailUrl() {
        String thumbUrl = null;
        // Local images use the file path. Remote ones fall back to the full URL only when there is
        // no authorization header and no thumbnail, returning null if the URL is also missing.
        // With a header the thumbnail is returned even when empty.
        if (imageType == FFImageType.LOCAL){
            thumbUrl = path;
        } else {
            if (authorizationHeader == null && ( (thumbnail == null) || thumbnail.isEmpty() ) ) {
                if (url != null) {
                    thumbUrl = url.toString();
                }
            } else {
                thumbUrl = thumbnail;
            }
        }
        return thumbUrl;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    /** Return the url for this image. With an authorization header this is the
     * spa url, or the thumbnail url if there is none; otherwise it is the
     * {@code url} property of this class.
     */
    public String getUrl() {
        // Without an authorization header this requires url to be non-null; images built from a
        // path never set it.
        if (null != authorizationHeader) {
            if (null != mSPAUrl) {
                return mSPAUrl;
            }
            return this.getThumbnailUrl();
        }
        return url.toString();
    }

    public HashSet<String> getUserImageSet() { return userImageSet; }

    public String getmSPAUrl() {
        return mSPAUrl;
    }
    
    @Override
    public int hashCode(){
        // Follows the same order as equals: identifier, then path for local images, then URL, with
        // a missing URL hashing to 0.
        if (uniqueIdentifier != null && uniqueIdentifier.length() > 0){
            return uniqueIdentifier.hashCode();
        } else {
            if (imageType == FFImageType.LOCAL){
                return path.hashCode();
            } else {
                return url == null ? 0 : url.hashCode();
            }
        }
    }

    public void removeUserImageSet(String value) { userImageSet.remove(value); }
    
    public void setAuthorizationHeader(String authorizationHeader) {
        this.authorizationHeader = authorizationHeader;
        // Because the SPA URL is cleared here, setmSPAUrl must be called after this method, or
        // getUrl falls back to the thumbnail.
        this.mSPAUrl = null;
    }

    public void setImageHeight(long imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }

    public void setImageWidth(long imageWidth) {
        this.imageWidth = imageWidth;
    }
    
    void setIsCustomIdentifier(Boolean isCustomIdentifier) { this.isCustomIdentifier = isCustomIdentifier; }

    public void setOrientation(int orientation) {
        // Stores degrees converted by SdkUtils rather than the raw EXIF code, matching what the
        // path constructor stores.
        this.orientation = SdkUtils.exifOrientationToDegrees(orientation);
    }

	public void setThumbnailUrl(String url) {
		if (url != null) {
			this.thumbnail = url;
		} else {
		    // Null is kept as an empty string, which getThumbnailUrl treats as no thumbnail when
		    // there is no authorization header.
		    this.thumbnail = "";
        }
	}

    public void setUniqueIdentifier(String identifierString){
        // single quotes are escaped in the identifier
        this.uniqueIdentifier = identifierString.replace("'", "%QUOT%");
        // identifierString must be non-null. Every call marks the identifier custom, and the
        // constructors set the flag back to false right after calling it. For example, it's.jpg is
        // stored as it%QUOT%s.jpg.
        this.isCustomIdentifier = true;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public void setmSPAUrl(String mSPAUrl) {
        this.mSPAUrl = mSPAUrl;
    }
    
    public FFImage(URL url){
        super();
        
        this.url = url;
        // isInCloud still holds its initial false here, because field initializers run before this
        // body, so the flag starts false.
        isCustomIdentifier = isInCloud;
        imageType = FFImageType.URL;
        imageUploadStatus = FFImageUploadStatus.NOT_STARTED;
        
        if (url != null){
            setUniqueIdentifier(url.toString());
            isCustomIdentifier = false;
            // The extension is lowercased before lookup, so a URL ending in Photo.JPG gets the
            // JPEG type; with no extension the lookup yields null, which getIsValid accepts.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.parse(url.toString()).toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
            mSPAUrl = url.toString();
        }
        // The thumbnail starts as the SPA URL, which is null when no URL was given.
        thumbnail = mSPAUrl;
        orientation = 0;
        uploadTryCount = 0;

        // This constructor does not chain to the no-arg one, so it creates the image-set
        // collection itself.
        userImageSet = new HashSet<>();
    }
    
    public FFImage(int imageId, String identifier){
        // Delegates to the path constructor, so the identifier is treated as a local file path
        // whose bounds and EXIF data are read; the numeric id lands in id.
        this(identifier);
        this.id = imageId;
        setUniqueIdentifier(identifier);
        this.isCustomIdentifier = false;
        this.userImageSet = new HashSet<>();
    }
    
    public FFImage(String resourceUri){
        super();

        // Reverses the identifier escaping for the file path, so an escaped identifier can be
        // passed back in, while the stored identifier keeps the escaped form.
        this.path = resourceUri.replace("%QUOT%", "'");
        setUniqueIdentifier(resourceUri);
        isCustomIdentifier = false;
        imageType = FFImageType.LOCAL;
        imageUploadStatus = FFImageUploadStatus.NOT_STARTED;

        // If the file cannot be decoded, width and height are -1 and mimeType is null, which later
        // makes getIsValid return false.
        BitmapFactory.Options decodeOptions = FFImage.peekDecodeOptions(path);

        imageHeight = decodeOptions.outHeight;
        imageWidth = decodeOptions.outWidth;
        mimeType = decodeOptions.outMimeType;
        mSPAUrl = "";
        thumbnail = "";
        imageSource = "";
        uploadTryCount = 0;

        int orient = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing orientation tag defaults to code 1, and an unreadable file leaves
            // orientation at 0.
            orient = SdkUtils.exifOrientationToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1));
        } catch (IOException e) {
            // Catch silently
        }
        orientation = orient;

        String msg = String.format("Image dimensions: %d x %d ", imageWidth, imageHeight);
        Log.d("fujifilm.spa.sdk", msg);

        userImageSet = new HashSet<>();
    }
    
    // Decode only the bounds of the image file into fresh options
    private static BitmapFactory.Options peekDecodeOptions(String imageFilePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFilePath, options);
        return options;
    }
    
    private static void logFileLength(File file){
        long fileLength = file.length();
        String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };

        String fileLengthStr;
        if (fileLength <= 0) {
            fileLengthStr = "0";
        } else {
            // digitGroups is the power of 1024 below the size: 3,500,000 bytes gives a base-1024
            // log of about 2.17, so 2, and logs "3.3 MB". Units stop at TB, which files under the
            // 20 MB limit checked before this call never reach.
            int digitGroups = (int) (Math.log10(fileLength)/Math.log10(1024));
            fileLengthStr = new DecimalFormat("#,##0.#").format(fileLength/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
        
        Log.d("fujifilm.spa.sdk", new StringBuilder().append("Size: ").append(fileLengthStr).toString());
    }
}
