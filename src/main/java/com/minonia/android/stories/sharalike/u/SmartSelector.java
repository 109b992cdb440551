/*
 * Feeds media items into a Pik selection context, asks the library to pick a subset, and turns the
 * picked items into a SmartSelection. select creates a context from client data, adds each item
 * keyed by its thumbnail URI string with its capture time and coordinates, runs the selection,
 * asks Pik about each item in input order, and then clears the context. Coordinates come from the
 * item, or from EXIF through openDecoder when either stored value is zero. getPath supplies the
 * key for both the add and the query steps, so the two must stay identical.
 */
package com.minonia.android.stories.sharalike.u;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.common.CommonHelpers;

import com.minonia.android.logging.Logger;
import com.minonia.android.stories.api.dto.MediaStoryItem;
import com.minonia.android.stories.sharalike.db.description.StoryDescription;
import com.minonia.android.stories.sharalike.db.description.StoryDescriptionItem;
import com.minonia.android.stories.sharalike.v.StoryFormatter;

import java.io.IOException;
import java.util.List;

import pik.Pik;
import pik.PlateformeSpecificImageReader;

/**
 * Runs Pik smart selection over media items and turns the chosen ones into StoryDescriptionItem
 * entries with a dated StoryDescription.
 */
public class SmartSelector {
    private final Logger logger;
    private final Context context;
    private final StoryFormatter formatter;
    /**
     * Read only under scoped storage, and then only once for each select call, so one reader
     * serves every item added in that run.
     */
    private final javax.inject.Provider<PlateformeSpecificImageReader> readerProvider;

    public SmartSelector(Logger logger, Context context, StoryFormatter formatter, javax.inject.Provider<PlateformeSpecificImageReader> readerProvider) {
        this.logger = logger;
        this.context = context;
        this.formatter = formatter;
        this.readerProvider = readerProvider;
    }

    /**
     * Returns an empty selection with a null description when the input is empty or the context id
     * is negative. Otherwise it gets a description only if Pik picked at least one item. A failure
     * on one item is logged and skipped and does not stop the run.
     */
    public SmartSelection select(List<MediaStoryItem> mediaStoryItemList, String clientData) {
        this.logger.debug("c", "doSelect(), items.size(): %d", new Object[]{Integer.valueOf(mediaStoryItemList.size())});
        SmartSelection smartSelection = new SmartSelection();
        if (!mediaStoryItemList.isEmpty()) {
            this.logger.debug("c", "getContextId() for %s", new Object[]{clientData});
            boolean useNewApi;
            // The current time in milliseconds, as a decimal string, is passed along with the
            // client data. A negative id means the context could not be created.
            long contextId = Pik.newContextFromClientData(clientData, Long.toString(System.currentTimeMillis()));
            this.logger.debug("c", "doSelect(), contextId: %d", new Object[]{Long.valueOf(contextId)});
            // Leaves before any photo is added, so the caller gets an invalid selection with no
            // items and no description.
            if (contextId < 0) {
                this.logger.error("c", "doSelect(), contextId: %d, Licence issue", new Object[]{Long.valueOf(contextId)});
                return smartSelection;
            }
            this.logger.debug("c", "addItemsToPik()");
            // Under scoped storage the images are read through the platform reader
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29 and later the legacy-storage flag decides which path is taken. Below
                // API 29 photos are always added by path.
                useNewApi = !Environment.isExternalStorageLegacy();
            } else {
                useNewApi = false;
            }
            PlateformeSpecificImageReader plateformeSpecificImageReader;
            if (useNewApi) {
                plateformeSpecificImageReader = readerProvider.get();
            } else {
                plateformeSpecificImageReader = null;
            }
            int added = 0;
            for (MediaStoryItem mediaStoryItem : mediaStoryItemList) {
                try {
                    // This URI string is the photo's key inside Pik. The second loop queries with
                    // the same getPath value, so any change to how the key is built must apply to
                    // both loops.
                    String thumbnail = getPath(mediaStoryItem);
                    if (!TextUtils.isEmpty(thumbnail)) {
                        float[] geoLocation = getGeoLocation(mediaStoryItem);
                        if (useNewApi) {
                            // An item without a date is passed with timestamp 0. The coordinates
                            // are whatever getGeoLocation found, and may be 0,0.
                            Pik.addPhotoWithReader(contextId, thumbnail, mediaStoryItem.getDate() != null ? mediaStoryItem.getDate().getTime() : 0, geoLocation[0], geoLocation[1], plateformeSpecificImageReader);
                        } else {
                            Pik.addPhoto(contextId, thumbnail, mediaStoryItem.getDate() != null ? mediaStoryItem.getDate().getTime() : 0, geoLocation[0], geoLocation[1]);
                        }
                        // Counts only photos that Pik accepted without throwing. The count is used
                        // only in the log below.
                        added++;
                    } else {
                        this.logger.error("c", "ERROR mediaStoryItem: %s has an empty local path!", new Object[]{mediaStoryItem});
                    }
                } catch (Exception e) {
                    this.logger.error("c", "ERROR in addItemsToPik(), e: %s", e, new Object[]{e});
                }
            }
            this.logger.debug("c", "addItemsToPik(), added: %d", new Object[]{Integer.valueOf(added)});
            this.logger.debug("c", "doSelect(), begin smart selection");
            long t = System.currentTimeMillis();
            // Blocks until Pik has made its choice. It must run after every add and before any
            // isSelected query.
            Pik.startSmartSelection(contextId);
            this.logger.debug("c", "doSelect(), end smart selection, t: %dms", new Object[]{Long.valueOf(CommonHelpers.elapsedSince(t))});
            int ignored = 0;
            long startDate = 0;
            long endDate = 0;
            // Walks the same list again in the same order, so the output items keep the input
            // order. Items with an empty key, or whose query throws, count as ignored.
            for (MediaStoryItem mediaStoryItem : mediaStoryItemList) {
                String name = getPath(mediaStoryItem);
                boolean isSelected = false;
                if (!TextUtils.isEmpty(name)) {
                    try {
                        isSelected = Pik.isSelected(contextId, name);
                    } catch (Exception e2) {
                        this.logger.error("c", "ERROR in Pik.isSelected(), e: %s", e2, new Object[]{e2});
                    }
                }
                if (isSelected) {
                    this.logger.debug("c", "doSelect(), selected: %s", new Object[]{mediaStoryItem.getThumbnailUri()});
                    if (mediaStoryItem.getDate() != null) {
                        long dateMs = mediaStoryItem.getDate().getTime();
                        // Zero means "not set yet". Both bounds are set from the first dated
                        // selected item, so they are either both zero or both set. For example,
                        // dates 1000, 3000 and 2000 give startDate 1000 and endDate 3000.
                        if (startDate == 0 || dateMs < startDate) {
                            startDate = mediaStoryItem.getDate().getTime();
                        }
                        if (endDate == 0 || dateMs > endDate) {
                            endDate = mediaStoryItem.getDate().getTime();
                        }
                    }
                    if (this.formatter == null) {
                        // A null formatter fails here with a NullPointerException, before the item
                        // is added.
                        throw null;
                    }
                    StoryDescriptionItem item = new StoryDescriptionItem();
                    item.setMediaId(mediaStoryItem.getMediaId());
                    // Only the media id and creation time are kept. A missing date is stored as 0.
                    item.setCreationDate(mediaStoryItem.getDate() != null ? mediaStoryItem.getDate().getTime() : 0);
                    smartSelection.addItem(item);
                } else {
                    ignored++;
                    this.logger.debug("c", "doSelect(), ignored: %s", new Object[]{mediaStoryItem.getThumbnailUri()});
                }
            }
            // Releases the context only after every isSelected query, because those queries need
            // it.
            Pik.clearContext(contextId);
            this.logger.debug("c", "doSelect(), storyList.size(): %d, ignored: %d, startDate: %d, endDate: %d", new Object[]{Integer.valueOf(smartSelection.getItemCount()), Integer.valueOf(ignored), Long.valueOf(startDate), Long.valueOf(endDate)});
            // A description is built only when something was selected, which keeps isInvalid false
            // for non-empty results.
            if (!smartSelection.hasNoItems()) {
                long current = System.currentTimeMillis();
                if (startDate == 0) {
                    // 604800000 ms is seven days. When no selected item carried a date, the range
                    // becomes the last week up to now.
                    startDate = current - 604800000;
                    this.logger.debug("c", "doSelect(), startDate is null correct to 'current one - one_week': %d", new Object[]{Long.valueOf(startDate)});
                }
                if (endDate == 0) {
                    this.logger.debug("c", "doSelect(), endDate is null correct to 'current one': %d", new Object[]{Long.valueOf(current)});
                    endDate = current;
                }
                StoryDescription description = new StoryDescription();
                description.setStartDate(startDate);
                description.setEndDate(endDate);
                // The title is the formatter's localized range for the final bounds.
                description.setTitle(this.formatter.formatRange(description.getStartDate(), description.getEndDate()));
                smartSelection.setDescription(description);
            }
        }
        return smartSelection;
    }

    /**
     * Under scoped storage, with a content URI present, it opens a read-only descriptor and builds
     * the EXIF reader from it. The descriptor is closed in the finally block whether or not a
     * reader was returned. Otherwise it falls back to treating the URI string as a file path, and
     * returns null when that string is empty.
     */
    androidx.exifinterface.media.ExifInterface openDecoder(MediaStoryItem item) throws IOException {
        boolean useNewApi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            useNewApi = true;
        } else {
            useNewApi = false;
        }
        if (useNewApi && item.getThumbnailUri() != null) {
            ParcelFileDescriptor parcelFileDescriptor = this.context.getContentResolver().openFileDescriptor(item.getThumbnailUri(), "r");
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    useNewApi = false;
                } else {
                    useNewApi = true;
                }
                // Reaching this check requires API 29 or later, so the N check above does not
                // block the descriptor route here.
                if (useNewApi && parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                    return new androidx.exifinterface.media.ExifInterface(parcelFileDescriptor.getFileDescriptor());
                }
            } finally {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            }
        }
        String name = getPath(item);
        if (!TextUtils.isEmpty(name)) {
            return new androidx.exifinterface.media.ExifInterface(name);
        }
        return null;
    }

    /**
     * Returns {latitude, longitude} as floats. Stored coordinates are used only when both are
     * non-zero. For example, 48.8 with 0.0 triggers an EXIF lookup. If EXIF has no position, or
     * reading it throws, the array keeps its default zeros.
     */
    float[] getGeoLocation(MediaStoryItem item) {
        float[] result = new float[2];
        if (item.getLatitude() == 0.0 || item.getLongitude() == 0.0) {
            try {
                androidx.exifinterface.media.ExifInterface decoder = openDecoder(item);
                // getLatLong writes into result in place and reports whether a position was found.
                if (decoder != null && decoder.getLatLong(result)) {
                    return result;
                }
            } catch (Exception e) {
                this.logger.error("c", "ERROR in getGeoLoc(%s)", e, new Object[]{item});
            }
            return result;
        }
        // Both doubles are narrowed to float, the precision Pik receives.
        result[0] = (float) item.getLatitude();
        result[1] = (float) item.getLongitude();
        return result;
    }

    /**
     * Never returns null: a null item or a null URI gives an empty string, which callers treat as
     * "no path".
     */
    String getPath(MediaStoryItem item) {
        if (item == null || item.getThumbnailUri() == null) {
            return "";
        }
        return item.getThumbnailUri().toString();
    }
}
