package com.evdavio.smartshow.servlet;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Hands a resource to the servlet as a CachingStream, which writes it into the cache as the
 * response reads it. A resource already cached, or being cached by another request, is passed on
 * without writing.
 */
final class ResourceDownloader {

    private ResourceDownloader() {
    }

    static CachingStream saveInCacheIfNotExist(SharalikeDiskLruCache cache, String resourceUrl, InputStream in, long contentLength) {
        CachingStream stream = new CachingStream(in, cache.exists(resourceUrl) ? null : cache.edit(resourceUrl));
        stream.setContentLength(contentLength);
        return stream;
    }

    /** Downloads the resource; null when it cannot be reached. */
    static CachingStream saveInCacheIfNotExist(Context context, SharalikeDiskLruCache cache, String resourceUrl) {
        try {
            URLConnection connection = new URL(resourceUrl).openConnection();
            if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() >= 400) {
                ((HttpURLConnection) connection).disconnect();
                return null;
            }
            CachingStream stream = saveInCacheIfNotExist(cache, resourceUrl, connection.getInputStream(), connection.getContentLengthLong());
            if (connection.getContentType() != null) {
                stream.setContentType(connection.getContentType());
            }
            return stream;
        } catch (IOException e) {
            return null;
        }
    }
}
