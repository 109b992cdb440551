package com.bridato.syncdrive.android.model.mediadate;

import android.net.Uri;
import android.text.TextUtils;

import javax.inject.Provider;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FileDateResolver {

    /**
     * get() is called on each video lookup rather than once at construction, so the provider
     * decides which helper instance serves each file.
     */
    private final Provider<Mpeg4DateHelper> mpeg4Helper;
    private final MediaStoreDateHelper mediaStoreHelper;

    /**
     * SimpleDateFormat keeps mutable state while formatting, so formatDate locks on this shared
     * instance before each use.
     */
    private static final SimpleDateFormat  isoDateFormat;

    static {
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public FileDateResolver(Provider<Mpeg4DateHelper> mpeg4Helper, MediaStoreDateHelper mediaStoreHelper) {
        this.mpeg4Helper = mpeg4Helper;
        this.mediaStoreHelper = mediaStoreHelper;
    }

    /**
     * Formats epoch milliseconds as UTC seconds with a literal 'Z'; for example 86400000 gives
     * "1970-01-02T00:00:00Z".
     */
    private static String formatDate(long millis) {
        String result;
        synchronized (isoDateFormat) {
            Date date = new Date(millis);
            result = isoDateFormat.format(date);
        }
        return result;
    }

    public String getFormattedFileDate(String filePath, Uri contentUri) {
        String formattedFileDate = null;
        if (!TextUtils.isEmpty(filePath)) {
            String mimetype = null;
            try {
                // The guess is made from the extension alone, and an unknown extension gives null,
                // so the file takes neither branch and the result stays null.
                mimetype = URLConnection.guessContentTypeFromName(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The lower-casing makes the "video/" prefix test case-insensitive.
            boolean isVideo = !TextUtils.isEmpty(mimetype) && mimetype.toLowerCase().startsWith("video/");
            if (isVideo) {
                // earliest of the MPEG-4 metadata, MediaStore and file dates
                long mpeg4Date = 0;
                try {
                    mpeg4Date = mpeg4Helper.get().findEarliestValidDate(filePath, contentUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A failed lookup leaves 0, and any non-positive value is pushed to Long.MAX_VALUE
                // so that it can never win the Math.min below.
                if (0 >= mpeg4Date) {
                    mpeg4Date = Long.MAX_VALUE;
                }
                long mediaStoreDate = 0;
                try {
                    mediaStoreDate = mediaStoreHelper.findEarliestMediaStoreDate(filePath, contentUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (0 >= mediaStoreDate) {
                    mediaStoreDate = Long.MAX_VALUE;
                }
                long fileTimeMillis = 0;
                File file = new File(filePath);
                if (file.exists()) {
                    fileTimeMillis = file.lastModified();
                }
                if (0 >= fileTimeMillis) {
                    fileTimeMillis = Long.MAX_VALUE;
                }
                // Example: MPEG-4 failed (MAX), MediaStore 1500000000000, file 1600000000000, so
                // the result is 1500000000000. If all three are MAX, the value becomes 0 and the
                // result stays null.
                long filaDateInMillis = Math.min(Math.min(mpeg4Date, mediaStoreDate), fileTimeMillis);
                if (Long.MAX_VALUE == filaDateInMillis) {
                    filaDateInMillis = 0;
                }
                if (0 < filaDateInMillis) {
                    formattedFileDate = formatDate(filaDateInMillis);
                }
            } else if (filePath.endsWith(".heic")) {
                // Only the file modification time is used here. A missing file or a non-positive
                // time yields null. The ".heic" match is case-sensitive.
                long fileTimeMillis = 0;
                File file = new File(filePath);
                if (file.exists()) {
                    fileTimeMillis = file.lastModified();
                }
                if (0 < fileTimeMillis) {
                    formattedFileDate = formatDate(fileTimeMillis);
                }
            }
        }
        return formattedFileDate;
    }
}
