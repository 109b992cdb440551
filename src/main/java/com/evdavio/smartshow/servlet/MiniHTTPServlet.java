/*
 * Local HTTP server bound to localhost that serves resources addressed by their URL-encoded source
 * URL in the request path. serve decodes that URL and tries the disk cache first. It then falls
 * back to a local file, with images downscaled before caching, or to ResourceDownloader for http
 * and https. Audio and video go through getStreamingResponse, which honours a single byte range,
 * while everything else is sent chunked with a length header. The context and port are static, so
 * getServerUrl and getResourceUrlFromLocal work without an instance and reflect the most recently
 * constructed or started server.
 */
package com.evdavio.smartshow.servlet;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import app.common.CommonHelpers;
import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

class MiniHTTPServlet extends NanoHTTPD {
    /**
     * Defaults that the constructor replaces with manifest values or the screen size; because they
     * are static, every instance shares the last computed value.
     */
    private static int MAX_IMAGE_WIDTH = 640;
    private static int MAX_IMAGE_HEIGHT = 640;

    /**
     * Set by every constructor call and shared by all instances and the static helpers.
     */
    protected static Context m_context;
    protected static int PORT;

    /**
     * Available system memory in bytes as reported by ActivityManager; used to bound how much of a
     * range is served.
     */
    private long getAvailableMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager act = (ActivityManager) m_context.getSystemService(Context.ACTIVITY_SERVICE);
        act.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Tries the content resolver, then the extension guess, then application/octet-stream, so the
     * result is never null or empty.
     */
    private String getContentTypeFromLocal(Uri uri) {
        ContentResolver cr = m_context.getContentResolver();

        String mimeType = cr.getType(uri);
        if (mimeType == null || mimeType.isEmpty()) {
            mimeType = guessContentTypeFromExtension(uri.toString());
        }
        if (mimeType == null || mimeType.isEmpty())
            mimeType = "application/octet-stream";
        return mimeType;
    }

    private static NanoHTTPD.Response getExceptionResponse(NanoHTTPD.Response.IStatus status, Exception exception) {
        String exceptionMessage = exception.toString();
        return  getExceptionResponse(status, exceptionMessage);
    }

    public static int getPort() {
        return PORT;
    }

    public static String getResourceUrlFromLocal(String requestURI) {
        String firstSlashAfterLocalHost = requestURI.substring(requestURI.indexOf("/", requestURI.indexOf("localhost"))+1);
        String decoded = Uri.decode(firstSlashAfterLocalHost);
        if (decoded.startsWith("//")) {
            decoded = CommonHelpers.concatStrings("http:", decoded);
        }
        return decoded;
    }

    public static String getServerUrl(String resourceUrl) {
        if (resourceUrl.startsWith("//")) {
            resourceUrl = CommonHelpers.concatStrings("http:", resourceUrl);
        }
        return CommonHelpers.newBuilder("http://localhost:").append(getPort()).append("/").append(Uri.encode(resourceUrl)).toString();
    }

    /**
     * Only bytes=start-stop or bytes=start- sets a range. For bytes=500-, start is parsed before
     * the empty end fails to parse, leaving stop at -1 to be filled in below. A suffix form such
     * as bytes=-500 has its dash at index 0 and gets the full chunked 200 response.
     */
    private NanoHTTPD.Response getStreamingResponse(String contentType, CachingStream stream, IHTTPSession httpSession) {
        HTTPSession session = (HTTPSession) httpSession;
        try {
            String range = session.getHeaders().get("range");
            long start = -1;
            long stop = -1;
            if (range != null) {
                if (range.startsWith("bytes=")) {
                    range = range.substring("bytes=".length());
                    int minus = range.indexOf('-');
                    try {
                        if (minus > 0) {
                            start = Long.parseLong(range.substring(0, minus));
                            stop = Long.parseLong(range.substring(minus + 1));
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            long fileLen = stream.getContentLength();
            long dataLen = 0;
            if (start >= 0) {
                // A start at or past the content length is refused with 416 and a Content-Range
                // naming the real size. The stream is closed here because no response will own it.
                if (start >= fileLen) {
                    NanoHTTPD.Response response = getExceptionResponse(Response.Status.RANGE_NOT_SATISFIABLE, "Start byte is greater than size of requested file!");
                    response.addHeader("Content-Range", "bytes 0-0/" + fileLen);
                    stream.close();
                    return response;
                }
                if (stop < 0) {
                    stop = fileLen - 1;
                }
                // Example: fileLen 1000 and bytes=200- give stop 999 and dataLen 800. If a quarter
                // of available memory were only 500, stop becomes 699, dataLen becomes 500, and
                // Content-Range reports 200-699/1000.
                dataLen = stop - start + 1;
                long budget = getAvailableMemory() / 4; // cap the range at a quarter of the available memory
                if (dataLen > budget) {
                    stop = start + budget - 1;
                    dataLen = budget;
                }
                // A stop before the start gives a negative length, which is clamped to an empty
                // body; for example, bytes=500-100 gives -399, which becomes 0.
                if (dataLen < 0) {
                    dataLen = 0;
                }
                // Skipping reads the data, so the leading bytes still pass into the cache; skip
                // can return less than asked, hence the loop until start bytes are consumed.
                if (start > 0) {
                    long already = 0;
                    do {
                        already += stream.skip(start-already);
                    } while (already < start);
                }
                NanoHTTPD.Response response = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, contentType, stream, dataLen);
                response.addHeader("Content-Length", String.valueOf(dataLen));
                response.addHeader("Content-Range", "bytes " + start + "-" + stop + "/" + fileLen);
                return response;
            } else {
                return newChunkedResponse(Response.Status.OK, contentType, stream);
            }
        } catch (IOException ioe) {
            // An I/O error while skipping to the start is reported as 403.
            return getExceptionResponse(Response.Status.FORBIDDEN, "FORBIDDEN: Reading file failed.");
        }
    }

    /**
     * Uses Android's extension table first. Only when it has no answer does it check a few audio
     * and image suffixes on the lowercased URL, and it can still return null.
     */
    private String guessContentTypeFromExtension(String resourceUrl) {
        // mime type guess
        String extension = MimeTypeMap.getFileExtensionFromUrl(resourceUrl);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (mimeType == null || mimeType.isEmpty()) {
            String url = resourceUrl.toLowerCase();
            if (url.matches(".*\\.mp3$")) mimeType = "audio/mpeg";
            if (url.matches(".*\\.m4a$")) mimeType = "audio/mp4";
            if (url.matches(".*\\.ogg$")) mimeType = "audio/ogg";
            if (url.matches(".*\\.jpe?g$")) mimeType = "image/jpeg";
            if (url.matches(".*\\.png$")) mimeType = "image/png";
        }
        return mimeType;
    }
    /**
     * Decodes the source URL, rejects anything but file, http or https, and then looks in the disk
     * cache. On a miss it reads a local file or downloads the resource, and finally chooses
     * streaming or chunked output by content type. Each success response gets a one-day public
     * cache-control, an etag and an explicit content-type.
     */
    @Override
    public Response serve(IHTTPSession httpSession) {
        HTTPSession session = (HTTPSession)httpSession;
        String requestUri = session.getUri();

        // REST-like API for retrieving cached files
        String resourceUrl = getResourceUrlFromLocal(requestUri);
        boolean success = false;
        java.net.URL theURL = null;
        try {
            // Absolute paths without a scheme become file URLs, so the protocol check below treats
            // them as local files.
            theURL = new URL(resourceUrl.startsWith("/") ? "file://" + resourceUrl : resourceUrl);

        } catch (Exception e) {
            return getExceptionResponse(Response.Status.BAD_REQUEST, e);
        }
        String protocol = theURL.getProtocol();
        if (!protocol.equals("file") && !protocol.equals("http") && !protocol.equals("https")) {
            return getExceptionResponse(Response.Status.BAD_REQUEST, "Protocol not supported");
        }
        String mimeType = "application/octet-stream";
        String contentType = mimeType;

        CachingStream imageStream = null;
        Response successResponse = null;
        // On a cache hit the extension guess wins; only when it yields nothing is the type sniffed
        // from the cached bytes, with octet-stream as the last resort. Any failure here falls
        // through to the uncached path.
        if (SharalikeDiskLruCache.getINSTANCE(m_context).exists(resourceUrl)) {
            try {
                contentType = mimeType;
                mimeType = guessContentTypeFromExtension(resourceUrl);
                File fileName = new File(SharalikeDiskLruCache.getINSTANCE(m_context).getCacheFilePath(resourceUrl));
                // Wrapped without an editor, so the already cached file is streamed but not
                // written to the cache again.
                imageStream = new CachingStream(new FileInputStream(fileName));
                imageStream.setContentLength(fileName.length());
                if (mimeType == null || mimeType.isEmpty())
                    contentType =  URLConnection.guessContentTypeFromStream(imageStream);
                else
                    contentType = mimeType;
                if (contentType == null || contentType.isEmpty())
                    contentType = "application/octet-stream";
                success = true;
            } catch (Exception e) {
                success = false;
            }
        }

        if (!success) {
            try {
                if (protocol.equals("file")) {
                    File file = new File(resourceUrl);
                    // Files inside the app's own data directory get the same not-found answer as
                    // missing or unreadable files, so only readable files outside that directory
                    // are served from here.
                    if (file.getCanonicalPath().startsWith(new File(m_context.getApplicationInfo().dataDir).getCanonicalPath() + File.separator) || !file.exists() || !file.canRead()) {
                        return getExceptionResponse(Response.Status.NOT_FOUND, "File not found.");
                    }
                    contentType = getContentTypeFromLocal(Uri.parse(resourceUrl));
                    // Local images are downscaled to the configured maximum and re-encoded as JPEG
                    // before caching, so both the cached and the served copy are the smaller
                    // version.
                    if (contentType.contains("image")) {
                        ImageResizer.ResizeResult result = ImageResizer.getResizedImage(file.getAbsolutePath(), MAX_IMAGE_WIDTH, MAX_IMAGE_HEIGHT);
                        contentType = result.contentType;
                        imageStream = ResourceDownloader.saveInCacheIfNotExist(SharalikeDiskLruCache.getINSTANCE(m_context), resourceUrl, result.inputStream, result.contentLength);
                    } else {
                        // just serve the bytes until we figure that we need to chunk or resize this
                        imageStream = new CachingStream(new FileInputStream(file));
                        imageStream.setContentLength(file.length());
                    }
                } else {
                    // ResourceDownloader supplies the stream for http and https along with its
                    // content type; a null stream is answered with 500.
                    imageStream = ResourceDownloader.saveInCacheIfNotExist(m_context, SharalikeDiskLruCache.getINSTANCE(m_context), resourceUrl);
                    if (imageStream != null) {
                        contentType = imageStream.getContentType();
                    } else {
                        return getExceptionResponse(Response.Status.INTERNAL_ERROR, "Could not access original resource");
                    }
                }
            } catch (Exception e) {
                return getExceptionResponse(Response.Status.INTERNAL_ERROR, e);
            }
        }

        // Audio and video can be requested in byte ranges, so they get range handling; other types
        // are sent chunked with the known length added as a header.
        if (contentType.contains("audio") || contentType.contains("video")) {
            successResponse = getStreamingResponse(contentType, imageStream, httpSession);
        } else {
            successResponse = newChunkedResponse(Response.Status.OK, contentType, imageStream);
            successResponse.addHeader("content-length", String.valueOf(imageStream.getContentLength()));
        }

        successResponse.addHeader("cache-control", "public, max-age=86400");
        // The etag is the URL's String hash, so it changes only when the requested URL changes,
        // not when the content does.
        successResponse.addHeader("etag", String.valueOf(resourceUrl.hashCode()));
        String useContentType = "application/octet-stream";
        if (contentType != null && !contentType.isEmpty()) {
            useContentType = contentType;
        }
        successResponse.addHeader("content-type", useContentType);
        // Records the final type on the stream, which also decides whether the stream prints its
        // audio log lines.
        imageStream.setContentType(contentType);
        return successResponse;
    }

    /**
     * Error responses are plain text and marked no-cache, so a client does not reuse a failure.
     */
    private static Response getExceptionResponse(Response.IStatus status, String exceptionMessage) {
        Response successResponse = newFixedLengthResponse(status, "text/plain", exceptionMessage);
        successResponse.addHeader("cache-control", "no-cache, max-age=0");

        return successResponse;
    }

    MiniHTTPServlet(Context context) {
        this(context, 0);
    }

    @Override
    public void start() throws IOException {
        super.start();
        // Re-reads the port once the socket is bound, since getServerUrl builds addresses from
        // PORT.
        PORT = super.getListeningPort();
    }

    /**
     * Binds to localhost only, then sets the static image limits: explicit manifest pixel sizes
     * win, otherwise the screen size times the manifest percentage (default 1) is used. Example: a
     * 1080x1920 screen with percentage 0.5 and no pixel sizes gives 540x960. Any failure leaves
     * the previous limits in place.
     */
    MiniHTTPServlet(Context context, Integer port) {
        super("localhost", port);
        m_context = context;
        PORT = super.getListeningPort();
        try {
            // get ImageView-related information from manifest
            Bundle b = m_context.getPackageManager().getApplicationInfo(m_context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            int imageWidth = 0, imageHeight = 0;
            float sizePercent = 1;
            if (b != null) {
                sizePercent = b.getFloat("com.evdavio.smartshow.servlet.image_size_percent_screen", 1);
            }
            if (b != null) {
                imageWidth = b.getInt("com.evdavio.smartshow.servlet.image_pixel_width", 0);
            }
            if (b != null) {
                imageHeight = b.getInt("com.evdavio.smartshow.servlet.image_pixel_height", 0);
            }
            // if no explicit ImageView dimensions specified, take the screen's size
            // and make our estimate of the max ImageView size = screen size * (multiplied by) the percentage
            // (which defaults to 100%)
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            MAX_IMAGE_WIDTH = imageWidth <= 0 ? (int) (size.x * sizePercent) : imageWidth;
            MAX_IMAGE_HEIGHT = imageHeight <=0 ? (int) (size.y * sizePercent) : imageHeight;
        } catch (Exception explode) {}
    }
}
