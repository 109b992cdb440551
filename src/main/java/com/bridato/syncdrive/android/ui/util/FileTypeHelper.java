/*
 * Provides lookups for the UI. Item-type strings map to display labels and descriptions, file
 * extensions map to colour resources, and a base path is cut to its first two dot-separated
 * segments. It also reads back a string map stored encrypted in the general preferences and checks
 * whether a service class is among the running services. The methods are independent of each
 * other. getStoredMap uses the settings and cipher fields, and isServiceRunning uses the logger.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.ActivityManager;
import android.app.Service;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.encryption.CipherService;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileTypeHelper {
    final PreferenceManager settings;

    /**
     * Decrypts the stored map string before getStoredMap parses it.
     */
    final CipherService encryption;

    final Logger logger;

    public FileTypeHelper(PreferenceManager settingsParam,
                          CipherService encryptionParam,
                          ApiConfigManager apiConfigParam,
                          Logger loggerParam) {
        settings = settingsParam;
        encryption = encryptionParam;
        logger = loggerParam;
    }

    /**
     * Null gives "Unknown". Related types share one label, e.g. both "GALLERY" and "PICTURE" give
     * "All photos and videos". Any other value is returned unchanged as its own label.
     */
    public String getItemTypeLabel(String itemType) {
        if (itemType == null) {
            return "Unknown";
        }
        switch(itemType) {
            case "GALLERY":
            case "PICTURE":
                return "All photos and videos";
            case "GALLERY_ALBUMS":
            case "GALLERY_WITH_SPECIFIC_ALBUM":
                return "Albums";
            case "GALLERY_STORIES":
            case "TYPE_GALLERY_WITH_SPECIFIC_STORY":
            case "TYPE_STORY_WITH_SPECIFIC_SCENES":
                return "Highlights";
            case "GALLERY_FAVORITES":
            case "PICTURE_FAVORITES":
                    return "Favorite";
            case "GALLERY_FLASHBACKS":
                return "Flashbacks";
            case "PICTURE_SCREENSHOTS_ALBUM":
                return "Screenshots";
            case "ALL":
                return "All files";
            default:
                return itemType;
        }
    }

    /**
     * Unlike getItemTypeLabel, this has no null check, and a switch on a null String throws
     * NullPointerException. Callers must therefore pass a non-null type. Unknown types come back
     * unchanged.
     */
    public String getItemTypeDescription(String itemType) {
        switch(itemType) {
            case "GALLERY":
            case "PICTURE":
                return "Photo Video All";
            case "GALLERY_ALBUMS":
                return "Photo Video Album";
            case "GALLERY_WITH_SPECIFIC_ALBUM":
                return "Photo Video Album Detail";
            case "TYPE_STORY_WITH_SPECIFIC_SCENES":
                return "Smart Albums Scenes";
            case "GALLERY_STORIES":
                return "Photo Video Stories";
            case "GALLERY_FAVORITES":
                return "Photo Video Favorite";
            case "GALLERY_FLASHBACKS":
                return "Flashbacks";
            default:
                return itemType;
        }
    }

    /**
     * Splits on literal dots and keeps the first two segments, e.g. "com.example.files" gives
     * "com.example". A null path, or one without a dot, gives null. The path needs a segment after
     * its first dot so that base[1] exists.
     */
    public static String getDomainPrefix(String basePath) {
        if (basePath != null && basePath.contains(".") ) {
            String[] base = basePath.split("\\.");
            return base[0] + "." + base[1];
        } else {
            return null;
        }
    }

    /**
     * Reads the encrypted string saved under id, decrypts it and parses it from the "{key=value,
     * key=value}" form, e.g. "{a=1, b=2}" gives a to 1 and b to 2. A missing entry or a null
     * decryption gives an empty map. A key seen twice keeps its last value.
     */
    public Map<String, String> getStoredMap(String id) {
        String storageMapStr = settings.getGeneralPreferences().getString(id, null);
        if (storageMapStr != null) {
            String decryptedStr = encryption.decrypt(storageMapStr);
            Map<String, String> retval =  new HashMap<>();
            if (decryptedStr != null) {
                // bring back from string
                decryptedStr = decryptedStr.substring(1, decryptedStr.length() - 1);           // remove curly brackets
                // Keys and values must not contain commas, since every comma starts a new pair
                // here.
                String[] keyValuePairs = decryptedStr.split(",");              // split the string to creat key-value pairs
                for(String pair : keyValuePairs)                        // iterate over the pairs
                {
                    // The -1 limit keeps "a=" as key a with an empty value instead of dropping it.
                    // "a=b=c" stores only "b" for a.
                    String[] entry = pair.split("=", -1);               // split the pairs to get key and value
                    if (entry.length < 2) continue;                     // skip the empty pair of an empty map
                    retval.put(entry[0].trim(), entry[1].trim());          // add them to the hashmap and trim whitespaces
                }
            }
            return retval;
        }
        return new HashMap<>();
    }

    /**
     * Scans every running service the manager returns (limit Integer.MAX_VALUE) and compares fully
     * qualified class names. A same-named class in another package therefore does not match. The
     * first match logs and returns true.
     */
    public boolean isServiceRunning(ActivityManager activityManager, Class<? extends Service> service) {
        List<ActivityManager.RunningServiceInfo> runningServices =
                activityManager.getRunningServices(Integer.MAX_VALUE);

        for (ActivityManager.RunningServiceInfo runningService : runningServices) {
            if (service.getName().equals(runningService.service.getClassName())) {
                logger.debug("i1", "isServiceRunning(), running: %s", runningService.service.getClassName());
                return true;
            }
        }
        logger.debug("i1", "isServiceRunning() not running: %s", service.getName());
        return false;
    }

    /**
     * Matches the extension exactly and case-sensitively, without a dot. "pdf" gives
     * R.color.pdf_format, but "PDF" or ".pdf" falls back to R.color.default_format, as do null,
     * empty and unlisted extensions. Some extensions share a colour, such as "xls" and "xlt".
     */
    public int getFormatResource(String format) {
        int retval = R.color.default_format;
        if (format == null || format.isEmpty()) {
            return retval;
        }
        switch (format) {
            case "pdf":
                retval = R.color.pdf_format;
                break;
            case "xml":
                retval = R.color.xml_format;
                break;
            case "rar":
                retval = R.color.rar_format;
                break;
            case "zip":
                retval = R.color.zip_format;
                break;
            case "doc":
                retval = R.color.doc_format;
                break;
            case "docx":
                retval = R.color.docx_format;
                break;
            case "dot":
            case "dptx":
                retval = R.color.dot_format;
                break;
            case "xls":
            case "xlt":
                retval = R.color.xls_format;
                break;
            case "xlsx":
            case "xltx":
                retval = R.color.xlsx_format;
                break;
            case "pps":
            case "pot":
            case "potx":
            case "ppsx":
                retval = R.color.pps_format;
                break;
            case "ppt":
                retval = R.color.ppt_format;
                break;
            case "pptx":
                retval = R.color.pptx_format;
                break;
            case "ps":
                retval = R.color.ps_format;
                break;
            case "txt":
                retval = R.color.txt_format;
                break;
            case "rtf":
                retval = R.color.rtf_format;
                break;
            case "xhtml":
            case "html":
                retval = R.color.html_format;
                break;
            case "mp3":
                retval = R.color.mp3_format;
                break;
            case "bmp":
                retval = R.color.bmp_format;
                break;
            case "gif":
                retval = R.color.gif_format;
                break;
            case "jpeg":
                retval = R.color.jpeg_format;
                break;
            case "jpg":
                retval = R.color.jpg_format;
                break;
            case "png":
                retval = R.color.png_format;
                break;
            case "csv":
                retval = R.color.csv_format;
                break;
            case "css":
                retval = R.color.css_format;
                break;
            case "htm":
                retval = R.color.htm_format;
                break;
            case "3g2":
                retval = R.color._3g2_format;
                break;
            case "mp4":
                retval = R.color.mp4_format;
                break;
            case "avi":
                retval = R.color.avi_format;
                break;
            case "wpd":
                retval = R.color.wpd_format;
                break;
            case "wpt":
                retval = R.color.wpt_format;
                break;
            case "odt":
                retval = R.color.odt_format;
                break;
            case "ods":
                retval = R.color.ods_format;
                break;
            case "odp":
                retval = R.color.odp_format;
                break;
        }
        return retval;
    }

}
