/*
 * Collects the rows of a details sheet, each pairing a localized label with a display value, plus
 * a title for a collection, file, folder, story, document, video or song. A caller builds it with
 * an Activity and an optional ApiConfigManager, then calls the fill method that matches the DTO
 * type. Each fill method adds rows through addDetail, which resolves the label from the Activity
 * and puts a dash in place of empty values. The rows, title and sentinel date can be written to a
 * Parcel and read back, but the Activity is not carried across.
 */
package app.details;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.AuditDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DateCountDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DateDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DateRangeDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.DatedLinkDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.MetadataDto;
import com.bridato.syncdrive.android.model.gui.description.dto.detail.ModifiedDateDto;
import com.bridato.syncdrive.android.model.localcache.LocalCacheMarker;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.tracfone.simple.cloud.R;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ItemDetails implements LocalCacheMarker, Parcelable {

    /**
     * The declared type is HashMap, but the instance is a LinkedHashMap, so rows keep insertion
     * order. The order of addDetail calls is therefore the display and parcel order. Adding a
     * label twice replaces its value but keeps its first position.
     */
    HashMap<String, String> details = new LinkedHashMap<>();

    /**
     * Sentinel "no date" value taken from configuration, or millisecond 0 without it;
     * isInvalidDate treats any date equal to it as unset.
     */
    protected Date date;

    /**
     * Set only by the public constructor. Instances read from a Parcel have no Activity, so
     * addDetail and fillFromStory need an instance built with one.
     */
    private Activity activity;

    private String title;

    @SuppressWarnings("unchecked")
    public static final Creator<ItemDetails> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel pc) {
            return new ItemDetails(pc);
        }

        @Override
        public Object[] newArray(int size) {
            return new ItemDetails[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them: row count, then key and value pairs,
     * then title, then date millis.
     */
    ItemDetails(Parcel pc) {
        int size = pc.readInt();
        for (int i = 0; i < size; i++) {
            this.details.put(pc.readString(), pc.readString());
        }
        this.title = pc.readString();
        this.date = new Date(pc.readLong());
    }

    /**
     * The uploaded row comes from createdDate and is added before the taken row from modifiedDate.
     * An invalid date shows "-" instead of a formatted date and time.
     */
    private void addTimeDetails(ConverterUtil dateFormatter, Date modifiedDate, Date createdDate, boolean taken, boolean uploaded ) {
        if ( uploaded ) {
            if (isInvalidDate(createdDate)) {
                addDetail(R.string.details_time_uploaded, "-");
            } else {
                addDetail(R.string.details_time_uploaded, dateFormatter.formatDate(createdDate) + " " + dateFormatter.formatTime(createdDate));
            }
        }
        if ( taken ) {
            if (isInvalidDate(modifiedDate)) {
                addDetail(R.string.details_time_taken, "-");
            } else {
                addDetail(R.string.details_time_taken, dateFormatter.formatDate(modifiedDate) + " " + dateFormatter.formatTime(modifiedDate));
            }
        }
    }

    /**
     * Null and empty values both become " - ", with spaces, while callers that pass "-" themselves
     * keep it as is.
     */
    protected void addDetail(int key, String value) {
        String propertyName = activity.getString(key);
        String finalValue;
        if (value == null || (value != null && value.isEmpty())) {
            finalValue = " - ";
        } else {
            finalValue = value;
        }
        details.put(propertyName, finalValue);
    }

    public String getTitle() {
        return title;
    }

    public HashMap<String, String> getDetails() {
        return details;
    }

    /**
     * With the sentinel at 0, new Date(0) counts as invalid because it equals the sentinel, and
     * new Date(-1) because its time is negative.
     */
    protected boolean isInvalidDate(Date date) {
        return (date == null) || this.date.equals(date) || date.getTime() < 0;
    }

    public void fillFromCollection(ConverterUtil dateFormatter, DatedLinkDto item) {
        title = item.getTitle();
        // A negative timestamp shows "-". Dates at or after the sentinel are formatted normally.
        if (item.getDate().getTime() < 0) {
            addDetail(R.string.details_date, "-");
        } else {
            addDetail(R.string.details_date, dateFormatter.formatDate(item.getDate()));
        }
        addDetail(R.string.details_contain, Integer.toString(item.getCount()));
    }

    /**
     * The upload time is shown only when the item exists and has no share uid. The size and format
     * rows read getItem() without a check, so the item must be non-null.
     */
    public void fillFromFile(ConverterUtil dateFormatter, DateDto items) {
        this.title = items.getTitle();
        if (items.getItem() != null) {
            if (items.getItem().getShareUid() == null) {
                addDetail(R.string.details_time_uploaded, dateFormatter.formatShortDateTime(items.getDate()));
            }
        }
        addDetail(R.string.details_size, dateFormatter.formatByteSize(items.getItem().getContentType().getSize()).toString());
        String format = items.getItem().getExtension();
        // A null extension becomes "", which addDetail then turns into " - ".
        if (format == null) {
            format = "";
        }
        addDetail(R.string.details_format, format.toUpperCase());
    }

    /**
     * Adds the date and item count rows with no validity check on the date.
     */
    public void fillFromFolder (ConverterUtil dateFormatter, DateCountDto item) {
        title = item.getTitle();
        addDetail (R.string.details_date, dateFormatter.formatDate(item.getDate()));
        addDetail (R.string.details_contain, Integer.toString(item.getCount()));
    }

    /**
     * The item's own title is used only when the item has a story identifier and a title that is
     * not blank after trimming. Otherwise the DTO title is used.
     */
    public void fillFromStory(ConverterUtil dateFormatter, DateRangeDto item) {
        if (item.getItem() != null && item.getItem().getStoryIdentifier() != null
                && item.getItem().getTitle() != null && !item.getItem().getTitle().trim().isEmpty()) {
            title = item.getItem().getTitle();
        } else {
            title = item.getTitle();
        }
        // True when there is no item or the item has no share uid; only then is the uploaded row
        // added.
        boolean hasShareUid = item.getItem() == null || item.getItem().getShareUid() == null;
        // Whether the taken row appears depends on the show_date_taken_for_videos boolean
        // resource. Start date feeds the uploaded row and end date the taken row.
        addTimeDetails(dateFormatter, item.getEndDate(), item.getStartDate(), activity.getResources().getBoolean(R.bool.show_date_taken_for_videos), hasShareUid);
        addDetail(R.string.details_resolution, item.getEndLabel());
        addDetail(R.string.details_duration, dateFormatter.formatDurationString(item.getStartLabel()));
        addDetail(R.string.details_size, dateFormatter.formatByteSize(item.getItem().getContentType().getSize()).toString());
        addDetail(R.string.details_format, item.getItem().getExtension());
    }

    /**
     * The upload row formats only the date, without the time, unlike the time rows in
     * addTimeDetails.
     */
    public void fillFromDocument(ConverterUtil dateFormatter, ModifiedDateDto items) {
        this.title = items.getTitle();
        if (items.getItem() != null && items.getItem().getShareUid() == null) {
            addDetail(R.string.details_time_uploaded, dateFormatter.formatDate(items.getDate()));
        }
        addDetail(R.string.details_size, dateFormatter.formatByteSize(items.getItem().getContentType().getSize()).toString());
    }

    /**
     * The taken row is always requested, and the uploaded row only when there is no item or no
     * share uid. The resolution row is filled from getCreatedBy().
     */
    public void fillFromVideo(ConverterUtil dateFormatter, AuditDto item) {
        title = item.getTitle();
        boolean hasShareUid = item.getItem() == null || item.getItem().getShareUid() == null;
        addTimeDetails(dateFormatter, item.getModifiedDate(), item.getCreatedDate(), true, hasShareUid);
        addDetail(R.string.details_size, dateFormatter.formatByteSize(item.getItem().getContentType().getSize()).toString());
        addDetail(R.string.details_resolution, item.getCreatedBy());
        addDetail(R.string.details_format, item.getItem().getExtension());
    }

    /**
     * Each song row reads a different MetadataDto getter. The length goes through
     * formatDurationString and the size through formatByteSize.
     */
    public void fillFromSong(ConverterUtil dateFormatter, MetadataDto item) {
        title = item.getTitle();
        addDetail(R.string.details_title, item.getThumbnail());
        addDetail(R.string.details_artist, item.getUrl());
        addDetail(R.string.details_album, item.getHeadline());
        addDetail(R.string.details_genre, item.getSubtitle());
        addDetail(R.string.details_track, item.getIcon());
        addDetail(R.string.details_length, dateFormatter.formatDurationString(item.getDescription()));
        addDetail(R.string.details_size, dateFormatter.formatByteSize(item.getItem().getContentType().getSize()).toString());
        addDetail(R.string.details_format, item.getItem().getExtension());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(details.size());
        for (Map.Entry<String, String> entry : details.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.title);
        dest.writeLong(this.date.getTime());

    }

    /**
     * The configured default date becomes the sentinel for isInvalidDate. A null config falls back
     * to millisecond 0.
     */
    public ItemDetails(Activity activity, ApiConfigManager mApiConfigManager) {
        this.activity = activity;
        long epochTime;
        if (mApiConfigManager != null) {
            epochTime = mApiConfigManager.getDefaultDateMillis();
        } else {
            epochTime = 0l;
        }
        this.date = new Date(epochTime);
    }
}
