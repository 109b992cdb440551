/*
 * Turns one row of a file-table cursor, in MediaFileQuery.fileColumns order, into a
 * MediaStoryItem, or null when the row is rejected. buildItem serves the story generation,
 * user-driven and collage flows and attaches remote or local thumbnails plus a playback URI.
 * buildLocalStoryItem and buildFilteredItem attach a locally stored asset instead. Every path
 * first builds a media id from repository, parent path and name, then applies date, address and
 * size checks and copies location fields. skippedCount is mutable state shared across calls:
 * buildItem increments it, and callers reset it before a pass and read it afterwards.
 */
package com.bridato.syncdrive.android.model.stories.builder;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem;
import com.bridato.syncdrive.android.model.mediastore.MediaStoreHelper;
import com.bridato.syncdrive.android.model.selection.DescriptionItemValidator;
import com.bridato.syncdrive.android.model.story.StoryLinkBuilder;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.storybridge.api.StoryCapabilities;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;

import app.bundle.BundleItem;
import app.net.encoding.UrlEncoder;
import app.providers.Helper;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

// Cursor column indices follow MediaFileQuery.fileColumns.
public class MediaItemBuilder {

    private final StoryLinkBuilder linkProvider;
    private final BundleItem bundleItem;
    private final Logger logger;
    private final AtpAuthService sessionIdProvider;
    private final UrlEncoder idEncoder;
    private final Helper helper;
    private final LocalFileDao fileResolver;
    private final StoryCapabilities settings;
    private final DescriptionItemValidator descriptionItemValidator;
    /**
     * Only buildItem increments this, for non-collage user rows rejected for a negative date;
     * resetSkipCount sets it back to zero.
     */
    private int skippedCount;
    public MediaItemBuilder(StoryLinkBuilder linkProvider, BundleItem bundleItem, Logger logger,
                            AtpAuthService sessionIdProvider, UrlEncoder idEncoder, Helper helper,
                            StoryCapabilities settings, DescriptionItemValidator descriptionItemValidator,
                            LocalFileDao fileResolver) {
        this.linkProvider = linkProvider;
        this.bundleItem = bundleItem;
        this.logger = logger;
        this.sessionIdProvider = sessionIdProvider;
        this.idEncoder = idEncoder;
        this.helper = helper;
        this.fileResolver = fileResolver;
        this.settings = settings;
        this.descriptionItemValidator = descriptionItemValidator;
    }

    /**
     * A negative timeline date rejects the row, while 0 is the epoch and is accepted. The address
     * check follows, then the size check through isIdSupported unless skipCheckSum is true.
     * Example: timelineDate -1 returns null before any other column is read.
     */
    private MediaStoryItem filterByDate(MediaStoryItem item, Cursor cursor, boolean skipCheckSum) {
        long timelineDate = cursor.getLong(7);
        if (0L <= timelineDate) {
            item.setDate(new Date(timelineDate));
        } else {
            return null;
        }

        // Validation is skipped here, so this check passes whenever auto-delete is enabled.
        // Otherwise column 9 must be non-null.
        if ( !setNameFromCursor(item, cursor, true)) {
            return null;
        }

        // column 14 is the file size
        if (!skipCheckSum && !descriptionItemValidator.isIdSupported(
                cursor.getLong(14))) {
            return null;
        }
        return item;
    }

    /**
     * Encodes repository (column 11), parent path (12) and name (13) separately and joins them
     * with ':'. Example: "r", "/a", "b.jpg" gives
     * encode("r")+":"+encode("/a")+":"+encode("b.jpg"). An encoding failure returns null, which
     * every builder method treats as a rejected row.
     */
    private String buildMediaId(Cursor cursor) {
        String repository = cursor.getString(11);
        String parentPath = cursor.getString(12);
        String name = cursor.getString(13);
        try {
            return idEncoder.encode(repository) + ":" +
                    idEncoder.encode(parentPath) + ":" +
                    idEncoder.encode(name);
        } catch (UnsupportedEncodingException e) {
            logger.error("MediaItemBuilder", "Encoding exception while encoding the Media Id", e);
            return null;
        }
    }

    /**
     * Stores column 9 as the item's address. It returns false only when that column is null and
     * the auto-delete shortcut did not apply. filterByDate acts on the result, while buildItem
     * ignores it.
     */
    protected boolean setNameFromCursor(MediaStoryItem item, Cursor cursor, boolean skipValidation) {
        if (skipValidation && settings.isAutoDeleteEnabled()) {
            return true;
        }
        String address = cursor.getString(9);
        if (address == null) {
            return false;
        }
        item.setAddress(address);
        return true;
    }

    /**
     * Does nothing unless auto-delete is enabled. It looks up the local file by passing its second
     * argument as findPath's first argument and the item caption as its second. Under scoped
     * storage it uses the found URI, otherwise the parsed path. A missing value is only logged,
     * leaving the item without a thumbnail.
     */
    void addLocalAsset(MediaStoryItem item, String checksum) {
        Path cachePath;
        if (settings.isAutoDeleteEnabled()) {
            // The caption holds the checksum column, so an empty caption means there is no
            // checksum to look up, as the log message states.
            if (!TextUtils.isEmpty(item.getCaption())) {
                cachePath = fileResolver.findPath(checksum, item.getCaption());

                if (MediaStoreHelper.Companion.isScopedStorage()) {
                    if (cachePath.getUri() != null) {
                        item.setThumbnailUri(cachePath.getUri());
                        logger.debug("MediaItemBuilder", "addLocalAsset(), local file is available added: %s", item.getMediaId());
                    } else {
                        logger.error("MediaItemBuilder", "addLocalAsset(), local file is not available, ignored: %s", item.getMediaId());
                    }
                } else {
                    if (cachePath.getPath() != null) {
                        item.setThumbnailUri(Uri.parse(cachePath.getPath()));
                        logger.debug("MediaItemBuilder", "addLocalAsset(), local file is available added: %s", item.getMediaId());
                    } else {
                        logger.error("MediaItemBuilder", "addLocalAsset(), local file is not available, ignored: %s", item.getMediaId());
                    }
                }
            } else {
                logger.error("MediaItemBuilder", "addLocalAsset(), checksum is not available, ignored: %s", item.getMediaId());
            }
        }
    }

    protected void addLocation(Cursor cursor, MediaStoryItem item) {
        double lat = cursor.getDouble(1);
        double lon = cursor.getDouble(2);
        String reverseGeo = cursor.getString(3);

        // Coordinates are always set before the JSON check, so they appear even when reverse
        // geocoding is absent or "{}".
        item.setCoordinates(lat, lon);

        if (reverseGeo == null || "{}".equals(reverseGeo)) {
            return;
        }

        // Maps reverse-geo keys onto the item: country to name, the nested geo_location's rnpn to
        // description, city to tag and state to subtitle. Keys that are absent are skipped.
        // Example: {"country":"A","city":"B"} sets only the name and the tag.
        try {
            JSONObject reverseGeoObj = new JSONObject(reverseGeo);
            if (reverseGeoObj.has("country")) {
                item.setName(reverseGeoObj.getString("country"));
            }
            if (reverseGeoObj.has("geo_location")) {
                String rnpn = null;
                String placeDescription = reverseGeoObj.getString("geo_location");
                // geo_location is a JSON string parsed a second time. Its own catch means a bad
                // value only leaves the description null, and city and state are still applied.
                try {
                    JSONObject placeDescriptionObj = new JSONObject(placeDescription);
                    if (placeDescriptionObj.has("rnpn")) {
                        rnpn = placeDescriptionObj.getString("rnpn");
                    }
                } catch (JSONException e) {
                    logger.error("MediaItemBuilder", "Json Exception while parsing the Place for Location", e);
                }
                item.setDescription(rnpn);
            }
            if (reverseGeoObj.has("city")) {
                item.setTag(reverseGeoObj.getString("city"));
            }
            if (reverseGeoObj.has("state")) {
                item.setSubtitle(reverseGeoObj.getString("state"));
            }

        } catch (JSONException e) {
            logger.error("MediaItemBuilder", "Exception while parsing Location", e);
        }
    }

    /**
     * Rows with a non-null said column are dropped for story generation but kept for the other
     * types. Example for the non-generation path: timelineDate -5 with notifications enabled
     * increments skippedCount and returns null for USER_DRIVEN. The same row becomes a null-dated
     * item for COLLAGE. With notifications disabled, the date is set to new Date(-5).
     */
    public MediaStoryItem buildItem(Cursor cursor, ItemType type) {
        MediaStoryItem item;
        String said = cursor.getString(10);

        if (ItemType.STORY_GENERATION == type && said != null) {
            return null;
        }

        String mediaId = buildMediaId(cursor);

        if (mediaId == null) {
            return null;
        }

        int mediaType = cursor.getInt(4);
        MediaStoryItem.MediaType storyMediaType = toMediaType(mediaType);
        item = new MediaStoryItem(storyMediaType, mediaId);
        if (ItemType.STORY_GENERATION == type) {
            // Story generation applies the full filter: a non-negative date, an address and a
            // supported size.
            item = filterByDate(item, cursor, false);
        } else {
            boolean isCollage = ItemType.COLLAGE == type;
            long timelineDate = cursor.getLong(7);
            if (0L <= timelineDate ||
                    !settings.isNotificationsEnabled()) {
                logger.debug("MediaItemBuilder",
                        "The creation date For ManualDriven is " + timelineDate);
                item.setDate(new Date(timelineDate));
            } else {
                if (isCollage) {
                    item.setDate(null);
                } else {
                    skippedCount++;
                    return null;
                }
            }
            // The result is ignored here, so a missing address does not reject user-driven or
            // collage items. Only the size check below can reject them.
            setNameFromCursor(item, cursor, false);
            if (!descriptionItemValidator.isIdSupported(cursor.getLong(14))) {
                item = null;
            }
        }

        if (item == null) {
            return null;
        }
        item.setCaption(cursor.getString(5));
        boolean storyGeneration = ItemType.STORY_GENERATION == type;
        item.setCaption(cursor.getString(5));
        // Column 6 is the key for both the remote thumbnail link and the item URI.
        String thumbnailKey = cursor.getString(6);
        LinkItem.MediaType linkMediaType = null;
        String thumbnailUrl;
        String thumbnailUri;
        // Media types other than 1 and 3 leave linkMediaType null, and it is passed on as null to
        // getThumbnailLink.
        if (1 == mediaType) {
            linkMediaType = LinkItem.MediaType.PHOTO;
        } else if (3 == mediaType) {
            linkMediaType = LinkItem.MediaType.VIDEO;
        }
        // Story generation items get no thumbnail or URI here, only the location fields below.
        if (!storyGeneration) {
            String thumbnailPath = linkProvider.getThumbnailPath(item.getCaption(), item.getType());
            if (thumbnailPath != null && !thumbnailPath.isEmpty()) {
                String path = "file://localhost" + thumbnailPath;
                item.setThumbnailUri(Uri.parse(path));
            } else {
                thumbnailUrl = linkProvider.getThumbnailLink(thumbnailKey, linkMediaType);
                String sid = sessionIdProvider.getLcid();
                // The session id is appended as NWB with the right separator: ".../t?w=1" becomes
                // ".../t?w=1&NWB=sid" and ".../t" becomes ".../t?NWB=sid".
                if (thumbnailUrl.contains("?")) {
                    thumbnailUri = thumbnailUrl + "&NWB=" + sid;
                } else {
                    thumbnailUri = thumbnailUrl + "?NWB=" + sid;
                }
                item.setThumbnailUri(Uri.parse(thumbnailUri));
            }
            String uri = linkProvider.getThumbnailUrl(thumbnailKey, item.getType());
            item.setUri(Uri.parse(uri));
        }
        addLocation(cursor, item);

        cursor.getLong(8);

        return item;
    }

    /**
     * Requires only a media id and a non-negative date. The said, address and size checks that
     * buildItem applies are skipped, and checksum becomes the lookup prefix in addLocalAsset.
     */
    public MediaStoryItem buildLocalStoryItem(Cursor cursor, String checksum) {
        String mediaId = buildMediaId(cursor);

        if (mediaId == null) {
            return null;
        }

        int mediaType = cursor.getInt(4);
        MediaStoryItem.MediaType type = toMediaType(mediaType);
        MediaStoryItem item = new MediaStoryItem(type, mediaId);

        long timelineDate = cursor.getLong(7);
        if (0L <= timelineDate) {
            item.setDate(new Date(timelineDate));
        } else {
            return null;
        }

        item.setCaption(cursor.getString(5));

        addLocation(cursor, item);
        addLocalAsset(item, checksum);

        return item;
    }

    /**
     * Uses the same 1 and 3 codes that buildItem uses for the link media type. Every other code
     * maps to NONE rather than failing.
     */
    MediaStoryItem.MediaType toMediaType(int mediaType) {
        if (1 == mediaType) {
            return MediaStoryItem.MediaType.PHOTO;
        } else if (3 == mediaType) {
            return MediaStoryItem.MediaType.VIDEO;
        } else {
            return MediaStoryItem.MediaType.NONE;
        }
    }

    /**
     * Runs filterByDate with skipCheckSum true, so the size is not checked and the address check
     * is bypassed when auto-delete is enabled. path becomes the lookup prefix in addLocalAsset.
     */
    public MediaStoryItem buildFilteredItem(Cursor cursor, String path) {
        String mediaId = buildMediaId(cursor);

        if (mediaId == null) {
            return null;
        }

        int mediaType = cursor.getInt(4);
        MediaStoryItem.MediaType type = toMediaType(mediaType);
        MediaStoryItem item = new MediaStoryItem(type, mediaId);

        item = filterByDate(item, cursor, true);

        if (item == null) {
            return null;
        }

        item.setCaption(cursor.getString(5));
        addLocation(cursor, item);
        addLocalAsset(item, path);

        return item;
    }

    /**
     * StoryBuilder calls this at the start of each buildStory, so counts from earlier passes do
     * not carry over.
     */
    public void resetSkipCount() {
        skippedCount = 0;
    }

    public int getSkipCount() {
        return skippedCount;
    }

    /**
     * STORY_GENERATION uses the strict filter and attaches no links. USER_DRIVEN drops and counts
     * negative-date rows when notifications are enabled. COLLAGE keeps such rows with a null date.
     */
    public enum ItemType {STORY_GENERATION, USER_DRIVEN, COLLAGE}
}
