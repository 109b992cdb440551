/*
 * Classifies files into the media categories SONG, PICTURE, MOVIE and DOCUMENT, and maps file
 * extensions to MIME types. It combines fixed tables held in the class, an extension-to-MIME map
 * built lazily, and song and document extension lists fetched once from ApiConfigManager on first
 * need. getMediaCategory ties these together: it tries the MIME type first and falls back to the
 * extension only when the MIME type decides nothing. Both lazy loads are guarded only by plain
 * boolean flags.
 */
package com.bridato.syncdrive.android.model.description.helpers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import java.util.HashMap;

public class MimeTypeHelper {
    private final ApiConfigManager apiConfigManager;
	/**
	 * Set once the extension map is filled; loadExtensionMap builds the map only while this is
	 * false.
	 */
	private boolean mimeMapLoaded;
    /**
     * Set by loadConfig after the first fetch and never cleared, so later changes to
     * ApiConfigManager's lists are not seen by this instance.
     */
    private boolean configLoaded;
    private HashMap<String, String> extensionToMimeMap;
    /**
     * Exact MIME strings accepted by isVideoMimeType. getMediaCategory does not use this array,
     * because it treats any "video/" prefix as MOVIE.
     */
    private final String[] videoMimeTypes = {"video/mp4", "video/3gpp2", "video/3gpp"};
    /**
     * Matched ignoring case, so "JPG" counts as an image extension.
     */
    private final String[] imageExtensions = {"jpeg", "jpg", "gif", "png", "bmp", "heic"};
    private final String[] videoExtensions = {"mov", "mp4", "mpeg", "mpg", "wmv", "3gp", "flv", "asf", "3g2", "avi"};
    /**
     * Filled from ApiConfigManager by loadConfig. It is null until then, so it is read only after
     * loadConfig has run.
     */
    private String[] configuredSongTypes;
	private String[] configuredDocumentTypes;
	/**
	 * Compared with exact, case-sensitive equals in isDocumentMimeType. The map's
	 * "text/comma-separated-values" for csv is not listed, so csv is not a document by MIME type.
	 */
	private String[] documentMimeTypes = new String[] {
            "text/css",
            "text/html",
            "text/plain",
            "text/richtext",
            "text/rtf",
            "text/sgml",
            "text/tab-separated-values",
            "text/vnd.sun.j2me.app-descriptor",
            "text/x-setext",
            "text/xml",
            "application/excel",
            "application/msword",
            "application/pdf",
            "application/zip",
            "application/rtf",
            "application/vnd.ms-excel xlc",
            "application/vnd.ms-powerpoint",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    };

    public MimeTypeHelper(ApiConfigManager apiConfigManager) {
        this.apiConfigManager = apiConfigManager;
    }

    /**
     * Fills the map on the first call and returns the same instance afterwards. All keys are
     * lowercase and lookups are case-sensitive, so "pdf" finds application/pdf while "PDF" finds
     * nothing.
     */
    private HashMap<String, String> loadExtensionMap() {
        if (!mimeMapLoaded) {
            extensionToMimeMap = new HashMap<String, String>();
            extensionToMimeMap.put("pdf", "application/pdf");
            extensionToMimeMap.put("rar", "application/rar");
            extensionToMimeMap.put("rdf", "application/rdf+xml");
            extensionToMimeMap.put("rss", "application/rss+xml");
            extensionToMimeMap.put("zip", "application/zip");
            extensionToMimeMap.put("doc", "application/msword");
            extensionToMimeMap.put("dot", "application/msword");
            extensionToMimeMap.put("docx",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            extensionToMimeMap.put("dotx",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
            extensionToMimeMap.put("xls", "application/vnd.ms-excel");
            extensionToMimeMap.put("xlt", "application/vnd.ms-excel");
            extensionToMimeMap.put("xlsx",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            extensionToMimeMap.put("xltx",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
            extensionToMimeMap.put("ppt", "application/vnd.ms-powerpoint");
            extensionToMimeMap.put("pot", "application/vnd.ms-powerpoint");
            extensionToMimeMap.put("pps", "application/vnd.ms-powerpoint");
            extensionToMimeMap.put("pptx",
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation");
            extensionToMimeMap.put("potx",
                    "application/vnd.openxmlformats-officedocument.presentationml.template");
            extensionToMimeMap.put("ppsx",
                    "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
            extensionToMimeMap.put("ps", "application/postscript");
            extensionToMimeMap.put("xhtml", "application/xhtml+xml");
            extensionToMimeMap.put("xmf", "audio/midi");
            extensionToMimeMap.put("mxmf", "audio/mobile-xmf");
            extensionToMimeMap.put("mpga", "audio/mpeg");
            extensionToMimeMap.put("mpega", "audio/mpeg");
            extensionToMimeMap.put("mp2", "audio/mpeg");
            extensionToMimeMap.put("mp3", "audio/mpeg");
            extensionToMimeMap.put("m4a", "audio/mpeg");
            extensionToMimeMap.put("wav", "audio/x-wav");
            extensionToMimeMap.put("bmp", "image/bmp");
            extensionToMimeMap.put("gif", "image/gif");
            extensionToMimeMap.put("jpeg", "image/jpeg");
            extensionToMimeMap.put("jpg", "image/jpeg");
            extensionToMimeMap.put("jpe", "image/jpeg");
            extensionToMimeMap.put("png", "image/png");
            extensionToMimeMap.put("heic", "image/heic");
            extensionToMimeMap.put("csv", "text/comma-separated-values");
            extensionToMimeMap.put("css", "text/css");
            extensionToMimeMap.put("htm", "text/html");
            extensionToMimeMap.put("html", "text/html");
            extensionToMimeMap.put("323", "text/h323");
            extensionToMimeMap.put("uls", "text/iuls");
            extensionToMimeMap.put("txt", "text/plain");
            extensionToMimeMap.put("asc", "text/plain");
            extensionToMimeMap.put("text", "text/plain");
            extensionToMimeMap.put("diff", "text/plain");
            extensionToMimeMap.put("po", "text/plain");
            extensionToMimeMap.put("rtx", "text/richtext");
            extensionToMimeMap.put("rtf", "text/rtf");
            extensionToMimeMap.put("phps", "text/text");
            extensionToMimeMap.put("tsv", "text/tab-separated-values");
            extensionToMimeMap.put("xml", "text/xml");
            extensionToMimeMap.put("cls", "text/x-tex");
            extensionToMimeMap.put("vcs", "text/x-vcalendar");
            extensionToMimeMap.put("vcf", "text/x-vcard");
            extensionToMimeMap.put("3g2", "video/3gpp2");
            extensionToMimeMap.put("dv", "video/dv");
            extensionToMimeMap.put("m4v", "video/m4v");
            extensionToMimeMap.put("mpeg", "video/mpeg");
            extensionToMimeMap.put("mpg", "video/mpeg");
            extensionToMimeMap.put("mpe", "video/mpeg");
            extensionToMimeMap.put("mp4", "video/mp4");
            extensionToMimeMap.put("wm", "video/x-ms-wm");
            extensionToMimeMap.put("wmv", "video/x-ms-wmv");
            extensionToMimeMap.put("wmx", "video/x-ms-wmx");
            extensionToMimeMap.put("wvx", "video/x-ms-wvx");
            extensionToMimeMap.put("avi", "video/x-msvideo");
            extensionToMimeMap.put("wpd", "application/wordperfect");
            extensionToMimeMap.put("wps", "application/vnd.ms-works");
            extensionToMimeMap.put("wpt", "application/octet-stream");
            mimeMapLoaded = true;
        }
        return extensionToMimeMap;
    }

    /**
     * Fetches the song and document extension lists once and caches them; it returns true on every
     * path.
     */
    private boolean loadConfig() {
        if (configLoaded) {
            return true;
        }

        configuredSongTypes = apiConfigManager.getSongExtensions();
        configuredDocumentTypes = apiConfigManager.getDocumentExtensions();
        configLoaded = true;
        return true;
    }

    /**
     * Returns null for an unknown extension, including a differently cased one: "Mp3" gives null
     * while "mp3" gives audio/mpeg. A null extension also gives null, since the map holds no null
     * key.
     */
    public String getMimeTypeForExtension(String extension) {
        if (!loadExtensionMap().containsKey(extension)) {
            return null;
        }

        return loadExtensionMap().get(extension);
    }

    /**
     * Any "audio/" type counts, plus application/ogg. The prefix check is case-sensitive.
     */
    public boolean isAudioMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        } else {
            return mimeType.startsWith("audio/") || "application/ogg".equals(mimeType);
        }
    }

    /**
     * A null extension returns false without loading the config. Otherwise the configured list is
     * loaded on first use and compared ignoring case.
     */
    public boolean isConfiguredSong(String extension) {
        if (extension == null) {
            return false;
        }

        loadConfig();
        for (String configuredSongType : configuredSongTypes) {
            if (extension.equalsIgnoreCase(configuredSongType)) {
                return true;
            }
        }

        return false;
    }

    public boolean isDocumentMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }

        for (String documentMimeType : documentMimeTypes) {
            if (mimeType.equals(documentMimeType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same flow as isConfiguredSong, but checked against the configured document list.
     */
    public boolean isConfiguredDocument(String extension) {
        if (extension == null) {
            return false;
        }

        loadConfig();
        for (String configuredDocumentType : configuredDocumentTypes) {
            if (extension.equalsIgnoreCase(configuredDocumentType)) {
                return true;
            }
        }

        return false;
    }

    public boolean isImageExtension(String extension) {
        if (extension == null) {
            return false;
        }
        for (String imageExtension : imageExtensions) {
            if (extension.equalsIgnoreCase(imageExtension)) {
                return true;
            }
        }
        return false;
    }

    public boolean isVideoExtension(String extension) {
        if (extension == null) {
            return false;
        }

        for (String videoExtension : videoExtensions) {
            if (extension.equalsIgnoreCase(videoExtension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Exact match only: "video/mp4" is true, while "video/quicktime" is false.
     */
    public boolean isVideoMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }

        for (String videoMimeType : videoMimeTypes) {
            if (mimeType.equals(videoMimeType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first category that matches, trying the MIME type before the extension, or null
     * when nothing matches. MIME checks run in the order audio, image/, video/, then the document
     * list. Extension checks run in the order configured songs, images, videos, then configured
     * documents. For example, ("application/octet-stream", "JPG") passes no MIME check and yields
     * PICTURE, unless the config lists "jpg" as a song extension.
     */
    public String getMediaCategory(String mimeType, String fileExt) {
        if (isAudioMimeType(mimeType)) {
            return "SONG";
        }

        // These null checks are needed because startsWith would throw on null; the is* helpers
        // handle null themselves.
        if (mimeType != null && mimeType.startsWith("image/")) {
            return "PICTURE";
        }

        if (mimeType != null && mimeType.startsWith("video/")) {
            return "MOVIE";
        }

        if (isDocumentMimeType(mimeType)) {
            return "DOCUMENT";
        }

        // Configured songs are checked before the built-in image and video extensions, so a
        // configured extension overrides them. Configured documents are checked last, after the
        // built-in ones.
        if (isConfiguredSong(fileExt)) {
            return "SONG";
        }

        if (isImageExtension(fileExt)) {
            return "PICTURE";
        }

        if (isVideoExtension(fileExt)) {
            return "MOVIE";
        }

        if (isConfiguredDocument(fileExt)) {
            return "DOCUMENT";
        }

        return null;
    }
}
