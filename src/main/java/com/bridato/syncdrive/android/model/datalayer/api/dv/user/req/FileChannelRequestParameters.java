/*
 * Upload parameters whose body is a FileChannelRequestBody over a slice of a file channel,
 * exposing that body and its length to callers.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.nio.channels.FileChannel;

import okhttp3.RequestBody;

public class FileChannelRequestParameters extends UploadItemParameters {
    private FileChannelRequestBody requestBody;
    private String fileName;

    public FileChannelRequestParameters(FileChannel fileChannel, long offsetStart,
            int length) {
        // The body is built once here, so getContentLength always reports the length passed in.
        requestBody = new FileChannelRequestBody(fileChannel, offsetStart, length);
    }

    public long getContentLength() {
        return requestBody.contentLength();
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        // Passes the name on so the body carries the same file name as these parameters.
        requestBody.setFileName(fileName);
    }
}
