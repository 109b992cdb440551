/*
 * Builds a URL that locates a file by joining the server address, user and repository segments
 * with a URL-encoded path query. Every input is fixed in the constructor, so the URL is built on
 * the first call, cached, and returned on every later call.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;
import java.net.URLEncoder;

public class IdUrlBuilder implements Serializable {

    private static final long serialVersionUID = 4641676785690208213L;
    private final String mDvAddr;
    private final String mUriUser;
    private final String mUriRepository;
    private final String mFileFile;
    private final String mUserUid;
    private final String mRepository;
    private final String mParentPath;
    private final String mName;
    private String mIdFilePath;


    public IdUrlBuilder(final String dvAddr, final String uriUser, final String uriRepository,
            final String fileFile, final String userUid, final String repository, final String parentPath,
            final String name) {
        super();
        mDvAddr = dvAddr;
        mUriUser = uriUser;
        mUriRepository = uriRepository;
        mFileFile = fileFile;
        mRepository = repository;
        mUserUid = userUid;
        mParentPath = parentPath;
        mName = name;
    }

    public String getIdPathFile() {
        // The cache stays valid because every input field is final.
        if (mIdFilePath == null) {
            // Segments are appended in this fixed order with no separators added between them, so
            // each piece must carry its own slashes. A null field appends the text "null".
            final StringBuilder toReturn = new StringBuilder().append(mDvAddr).append(mUriUser).append(mUserUid).append(mUriRepository)
                .append(mRepository).append(mFileFile).append("?path=");
            // The path is "/" + name when parentPath is null, parentPath + name when it ends in
            // "/", and parentPath + "/" + name otherwise. For example, "/docs" and "a.txt" give
            // "/docs/a.txt", which the one-argument URLEncoder.encode turns into "%2Fdocs%2Fa.txt"
            // using the platform default charset.
            final String encodedParentPath = URLEncoder.encode(mParentPath == null ? new StringBuilder("/").append(mName).toString()
				        : mParentPath.endsWith("/") ? mParentPath + mName : mParentPath + "/" + mName);
			toReturn.append(encodedParentPath);
            mIdFilePath = toReturn.toString();
        }
        return mIdFilePath;
    }

}
