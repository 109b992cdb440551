/*
 * Converts between local file paths and content URIs. createIntent wraps a path in an Intent that
 * grants read permission on its data URI, and getFile turns a URI's path back into a File, which
 * is how FileProvider resolves incoming URIs.
 */
package com.bridato.syncdrive.android.model.content;

import android.content.Intent;
import android.net.Uri;

import app.options.Options;
import com.bridato.syncdrive.android.model.util.FileFactory;

import java.io.File;

public class FileUriHelper {

    private final String scheme;
    private final String authority;

    private final Options options;
    private final FileFactory fileFactory;
    private final javax.inject.Provider<Uri.Builder> provider;

    public FileUriHelper(String scheme, String authority, javax.inject.Provider<Uri.Builder> provider, Options options, FileFactory fileFactory) {
        this.scheme = scheme;
        this.authority = authority;
        this.provider = provider;
        this.options = options;
        this.fileFactory = fileFactory;
    }

    public Intent createIntent(String path) {
        File file = new File(path);
        Intent intent = new Intent();
        // A path that already parses with scheme "content" is handed on unchanged. Anything else,
        // such as "/sdcard/a.jpg", becomes a URI with the injected scheme and authority and the
        // file's absolute path, so relative paths resolve against the working directory.
        Uri content = Uri.parse(path); // a media store item's own content uri is handed on as it is
        intent.setData("content".equals(content.getScheme()) ? content
                : provider.get().scheme(scheme).authority(authority).path(file.getAbsolutePath()).build());
        // setFlags replaces any existing flags with the single read grant.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Only the URI path is used, and scheme and authority are ignored, so a URI built by
     * createIntent maps back to the same absolute path.
     */
    public File getFile(Uri uri) {
        return new File(uri.getPath());
    }

}
