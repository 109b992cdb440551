/*
 * Holds the fields that identify a UI query, together with a few request settings that take no
 * part in that identity. getContents turns the key fields into one '@'-joined string, and
 * subclasses extend it by appending their own fields. toString returns that string, and hashCode
 * caches its hash until a key setter marks it stale. equals compares the same key fields one by
 * one, so two queries it calls equal also build the same string.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the UI queries: the item type and the collection, album, genre, artist and title it
 * narrows to, with the request queue settings. Subclasses cache their hash in hashCode and set
 * needsRehash whenever a field of the key changes.
 */
public class QueryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts true, so the first hashCode call computes the hash. Every key setter sets it again,
     * and hashCode clears it while recomputing.
     */
    protected final AtomicBoolean needsRehash = new AtomicBoolean(true);
    /**
     * Cached hash of the key string, valid only while needsRehash is false.
     */
    protected int hashCode;
    private String mTypeOfItem;
    private String mCollectionName;
    private String mAlbumName;
    private String mGenreName;
    private String mArtistName;
    private String mTitle;
    private String mSmartAlbumIdentifier;
    private boolean mVideosFilter;
    private boolean mSavedStoriesFilter;
    private boolean mForFamilyShare;
    private boolean mForPrivateRepo;
    private boolean mQuietQuery;
    private boolean mStoriesSearch;
    private boolean mAllowedCancelQuery;
    private int mMaxAllowedConcurrentQueries = -1;

    public QueryDto() {
    }

    public QueryDto(String typeOfItem) {
        mTypeOfItem = typeOfItem;
    }

    public String getTypeOfItem() {
        return mTypeOfItem;
    }

    public void setTypeOfItem(String typeOfItem) {
        needsRehash.set(true);
        mTypeOfItem = typeOfItem;
    }

    public String getCollectionName() {
        return mCollectionName;
    }

    public void setCollectionName(String collectionName) {
        needsRehash.set(true);
        mCollectionName = collectionName;
    }

    public String getAlbumName() {
        return mAlbumName;
    }

    public void setAlbumName(String albumName) {
        needsRehash.set(true);
        mAlbumName = albumName;
    }

    public String getGenreName() {
        return mGenreName;
    }

    public void setGenreName(String genreName) {
        needsRehash.set(true);
        mGenreName = genreName;
    }

    public String getArtistName() {
        return mArtistName;
    }

    public void setArtistName(String artistName) {
        needsRehash.set(true);
        mArtistName = artistName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        needsRehash.set(true);
        mTitle = title;
    }

    public String getSmartAlbumIdentifier() {
        return mSmartAlbumIdentifier;
    }

    public void setSmartAlbumIdentifier(String smartAlbumIdentifier) {
        needsRehash.set(true);
        mSmartAlbumIdentifier = smartAlbumIdentifier;
    }

    public boolean isVideosFilter() {
        return mVideosFilter;
    }

    public void setVideosFilter(boolean videosFilter) {
        needsRehash.set(true);
        mVideosFilter = videosFilter;
    }

    public boolean isSavedStoriesFilter() {
        return mSavedStoriesFilter;
    }

    public void setSavedStoriesFilter(boolean savedStoriesFilter) {
        needsRehash.set(true);
        mSavedStoriesFilter = savedStoriesFilter;
    }

    public boolean isForFamilyShare() {
        return mForFamilyShare;
    }

    public void setForFamilyShare(boolean forFamilyShare) {
        needsRehash.set(true);
        mForFamilyShare = forFamilyShare;
    }

    public boolean isForPrivateRepo() {
        return mForPrivateRepo;
    }

    /**
     * Not part of the key: this setter leaves needsRehash alone, and neither getContents nor
     * equals reads the field, so queries that differ only here compare equal. The same holds for
     * the quiet, stories-search, cancel and concurrency settings below.
     */
    public void setForPrivateRepo(boolean forPrivateRepo) {
        mForPrivateRepo = forPrivateRepo;
    }

    /** A quiet query reports no progress or errors to the user. */
    public boolean isQuietQuery() {
        return mQuietQuery;
    }

    public void setQuietQuery(boolean quietQuery) {
        mQuietQuery = quietQuery;
    }

    /** Whether this story query comes from a search rather than the plain story list. */
    public boolean isStoriesSearch() {
        return mStoriesSearch;
    }

    public void setIsStoriesSearch(boolean storiesSearch) {
        mStoriesSearch = storiesSearch;
    }

    /** Whether the request queue may drop this query first when it is full. */
    public boolean getAllowedCancelQuery() {
        return mAllowedCancelQuery;
    }

    public void setAllowedCancelQuery(boolean allowedCancelQuery) {
        mAllowedCancelQuery = allowedCancelQuery;
    }

    /** -1 leaves the limit to the request queue. */
    public int getMaxAllowedConcurrentQueries() {
        return mMaxAllowedConcurrentQueries;
    }

    public void setMaxAllowedConcurrentQueries(int maxAllowedConcurrentQueries) {
        mMaxAllowedConcurrentQueries = maxAllowedConcurrentQueries;
    }

    /**
     * The key fields joined by '@' into a builder of the given capacity, for subclasses to extend.
     */
    protected StringBuilder getContents(int capacity) {
        // The capacity only sizes the builder up front; the builder grows as needed for longer
        // keys.
        StringBuilder key = new StringBuilder(capacity);
        for (String field : new String[]{mTypeOfItem, mCollectionName, mAlbumName, mGenreName, mArtistName, mTitle,
                mSmartAlbumIdentifier}) {
            // A null field and an empty field both add nothing, so only the separators keep the
            // slots apart. For example, type "SONG" with every other field unset and all flags
            // false gives "SONG@@@@@@@false@false@false".
            if (!TextUtils.isEmpty(field)) {
                key.append(field);
            }
            // The '@' is appended even after an empty field, which keeps each field in a fixed
            // slot.
            key.append('@');
        }
        // Of the boolean flags, only these three join the key; the others are left out here and in
        // equals.
        key.append(mVideosFilter).append('@').append(mSavedStoriesFilter).append('@').append(mForFamilyShare);
        return key;
    }

    @Override
    public String toString() {
        // Builds the key fresh, so it shows the current fields even while the cached hash is
        // stale.
        return getContents(48).toString();
    }

    @Override
    public int hashCode() {
        // compareAndSet clears the flag and lets only the caller that cleared it recompute.
        // getContents dispatches to the subclass, so fields that subclasses append are hashed too.
        if (needsRehash.compareAndSet(true, false)) {
            hashCode = getContents(48).toString().hashCode();
        }
        return hashCode;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof QueryDto)) {
            return false;
        }
        QueryDto other = (QueryDto) object;
        // TextUtils.equals treats null and "" as different, while the key string does not. So
        // queries that compare equal share a hash, but two queries with the same hash may still
        // differ.
        return TextUtils.equals(mTypeOfItem, other.mTypeOfItem) && TextUtils.equals(mCollectionName, other.mCollectionName)
                && TextUtils.equals(mAlbumName, other.mAlbumName) && TextUtils.equals(mGenreName, other.mGenreName)
                && TextUtils.equals(mArtistName, other.mArtistName) && TextUtils.equals(mTitle, other.mTitle)
                && TextUtils.equals(mSmartAlbumIdentifier, other.mSmartAlbumIdentifier)
                && mVideosFilter == other.mVideosFilter && mSavedStoriesFilter == other.mSavedStoriesFilter
                && mForFamilyShare == other.mForFamilyShare;
    }
}
