/*
 * Wraps an input stream so that each byte a caller reads is also copied into a disk cache entry,
 * and commits that entry only when the source has been read to its end. The two-argument
 * constructor opens the cache editor's first output stream. The three read methods mirror bytes
 * into that stream, and skip works by reading, so skipped bytes are mirrored too. close calls
 * commitCache, which checks for leftover data and then commits or aborts the editor. A read
 * failure or a reset drops the cache output through handleException, after which reads continue
 * uncached.
 */
package com.evdavio.smartshow.servlet;

import app.common.CommonHelpers;
import com.minonia.syncdrive.android.image.util.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Arrays;

/**
 * Class for buffering an inputstream while proxying it
 */
class CachingStream extends BufferedInputStream {
    /**
     * Buffered output into the cache entry; null means caching is off or finished, and every read
     * path checks it before writing.
     */
    private OutputStream cacheStream;
    /**
     * Non-null only while a cache entry is open and uncommitted; it is set to null after a commit
     * or abort so neither happens twice.
     */
    private DiskLruCache.Editor editor;
    private String contentType = "application/octet-stream"; // default to something sane
    /**
     * Becomes true only after commitCache has committed the editor.
     */
    private boolean cacheSuccess = false;
    private long contentLength = 0;
    /**
     * Counter shared by all instances, used to number streams in the audio log lines.
     */
    private static int streamID = 0;
    private int myId;

    /**
     * Abandons caching by aborting the editor and closing the cache output, swallowing any error
     * from that cleanup. It returns the given exception so callers can write throw
     * handleException(e); reset passes null just to stop caching.
     */
    private IOException handleException(IOException readError) {
        try {
            if (editor != null) {
                editor.abort();
                editor = null;
            }
            if (cacheStream != null) {
                cacheStream.close();
                cacheStream = null;
            }
        } catch (Throwable ignore) {}
        return readError;
    }

    /**
     * Logs only for streams whose content type starts with audio; read() calls it once per byte.
     */
    private void outputAudioMessage(String message) {
        if (null != contentType) {
            if (contentType.startsWith("audio")) {
                System.out.println(CommonHelpers.newBuilder(">>>> STREAM ").append(myId).append(" ").append(message).toString());
            }
        }
    }

    /**
     * Each instance takes the next id; the content type keeps its default when the guess returns
     * null or throws.
     */
    CachingStream(InputStream delegateIn) {
        super(delegateIn);
        myId = streamID;
        ++streamID;
        try {
            String guessed = URLConnection.guessContentTypeFromStream(delegateIn);
            if (guessed != null) contentType = guessed;
        } catch (IOException ignore) {
        }
    }

    /**
     * With a non-null editor this opens the entry's index-0 stream, wrapping it in a buffer unless
     * it is already buffered. If opening fails, the editor is aborted and the object acts as a
     * plain pass-through.
     */
    CachingStream(InputStream delegateIn, DiskLruCache.Editor updateAfterDone) {
        this(delegateIn);
        if (updateAfterDone != null) {
            editor = updateAfterDone;
            try {
                OutputStream fileOut = updateAfterDone.newOutputStream(0);
                cacheStream = (fileOut instanceof BufferedOutputStream) ? fileOut : new BufferedOutputStream(fileOut);
            } catch (Exception ignore) {
                try {
                    editor.abort();
                } catch (Exception ignore2) {}
                editor = null;
            }
        }
    }

    @Override
    public int available() throws IOException {
        return super.available();
    }

    @Override
    public void close() {
        // Commit must run before super.close, because commitCache reads one more byte from the
        // source to confirm it is exhausted.
        commitCache();
        try {
            super.close();
        } catch (Exception ignore) {}
    }

    /**
     * Reads one extra byte to prove the source is at its end. If a byte remains, the entry would
     * be truncated, so the output is closed and the catch block aborts the editor; otherwise the
     * output is flushed, closed and committed. A second call does nothing because cacheStream is
     * then null.
     */
    public void commitCache() {
        try {
            if (cacheStream != null) {
                int noMoreData = super.read();
                if (noMoreData != -1) {
                    cacheStream.close();
                    cacheStream = null;
                    throw new Exception("Not all data was retrieved, abort caching");
                }
                cacheStream.flush();
                cacheStream.close();
                cacheStream = null;
                if (editor != null) {
                    editor.commit(); // commit the disk cache
                    editor = null; // so that a repeated call does not commit again
                    cacheSuccess = true;
                }
            }
        } catch (Exception ignore) {
            // The stack trace is printed only for audio streams; other failures pass silently.
            if (null != contentType) {
                if (contentType.startsWith("audio")) {
                    ignore.printStackTrace();
                }
            }
            if (editor != null) try {
                editor.abort();
                editor = null;
            } catch (Exception ignore2) {}
        }
    }

    public boolean didSuccessfullyCache() {
        return cacheSuccess;
    }

    public long getContentLength() {
        return contentLength;
    }
    public String getContentType() {
        return contentType;
    }

    @Override
    public int read() throws IOException {
        try {
            int bite = super.read();
            // Only real bytes are mirrored; -1 marks the end of the stream and is not written.
            if (cacheStream != null && bite != -1) cacheStream.write(bite);
            outputAudioMessage("READ");
            return bite;
        } catch (IOException ie) {
            throw handleException(ie);
        }
    }

    @Override
    public void reset() throws IOException {
        try {
            super.reset();
            handleException(null); // replayed bytes would be cached twice, so stop caching

            System.out.println(">>>> DANGER! Caching stream reset!");
        } catch (IOException ie) {
            throw handleException(ie);
        }
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // we consume instead of jumping around, so the skipped bytes still pass through the cache
        if (byteCount <= 0) return 0;
        long totalSkipped = 0 ;
        try {
            final long ok = 10000;
            // Example: byteCount 25000 gives blocks 2, so there are two reads of 10000 and then a
            // final read of 5000. Each read may return fewer bytes than asked, and -1 adds
            // nothing, so the total can fall short of byteCount; callers must loop if they need an
            // exact count.
            long blocks = byteCount / ok;
            byte[] buff = new byte[(int)ok];
            long i;
            for (i=0; i<blocks; ++i) { // skip takes a long so as to be able to skip huge streams, but read takes an int, so we have to break this up in certain cases
                int moar = read(buff, 0, (int) ok);
                if (moar > -1) totalSkipped += moar;
            }
            // Remainder read; when byteCount is an exact multiple of 10000, this asks for zero
            // bytes.
            int moar = read(buff, 0, (int) (byteCount - ok*blocks));
            if (moar > -1) totalSkipped += moar;
        } catch (IOException ie) {
            throw handleException(ie);
        }

        return totalSkipped;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            int moar = super.read(buffer, 0, buffer.length);
            if (cacheStream != null) {
                if (moar>0) {
                    // Copies only the bytes actually read, so stale buffer contents past moar
                    // never reach the cache.
                    byte[] output = Arrays.copyOf(buffer, moar);
                    cacheStream.write(output);
                }
            }
            return moar;
        } catch (IOException ie) {
            throw handleException(ie);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int len) throws IOException {
        try {
            int moar = super.read(buffer, offset, len);

            if (cacheStream != null && moar > 0)  {
                // Copies only the filled slice; for example, offset 4 and moar 3 caches buffer[4]
                // through buffer[6].
                byte[] output = Arrays.copyOfRange(buffer, offset, offset + moar);
                cacheStream.write(output);
            }

            return moar;
        } catch (IOException ie) {
            throw handleException(ie);
        }
    }
}
