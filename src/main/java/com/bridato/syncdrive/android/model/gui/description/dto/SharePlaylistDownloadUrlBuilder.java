package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

/**
 * Download url of an element of a shared playlist: the share's server, then "/playlist/content?uri="
 * and the element's already encoded uri. It has no user or repository segment.
 */
public class SharePlaylistDownloadUrlBuilder extends DownloadUrlBuilder {

    private static final long serialVersionUID = 1L;

    private final String mServer;
    private final String mEncodedUri;

    public SharePlaylistDownloadUrlBuilder(final String server, final String encodedUri) {
        super(null, null, null, null);
        mServer = server;
        mEncodedUri = encodedUri;
    }

    /**
     * The share's own server is used whatever server or user uid the caller passes: a share url
     * is not built against the user's content server and has no user segment.
     */
    @Override
    public String getDownloadUrl(ApiConfigManager mConfigurationManager, String contentServer, String userUid) {
        return mServer + "/playlist/content?uri=" + mEncodedUri;
    }
}
