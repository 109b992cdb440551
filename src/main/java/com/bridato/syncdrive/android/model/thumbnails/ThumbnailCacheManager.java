/*
 * Declares the contract for queueing thumbnail work. Callers enqueue a CacheRequest, and results
 * come back through a ThumbnailCallback as either a file path or a Throwable. release and shutdown
 * tear the work down, and CacheEntryInfo is a plain record of one cached item.
 */
package com.bridato.syncdrive.android.model.thumbnails;

public interface ThumbnailCacheManager
{
    public enum MediaType
    {
        PICTURE,
        VIDEO,
        SONG,
        DOC
    }

    public interface CacheRequest
    {
        String getKey();


        Object getTag();


        LocalFileDao getProvider();
    }

    public interface ThumbnailCallback
    {
        void onLoaded(CacheRequest request, String path);


        void onError(CacheRequest request, Throwable th);
    }

    public static class CacheEntryInfo
    {
        public MediaType mediaType;
        public String key;
        public String path;
        public String title;
        public String extra;
        /**
         * Only timestamp is private and has no setter, so it keeps the value the constructor gave
         * it.
         */
        private long timestamp;


        public CacheEntryInfo(MediaType type, String key, String path, String collectionName, long timestamp)
        {
            mediaType = type;
            this.key = key;
            this.path = path;
            extra = collectionName;
            this.timestamp = timestamp;
        }


        /**
         * fileSize and isSearchResult are not stored. description goes into extra, the same field
         * the other constructor fills with collectionName.
         */
        public CacheEntryInfo(MediaType mediaType, String cacheKey, String path, long fileSize, boolean isSearchResult, String title, String description, long timestamp)
        {
            this.mediaType = mediaType;
            key = cacheKey;
            this.path = path;
            this.title = title;
            extra = description;
            this.timestamp = timestamp;
        }


        public long getTimestamp()
        {
            return timestamp;
        }
    }

    void enqueue(CacheRequest paramCacheRequest);


    void release();


    void shutdown(boolean paramBoolean);
}
