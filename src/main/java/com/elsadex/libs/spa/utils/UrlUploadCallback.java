/*
 * Handles the server reply to a URL upload from ImageUploadTask. It reads the result location and
 * optional pixel size from the first element of a JSON array, and writes the status, code and URL
 * onto the task's image.
 */
package com.elsadex.libs.spa.utils;

import android.util.Log;

import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.logging.LogEntry;
import com.elsadex.libs.spa.callbacks.ResponseCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UrlUploadCallback extends ResponseCallback {

    final ImageUploadTask task;

    UrlUploadCallback(ImageUploadTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onSuccess(String responseBody, int statusCode) {
        try {
            task.image.imageUploadStatusCode = statusCode;
            JSONArray jsonArray = new JSONArray(responseBody);
            // Only the first element is read, and an empty array throws JSONException, which marks
            // the image FAILED.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // A missing ResourceLocation also throws, so success requires it.
            String resourceLocation = jsonObject.get("ResourceLocation").toString();

            // Size parsing has its own catch, so a missing or malformed size never fails an upload
            // that returned a location.
            try {
                Object widthObj = jsonObject.get("ImageWidth");
                Object heightObj = jsonObject.get("ImageHeight");

                if (widthObj != null && heightObj != null) {
                    long imageWidth = Long.parseLong(widthObj.toString());
                    long imageHeight = Long.parseLong(heightObj.toString());

                    // Zero or negative values leave the image's size unchanged; for example, width
                    // 0 with height 800 sets neither.
                    if (imageWidth > 0 && imageHeight > 0) {
                        task.image.setImageWidth(imageWidth);
                        task.image.setImageHeight(imageHeight);
                    }
                }
            } catch (Exception e) {
                Log.w("fujifilm.spa.sdk", "Failed to parse image width/height from FileUrlUpload response: " + e.getMessage());
            }

            task.image.setmSPAUrl(resourceLocation);
            // Set after the URL, so anything that sees FINISHED also finds the result URL in
            // place.
            task.image.imageUploadStatus = FFImageUploadStatus.FINISHED;
        } catch (JSONException e) {
            e.printStackTrace();
            task.image.imageUploadStatus = FFImageUploadStatus.FAILED;
            task.statusListener.enqueue(new LogEntry("Error", Arrays.toString(e.getStackTrace()), e.getMessage(), 0, "SPAUploadTask"));
        }
    }

    @Override
    public void onFailure(String errorResponse, int statusCode) {
        // Unlike a parse error, an HTTP failure is only logged locally and queues no LogEntry.
        Log.e("fujifilm.spa.sdk", statusCode + " " + errorResponse);
        task.image.imageUploadStatusCode = statusCode;
        task.image.imageUploadStatus = FFImageUploadStatus.FAILED;
    }
}
