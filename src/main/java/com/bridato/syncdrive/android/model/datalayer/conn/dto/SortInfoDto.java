package com.bridato.syncdrive.android.model.datalayer.conn.dto;

import android.text.TextUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Serializable sort description made of three strings: the field to sort by, the sort direction(s)
 * and a query type. Equality and the hash code both depend only on these three values.
 */
public class SortInfoDto implements Serializable {

    /**
     * Marks the cached hash code as stale. Each setter sets it, and hashCode clears it when it
     * recomputes. It is transient, so it is not written when the object is serialized.
     */
    protected transient AtomicBoolean mNeedsRehash = new AtomicBoolean(true);

    /**
     * Cached result of toString().hashCode(). It is only valid while mNeedsRehash is false.
     */
    protected transient volatile int mHashCode;

    /** Sort type for single ascending sort*/
    public static final String SORT_ASC = "asc";
    /** Sort type for single descending sort*/
    public static final String SORT_DESC = "desc";

    /** Sort type for double ascending sort*/
    public static final String SORT_ASC_ASC = SORT_ASC + "," + SORT_ASC;

    /**
     * Sort type for triple ascending sort: "asc,asc,asc".
     */
    public static final String SORT_ASC_ASC_ASC = SORT_ASC + "," + SORT_ASC + "," + SORT_ASC;

    /** Sort type for desc-ascending sort */
    public static final String SORT_DESC_ASC = SORT_DESC + "," + SORT_ASC;

    /** serial version uid */
	private static final long serialVersionUID = 1779554773310687775L;

    /** Field - name of the field (by which sort) */
    private String mField;

    /** Sort type */
    private String mSortType;

    /**
     * Query type. The constructor sets it to an empty string, and toString picks its format by
     * whether this is empty.
     */
    private String mQueryType;

	/** The default name sort **/
	public static final String FIELD_NAME = "name";
	/** The last modified date sort **/
	public static final String FIELD_LAST_MODIFIED_DATE = "lastModifiedDate";

	/** The version creation date sort **/
	public static final String FIELD_VER_CRD = "versionCreated";
	/**
	 * The capture date sort.
	 */
	public static final String FIELD_CAPTURE_DATE = "captureDate";
	public static final String FIELD_TIMELINE_DATE = "timelineDate";
	public static final String FIELD_EXT = "extension";
	public static final String FIELD_SIZE = "size";

    /** Sort by title, then by name*/
    public static final String FIELD_TITLE_NAME = "title,name";

    /**
     * Sort by type, then by name.
     */
    public static final String FIELD_TYPE_NAME = "type,name";

    /** Sort by album, then by title, then by name */
    public static final String FIELD_ALBUM_TITLE_NAME = "album,title,name";

    /** Sort by artist, then by title, then by name */
    public static final String FIELD_ARTIST_TITLE_NAME = "artist,title,name";

    /** Sort by track, then by title, then by name */
    public static final String FIELD_TRACK_TITLE_NAME = "track,title,name";

    /** Sort by genre, then by title, then by name */
    public static final String FIELD_GENRE_TITLE_NAME = "genre,title,name";

    /** Sort by _id */
    public static final String FIELD_ID = "_id";

    /** Sort by date_added */
    public static final String FILED_DATE_ADDED = "date_added";

    /** Sort by date_modified */
    public static final String FILED_DATE_MODIFIED = "date_modified";

	/**
	 * This method appends the string representation of the sort info to a string builder
	 *
	 * @param pSb the string builder we want to append to
	 */
	public void appendSortInfoDto(final StringBuilder pSb) {
		// Writes the three values in a fixed order, each after a '$'. Empty or null values leave
		// the slot blank. The defaults give "$name$asc$", and all-empty values give "$$$".
		pSb.append('$');
        if (!TextUtils.isEmpty(mField)) {
            pSb.append(mField);
        }

		pSb.append('$');
		if (!TextUtils.isEmpty(mSortType)) {
            pSb.append(mSortType);
        }

		pSb.append('$');
		if (!TextUtils.isEmpty(mQueryType)) {
			pSb.append(mQueryType);
		}
	}

    /**
     * Compares the specified object with this SortInfoDto instance for equality.
     *
     * @param pObj the object to compare to
     * @return {@code true} if objects are the same,
     *         {@code false} otherwise.
     */
    public boolean equals(final Object pObj) {
        if (pObj instanceof SortInfoDto) {
            SortInfoDto other = (SortInfoDto) pObj;
            return (TextUtils.equals(mField, other.mField) && TextUtils.equals(mSortType, other.mSortType) && TextUtils
                    .equals(mQueryType, other.mQueryType));
        }
        // Any other type, including null, compares unequal.
        return super.equals(pObj);
    }

    public String getField() {
        return mField;
    }

	public String getQueryType() { 
		return mQueryType;
	}

    public String getSortType() {
        return mSortType;
    }

    @Override
    public int hashCode() {
        // compareAndSet clears the flag, so only the first call after a change recomputes the
        // hash.
        if (mNeedsRehash.compareAndSet(true, false)) {
            // The hash comes from toString, which contains all three values. Objects that are
            // equal under equals therefore produce the same string and the same hash.
            mHashCode = this.toString().hashCode();
        }
        return mHashCode;
    }

    public void setField(final String pField) {
        // Flags the cached hash as stale so the next hashCode call recomputes it.
        mNeedsRehash.set(true);
        this.mField = pField;
    }

	public void setSortType(final String pSortType) {
        mNeedsRehash.set(true);
		this.mSortType = pSortType;
	}

	@Override
	public String toString() {
		// mQueryType must not be null here, because isEmpty on null throws.
		if (mQueryType.isEmpty()) {
			// With the defaults this gives "field=name&sortType=asc&", including the trailing '&'.
			final StringBuilder sb = new StringBuilder("field=").append(mField)
					.append("&sortType=");
			return sb.append(mSortType).append("&").toString();
		}

		// With query type "x" this gives "field=name&sortType=asc&query=x".
		final StringBuilder sb = new StringBuilder("field=").append(mField)
				.append("&sortType=").append(mSortType).append("&query=");
		return sb.append(mQueryType).toString();
	}

	/**
	 * Defaults are ascending sort by name with an empty query type.
	 */
	public SortInfoDto() {
        super();
        mField = FIELD_NAME;
        mSortType = SORT_ASC;
		mQueryType = "";
    }

	private void readObject(final ObjectInputStream pIn) throws IOException, ClassNotFoundException {
		pIn.defaultReadObject();
		mNeedsRehash = new AtomicBoolean(true);
	}
}
