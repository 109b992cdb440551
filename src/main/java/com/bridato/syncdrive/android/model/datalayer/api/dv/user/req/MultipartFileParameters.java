/*
 * Upload parameters that wrap a slice of a file channel in a FileChannelContentBody for a
 * multipart request.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.nio.channels.FileChannel;

import org.apache.http.entity.mime.content.ContentBody;

public class MultipartFileParameters extends UploadItemParameters {
    private ContentBody contentBody;
    private String fileName;

    public MultipartFileParameters(FileChannel fileChannel, long offsetStart, int length) {
        contentBody = new FileChannelContentBody(fileChannel, offsetStart, length);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        // The cast holds because the constructor always assigns a FileChannelContentBody and
        // nothing else in this class replaces it.
        FileChannelContentBody body = (FileChannelContentBody) contentBody;
        body.setFileName(fileName);
    }

}
