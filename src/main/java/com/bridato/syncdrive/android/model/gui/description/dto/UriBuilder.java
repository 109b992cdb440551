/*
 * Builds and caches the internal URI string for a file, folder, playlist or playlist entry. It
 * uses the uid plus, where needed, the repository, parent path and name. The constructor used
 * decides which fields are set, and getUri formats them by type on its first call. The result is
 * kept in mUri, which is serialized with the rest.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.util.ConverterUtil;

import java.io.Serializable;

public class UriBuilder implements Serializable {

    public enum UriType {
        FILE, FOLDER, PLAYLIST, PLAYLIST_ITEM;
    }

    private UriType mUriType;

    private String mParentPath;
    private String mName;
    private String mUid;
    private String mRepository;
    private String mUri;

    private static final long serialVersionUID = -2091152255020197236L;

    public UriBuilder(String uid, UriType uriType) {
        this.mUid = uid;
        this.mUriType = uriType;
    }

    public UriBuilder(String uid, String name, UriType uriType) {
        this.mUid = uid;
        this.mName = name;
        this.mUriType = uriType;
    }

    public UriBuilder(String uid, String repository, String parentPath, String name,
            UriType uriType) {
        this.mUid = uid;
        this.mRepository = repository;
        this.mParentPath = parentPath;
        this.mName = name;
        this.mUriType = uriType;
    }

    public String getUri(ConverterUtil converterUtil) {
        // A null type matches no branch, so null is returned and nothing is cached.
        if (mUri == null) {
            // Files and folders share a layout: scheme, uid, a colon, then the encoded path. For
            // uid "7", repository "r", parent "/docs" and name "a.txt", the part passed for
            // encoding is "r/docs/a.txt". Fields never set appear as "null".
            if (UriType.FILE == mUriType) {
                mUri = String.format("%s%s:%s", "dv-file://",
                        mUid,
                        converterUtil.encodeUrlComponent(String.format("%s%s/%s", mRepository,
                                mParentPath, mName)));
            } else if (UriType.FOLDER == mUriType) {
                mUri = String.format("%s%s:%s", "dv-folder://",
                        mUid,
                        converterUtil.encodeUrlComponent(String.format("%s%s/%s", mRepository,
                                mParentPath, mName)));

            } else if (UriType.PLAYLIST == mUriType) {
                mUri = String.format("%s%s", "dv-playlist://",
                        mUid);
            } else if (UriType.PLAYLIST_ITEM == mUriType) {
                mUri = String.format("%s%s/%s", "dv-playlist-file://",
                        mUid, converterUtil.encodeUrlComponent(mName));
            }
        }

        return mUri;
    }

}
