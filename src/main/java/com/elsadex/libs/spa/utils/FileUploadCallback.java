/*
 * Records the outcome of a multipart file upload started by ImageUploadTask, writing the HTTP
 * status code, the final upload state and the returned location onto the task's image.
 */
package com.elsadex.libs.spa.utils;

import android.util.Log;

import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.logging.LogEntry;
import com.elsadex.libs.spa.callbacks.ResponseCallback;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

class FileUploadCallback extends ResponseCallback {
    final ImageUploadTask task;

    FileUploadCallback(ImageUploadTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onSuccess(String responseBody, int statusCode) {
        try {
            task.image.imageUploadStatusCode = statusCode;
            JSONObject jsonObject = new JSONObject(responseBody);

            // A parseable reply without ResourceLocation leaves the status as it was, which is
            // IN_PROGRESS as set by ImageUploadTask before the request.
            if (jsonObject.has("ResourceLocation")) {
                task.image.imageUploadStatus = FFImageUploadStatus.FINISHED;
                String resourceLocation = jsonObject.getString("ResourceLocation");
                task.image.setmSPAUrl(resourceLocation);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            task.image.imageUploadStatus = FFImageUploadStatus.FAILED;
            // Parse failures are also queued as a log entry on the task's uploader, while
            // onFailure only logs to logcat.
            task.statusListener.enqueue(new LogEntry("Error", Arrays.toString(e.getStackTrace()), e.getMessage(), 0, "SPAUploadTask"));
        }
    }

    @Override
    public void onFailure(String errorResponse, int statusCode) {
        Log.e("fujifilm.spa.sdk", String.format("Upload failed with statusCode: %s and errorResponse: %s", statusCode, errorResponse));
        // The server's code is kept even on failure, so it can be told apart from the 408 that
        // ImageUploadTask sets for network exceptions.
        task.image.imageUploadStatusCode = statusCode;
        task.image.imageUploadStatus = FFImageUploadStatus.FAILED;
    }
}
