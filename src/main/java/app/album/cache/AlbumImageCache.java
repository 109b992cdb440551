/*
 * Resolves a playlist item's preview image through two cache levels, both static and so shared by
 * every instance: an in-memory LruCache from UID to URL, and a disk cache holding the URL text
 * under the same UID key. getCachedMediaImage looks in memory first. On a miss, retrieveMediaImage
 * reads the disk entry. If that yields no URL, it fetches the playlist's first element from the
 * repository, builds the image and writes its URL to both levels. The image is then passed to the
 * image loader. The remove methods clear a key from both levels, and closeCache shuts the disk
 * cache, which retrieveMediaImage reopens on demand.
 */
package app.album.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.ContentRequestList;
import com.bridato.syncdrive.android.model.datalayer.api.playlist.PlaylistDefinitionRepository;
import com.bridato.syncdrive.android.model.description.helpers.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileContentMapper;
import com.minonia.android.logging.Logger;
import com.minonia.syncdrive.android.image.ImageLoader;
import com.minonia.syncdrive.android.image.cache.MediaImage;

import app.details.PlaylistItemHolder;
import app.text.TextComparer;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.io.FileSystem;
import okio.Buffer;
import okio.Sink;
import okio.Source;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class AlbumImageCache {

    /**
     * Shared by all instances; null means closed, which is what isCacheOpen tests and what
     * closeCache restores after closing.
     */
    private static DiskLruCache diskCache;

    /**
     * Static and set only by the first initCache call that finds it null, so later constructor
     * loggers are not kept here.
     */
    private static Logger logger;

    private Context context;

    private PlaylistDefinitionRepository playlistRepository;

    private DataStorage storageHelper;

    private TextComparer textComparer;

    private RemoteDescriptionFactory descriptionConverter;

    private ImageLoader imageLoader;

    private FileContentMapper fileContentMapper;

    /**
     * Maps a specific playlist UID to its preview URL.
     */
    private static final LruCache<String, String> urlCache = new LruCache<>(30);

    /**
     * Building an instance opens the shared disk cache if no earlier instance has, so construction
     * has a storage side effect.
     */
    public AlbumImageCache(final Logger logger,
            final Context context,
            final TextComparer textComparer,
            final PlaylistDefinitionRepository playlistRepository,
            final RemoteDescriptionFactory descriptionConverter,
            final ImageLoader imageLoader,
            final DataStorage dataStorage,
            final FileContentMapper fileContentMapper) {
        this.context = context;
        this.textComparer = textComparer;
        this.playlistRepository = playlistRepository;
        this.descriptionConverter = descriptionConverter;
        this.imageLoader = imageLoader;
        this.fileContentMapper = fileContentMapper;

        this.storageHelper = dataStorage;

        initCache(storageHelper, logger);
    }

    /**
     * Creates the disk cache only while none exists, so every later instance reuses the first one;
     * the debug line is logged on every call, including reopen calls from retrieveMediaImage.
     */
    private synchronized void initCache(DataStorage storageHelper, Logger logger){
        if (diskCache == null) {
            if(AlbumImageCache.logger == null) {
                AlbumImageCache.logger = logger;
            }
            // Each key holds one value, which is why reads and writes below use index 0, and the
            // cache is capped at 152000 bytes.
            diskCache = DiskLruCache.create(FileSystem.SYSTEM,
                    new File(storageHelper.getThumbnailsCacheDir() + File.pathSeparator + "AlbumCacheDirectory"), 19, 1,
                    152000L);
        }
        logger.debug("d.e.c.a.a.j.a.p.j", "Initializing cache", new Object[0]);
    }

    /**
     * The first check avoids taking the class lock when already closed; the second, under the
     * lock, covers another thread closing in between. If close throws, diskCache stays non-null
     * and the cache still counts as open.
     */
    public void closeCache() {
        if (isCacheOpen()) {
            synchronized (AlbumImageCache.class) {
                if (isCacheOpen()) {
                    try {
                        diskCache.close();
                        diskCache = null;
                        logger.debug("d.e.c.a.a.j.a.p.j", "Closing cache", new Object[0]);
                    } catch (IOException e) {
                        logger.error("d.e.c.a.a.j.a.p.j", "There was a problem closing the album cache: %s", e,
                                new Object[] { e.getMessage() });
                    }
                }
            }
        }
    }

    boolean isCacheOpen() {
        return diskCache != null;
    }

    /**
     * A null URL from memory makes retrieveMediaImage go to disk and then the repository. Every
     * exception, ModelException included, is logged and turned into null, so callers see failure
     * only as a null result. A found image is handed to the loader before it is returned.
     */
    public MediaImage getCachedMediaImage(PlaylistItemHolder holderHelper) {
        MediaImage result;
        try {
            String previewUrl = urlCache.get(holderHelper.getPlaylistParameters().getSpecificPlaylistUID());
            result = retrieveMediaImage(holderHelper, previewUrl);
            if (result == null) {
                return null;
            } else {
                loadMediaImage(holderHelper, result);
                return result;
            }
        } catch (Exception e) {
            logger.error("d.e.c.a.a.j.a.p.j", "Something went wrong retrieving the playlist node: %s ", e,
                    new Object[] { e.getMessage() });
            result = null;
        }
        return result;
    }

    public void loadMediaImage(PlaylistItemHolder holders, MediaImage result) {
        // The holder's position is passed for both position arguments.
        imageLoader.loadItemPreview(context, result, holders.getPosition(), holders.getPosition(), holders.getCount(),
                holders.getImageView());
    }

    void removeFromUrlCache(String uid) {
        try {
            urlCache.remove(uid);
        } catch (Exception e) {
            logger.error("d.e.c.a.a.j.a.p.j", "Exception while removing", e, new Object[0]);
        }
    }

    /**
     * Iterates a snapshot so the loop is unaffected by concurrent changes, but re-reads the live
     * cache, so a key evicted meanwhile gives null and is skipped. Only the first matching UID is
     * removed: if two UIDs map to the same URL, the second keeps its entries.
     */
    public void removeByUrl(String url) {
        logger.debug("d.e.c.a.a.j.a.p.j", "removeFromCache: %s", url);
        Map<String, String> urlCacheImage = urlCache.snapshot();
        if (urlCacheImage.containsValue(url)) {
            for (String key : urlCacheImage.keySet()) {
                String value = urlCache.get(key);
                if (value != null && value.equals(url)) {
                    removeFromUrlCache(key);
                    if (isCacheOpen()) {
                        removeFromDiskCache(key);
                    }
                    return;
                }
            }
            return;
        }
        logger.debug("d.e.c.a.a.j.a.p.j", "URL Not Found  %s", url);
    }

    public void removeByUid(String uid) {
        logger.debug("d.e.c.a.a.j.a.p.j", "removeFromCacheWithUid: %s", uid);
        // Null or empty UIDs are ignored, and the disk entry is removed only if the cache is
        // already open; it is never reopened here.
        if (!TextUtils.isEmpty(uid)) {
            removeFromUrlCache(uid);
            if (isCacheOpen()) {
                removeFromDiskCache(uid);
            }
        }
    }

    /**
     * Failures are logged, not thrown, so callers carry on after a failed removal.
     */
    void removeFromDiskCache(String path) {
        try {
            diskCache.remove(path);
        } catch (Exception e) {
            logger.error("d.e.c.a.a.j.a.p.j", "Exception while removing", e, new Object[0]);
        }
    }

    /**
     * Only the first request of the returned list is converted; an empty list makes get(0) throw
     * IndexOutOfBoundsException, and a null result becomes a ModelException naming the share UID.
     */
    DescriptionItem fetchDescriptionItem(PlaylistItemHolder holderHelper) throws ModelException {
        ContentRequestList elements = this.playlistRepository.getPlaylistElements(holderHelper.getPlaylistParameters(), true);
        if (elements != null) {
            return this.descriptionConverter.createPictureItemFromRequest(elements.getRequests().get(0));
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Couldn't be retrieved from the server the next uid: ");
        sb.append(holderHelper.getPlaylistParameters().getShareUid());
        throw new ModelException(sb.toString());
    }

    /**
     * A known URL skips the disk and goes straight to building the image. Otherwise an edit lock
     * is taken on the disk entry. edit returns null while another editor holds the same key, and
     * then the repository path runs without writing anything to disk.
     */
    MediaImage retrieveMediaImage(PlaylistItemHolder holderHelper, String previewUrl) throws ModelException, IOException {
        MediaImage mediaImage;
        String specificUid = holderHelper.getPlaylistParameters().getSpecificPlaylistUID();
        if (previewUrl == null) {
            DiskLruCache.Editor entry;
            synchronized (AlbumImageCache.class) {
                // Reopening happens under the class lock so that concurrent callers do not both
                // create a cache.
                if (isCacheOpen()) {
                    entry = diskCache.edit(specificUid);
                } else {
                    initCache(this.storageHelper, logger);
                    entry = diskCache.edit(specificUid);
                }
            }
            if (entry != null) {
                // Reads the entry's only value; newSource gives null when nothing has been
                // committed yet, which counts as a miss.
                Source newSource = entry.newSource(0);

                if (newSource != null) {
                    previewUrl = null;

                    StringOutputStream urlStream = null;
                    try {
                        Buffer buffer = new Buffer();
                        urlStream = new StringOutputStream();
                        // Drains the source chunk by chunk into the buffer and then into the
                        // string stream until read returns -1 at end of data.
                        while (true) {
                            if (newSource.read(buffer, Integer.MAX_VALUE) <= -1) {
                                break;
                            }
                            buffer.writeTo(urlStream);
                        }
                        previewUrl = urlStream.toString();
                    } catch (Throwable throwable) {
                        if (urlStream != null) {
                            urlStream.close();
                        }
                        newSource.close();
                        throw throwable;
                    }
                    urlStream.close();
                    newSource.close();
                } else if (newSource != null) {
                    newSource.close();
                    previewUrl = null;
                } else {
                    previewUrl = null;
                }
            } else {
                previewUrl = null;
            }
            // A blank stored value counts as a miss; for example, "  " trims to empty and triggers
            // a fetch.
            if (previewUrl == null || previewUrl.trim().isEmpty()) {
                try {
                    mediaImage = fetchDescriptionItem(holderHelper).toCloudPhoto(this.fileContentMapper, true);
                } catch (Exception e) {
                    logger.error("d.e.c.a.a.j.a.p.j", "The DescriptionItem could not be parsed to MediaImage.", e,
                            new Object[0]);
                    if (entry != null) {
                        // Aborting releases the edit lock so a later edit on this key can succeed.
                        entry.abortUnlessCommitted();
                    }
                    throw new ModelException(e);
                }
                logger.debug("d.e.c.a.a.j.a.p.j", "registerInCache: %s <-> %s", specificUid,
                        mediaImage == null ? "no mediaImage" : mediaImage.getUrl());
                // With no image, nothing is stored in either level and null is returned.
                if (mediaImage == null) {
                    if (entry != null) {
                        entry.abortUnlessCommitted();
                    }
                    return null;
                }

                previewUrl = mediaImage.getUrl();
                // The memory entry is written before the disk check, so it holds the URL even if
                // the disk cache was closed in the meantime.
                urlCache.put(specificUid, previewUrl);

                previewUrl = mediaImage.getUrl();
                // Writing needs both an open cache and an editor. commit and flush sit in finally,
                // so the entry is committed even when the write throws.
                synchronized (AlbumImageCache.class) {
                    if (isCacheOpen()) {
                        if (entry != null) {

                            Sink titleSink = null;

                            Buffer titleBuffer = new Buffer();
                            titleSink = entry.newSink(0);
                            try {
                                titleBuffer.write(previewUrl.getBytes());
                                titleSink.write(titleBuffer, (long) previewUrl.length());
                                logger.debug("d.e.c.a.a.j.a.p.j", "Saving string: %s ", previewUrl);
                            } finally {
                                titleSink.close();
                                entry.commit();
                                diskCache.flush();
                            }

                        }
                    }
                }
            } else {
                try {
                    // Disk hit: the image is built from the stored URL, and the memory cache is
                    // refilled. Here entry is non-null, because a non-blank URL only comes from
                    // reading it. Aborting releases the edit lock, since nothing new was written.
                    mediaImage = fetchDescriptionItem(holderHelper).getMediaImageFactory().create(specificUid, previewUrl,
                            this.fileContentMapper, true);
                    urlCache.put(specificUid, previewUrl);
                } finally {
                    entry.abortUnlessCommitted();
                }
            }
        } else {
            // Memory hit: the repository is still queried, because the image factory comes from
            // the fetched description item.
            mediaImage = fetchDescriptionItem(holderHelper).getMediaImageFactory().create(specificUid, previewUrl,
                    this.fileContentMapper, true);
        }
        logger.debug("d.e.c.a.a.j.a.p.j", "retrieveMediaImageUrl, %s, mediaImage url = %s", specificUid,
                mediaImage == null ? "no mediaImage" : mediaImage.getUrl());
        return mediaImage;
    }

    /**
     * Turns each written byte into one char, so the stored URL text is read back byte for byte as
     * characters.
     */
    private static class StringOutputStream extends OutputStream {
        StringBuilder sb = new StringBuilder();

        StringOutputStream() {
        }

        public String toString() {
            return this.sb.toString();
        }

        public void write(int b) {
            this.sb.append((char) b);
        }
    }
}
