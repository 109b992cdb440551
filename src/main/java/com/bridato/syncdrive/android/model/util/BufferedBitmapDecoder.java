/*
 * Decodes bitmaps from content URIs, file paths or raw streams through BitmapFactory, wrapping
 * each source in a buffered stream taken from a static pool so the 16 KB buffers are reused across
 * decodes. decodeUri and decodeFile only open the source and hand it to decodeStream. decodeStream
 * takes a pooled wrapper, decodes, closes the source and puts the wrapper back in the pool. The
 * pool is shared by every instance, and each constructor call hands it that instance's logger.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import com.minonia.android.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class BufferedBitmapDecoder implements ModelMarker {

    /**
     * Shared by all decoders; obtainBufferedStream locks on it while taking an entry.
     */
    private static final ObjectPool<ReusableBufferedInputStream> streamPool = new ObjectPool<>("BitmapStream");

    private static ReusableBufferedInputStream obtainBufferedStream(InputStream inputStream) {
        ReusableBufferedInputStream buffered;
        synchronized (streamPool) {
            buffered = streamPool.acquire();
            // A null from the pool means no wrapper is free, so a new one with a 16 KB buffer is
            // made. A reused wrapper is pointed at the new source and its read and mark positions
            // are cleared, so bytes left from the previous source are not read again.
            if (buffered == null) {
                buffered = new ReusableBufferedInputStream(inputStream, 16 * 1024);
            } else {
                buffered.setIn(inputStream);
                buffered.resetBuffer();
            }
        }
        return buffered;
    }

    public static void clearPool() {
        streamPool.clear();
    }

    private final Logger logger;

    public BufferedBitmapDecoder(Logger logger) {
        this.logger = logger;
        streamPool.setLogger(logger);
    }

    public Bitmap decodeUri(ContentResolver cr, Uri uri, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = cr.openInputStream(uri);
            bitmap = decodeStream(is, outPadding, opts, true);
        } catch (FileNotFoundException e) {
            logger.debug("BufferedBitmapDecoder", "decodeBitmap, not found, uri :%s", uri);
        }
        return bitmap;
    }

    public Bitmap decodeStream(InputStream is, Rect padding, BitmapFactory.Options opts, boolean forceOom) {
        ReusableBufferedInputStream buffered = null;
        Bitmap bitmap = null;
        try {
            buffered = obtainBufferedStream(is);
            bitmap = BitmapFactory.decodeStream(buffered, padding, opts);
        } catch (OutOfMemoryError oom) {
            logger.error("BufferedBitmapDecoder", "OOM: %s", oom, new Object[0]);
            // With forceOom true the OutOfMemoryError is logged and swallowed, and the method
            // returns null; with false it is rethrown after logging. decodeUri always passes true.
            if (!forceOom) {
                throw oom;
            }
        } finally {
            // The source stream is closed whether decoding succeeds or fails.
            IoUtils.closeQuietly(is);
        }
        streamPool.release(buffered);
        return bitmap;
    }

    public Bitmap decodeFile(String path, BitmapFactory.Options opts, boolean forceOom) {
        File file = new File(path);
        // A missing path returns null with a warning. FileInputStream can still fail for a path
        // that exists, such as a directory; that failure is logged as an error and also gives
        // null.
        if (file.exists()) {
            InputStream is = null;
            try {
                is = new FileInputStream(file);
                return decodeStream(is, null, opts, forceOom);
            } catch (FileNotFoundException e) {
                logger.error("BufferedBitmapDecoder", "decodeBitmap, not found, file: %s", path);
            }
            return null;
        } else {
            logger.warn("BufferedBitmapDecoder", "can't find file: %s", path);
            return null;
        }
    }
}
