/*
 * Stores a file's user, repository, parent path and name, and builds its content download URL from
 * the segments that ApiConfigManager supplies.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import java.io.Serializable;
import java.net.URLEncoder;

public class DownloadUrlBuilder implements Serializable {

    private final String mUserUid;
    private final String mRepository;
    private final String mParentPath;
    private final String mName;

    private static final long serialVersionUID = 4641676785690208600L;

    public DownloadUrlBuilder(final String userUid, final String repository, final String parentPath, final String itemName) {
        mRepository = repository;
        mUserUid = userUid;
        mParentPath = parentPath;
        mName = itemName;
    }

    public String getDownloadUrl(ApiConfigManager mConfigurationManager) {
        return getDownloadUrl(mConfigurationManager, null, null);
    }

    /**
     * Null overrides fall back to the configured server and the stored user, and a null config
     * gives null. The path is joined, then URL-encoded. Examples: parent "/docs" with name "a
     * b.pdf" gives "/docs/a b.pdf", which is encoded as "%2Fdocs%2Fa+b.pdf". A parent "/docs/"
     * avoids a double slash, and a null parent gives "/a b.pdf".
     */
    public String getDownloadUrl(ApiConfigManager mConfigurationManager, String contentServer, String userUid) {
        if (mConfigurationManager != null) {
            return (contentServer == null ? mConfigurationManager.getContentServerUrl(): contentServer)
                    + mConfigurationManager.getUserSegment() + (userUid == null? mUserUid : userUid)
                    + mConfigurationManager.getRepositorySegment() + mRepository + mConfigurationManager.getFileSegment() + "/content?path="
                    + URLEncoder.encode(mParentPath == null ? "/" + mName
                            : mParentPath.endsWith("/")? mParentPath + mName
                            : mParentPath + "/" + mName);
        }

        return null;
    }

}
