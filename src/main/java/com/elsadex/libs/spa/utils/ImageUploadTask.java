/*
 * Uploads one FFImage in the background. Images of URL type are posted as a link with credentials
 * to baseUrl plus /urls, and all others are sent as a multipart file to baseUrl. The result is
 * written into the image's status fields by UrlUploadCallback or FileUploadCallback, which share
 * this task's image and uploader. Failures also queue a LogEntry on that uploader. onPostExecute
 * then reads the final status on the main thread and tells the activity about success, skip or
 * failure, so the activity passed in must be a FujifilmSPASDKActivity, because it is cast to that
 * type.
 */
package com.elsadex.libs.spa.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elsadex.libs.spa.FFImage;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;
import com.elsadex.libs.spa.RetryingUploader;
import com.elsadex.libs.spa.listeners.SdkListener;
import com.elsadex.libs.spa.models.FFImageType;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.logging.LogEntry;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLException;

import org.json.JSONException;

public class ImageUploadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Shared with the callbacks, which set its status, status code and result URL.
     */
    final FFImage image;
    final RetryingUploader statusListener;
    private final Context context;
    private final SdkListener activity;
    private final String apiKey;
    private final String baseUrl;

    public ImageUploadTask(String ffImageAPIKey, String baseUrl, FFImage image, SdkListener activity, Context context, RetryingUploader statusListener) {
        this.activity = activity;
        this.image = image;
        this.apiKey = ffImageAPIKey;
        this.baseUrl = baseUrl;
        this.context = context;
        this.statusListener = statusListener;

        // Replace NOT_STARTED with IN_PROGRESS, preserve FAILED/SKIPPED:
        if (image.imageUploadStatus == FFImageUploadStatus.NOT_STARTED)
            image.imageUploadStatus = FFImageUploadStatus.IN_PROGRESS;
    }

    @Override
    protected Void doInBackground(Void... x) {
        // Disabled images are marked SKIPPED before any other check, so onPostExecute reports them
        // the same way as a finished upload.
        if (!image.isEnabled) {
            image.imageUploadStatus = FFImageUploadStatus.SKIPPED;
            return null;
        }
        // Already finished images are not sent again, and the activity is still told of success.
        if (image.imageUploadStatus == FFImageUploadStatus.FINISHED) {
            return null;
        }

        // Invalid images fail without a request and without a queued log entry.
        if (!image.getIsValid()) {
            image.imageUploadStatus = FFImageUploadStatus.FAILED;
            return null;
        }
        if (image.getImageType() == FFImageType.URL) {
            String credentials = image.getAuthorizationHeader();
            URL imageURL = image.url;
            // Without credentials no request is made: the image's own URL becomes its result URL
            // and the image counts as finished.
            if (credentials != null) {
                try {
                    HttpPostRequest post = new HttpPostRequest(baseUrl + "/urls", statusListener);
                    post.setHeader("Authorization", "APIKey=" + this.apiKey);

                    post.writeUrlPayload(imageURL.toString(), credentials);
                    post.execute(new UrlUploadCallback(this));

                } catch (SocketTimeoutException | SocketException | SSLException | UnknownHostException e) {
                    Log.e("fujifilm.spa.sdk", "Failed upload with timeout exception", e);
                    image.imageUploadStatus = FFImageUploadStatus.FAILED;
                    // Network-level errors are recorded as code 408 so they read like a request
                    // timeout, while the exceptions caught below leave the code unchanged.
                    image.imageUploadStatusCode = 408;
                    statusListener.enqueue(new LogEntry("Error", Arrays.toString(e.getStackTrace()), e.getMessage(), 0, "SPAUploadTask"));
                } catch (IOException | JSONException | KeyManagementException | NoSuchAlgorithmException e) {
                    Log.e("fujifilm.spa.sdk", "Failed upload with an exception", e);
                    image.imageUploadStatus = FFImageUploadStatus.FAILED;
                    statusListener.enqueue(new LogEntry("Error", Arrays.toString(e.getStackTrace()), e.getMessage(), 0, "SPAUploadTask"));
                }
            } else {
                image.imageUploadStatus = FFImageUploadStatus.FINISHED;
                image.setmSPAUrl(image.url.toString());
            }
        } else {
            // Set again because a FAILED status kept by the constructor would otherwise remain
            // while this retry runs.
            image.imageUploadStatus = FFImageUploadStatus.IN_PROGRESS;
            MultipartUploadRequest request;
            try {
                request = new MultipartUploadRequest(baseUrl, statusListener);
                request.addHeader("Authorization", "ApiKey=" + this.apiKey);
            } catch (IOException | KeyManagementException | NoSuchAlgorithmException e) {
                image.imageUploadStatus = FFImageUploadStatus.FAILED;
                statusListener.enqueue(new LogEntry("Error", Arrays.toString(e.getStackTrace()), e.getMessage(), 0, "SPAUploadTask"));
                e.printStackTrace();
                return null;
            }
            try {
                File myFile = new File(image.path);

                // For any non-zero orientation, a copy made by SdkUtils.copyFileResetOrientation
                // is uploaded instead of the original file.
                if (image.getOrientation() != 0)
                    myFile = SdkUtils.copyFileResetOrientation(myFile, context);

                request.addFile("file", myFile);
                // FileUploadCallback writes the outcome onto image, and onPostExecute reads it
                // after this method returns.
                request.execute(new FileUploadCallback(this));
            } catch (SocketTimeoutException | SocketException | SSLException | UnknownHostException e) {
                Log.e("fujifilm.spa.sdk", "Failed upload with timeout exception", e);
                image.imageUploadStatus = FFImageUploadStatus.FAILED;
                image.imageUploadStatusCode = 408;
                statusListener.enqueue(new LogEntry("Error", Arrays.toString(e.getStackTrace()), e.getMessage(), 0, "SPAUploadTask"));
            } catch (IOException e) {
                Log.e("fujifilm.spa.sdk", "Failed upload with an unknown exception", e);
                image.imageUploadStatus = FFImageUploadStatus.FAILED;
                statusListener.enqueue(new LogEntry("Error", Arrays.toString(e.getStackTrace()), e.getMessage(), 0, "SPAUploadTask"));
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Nothing is reported after cancellation, and a status still IN_PROGRESS, for example
        // after a reply without ResourceLocation, triggers neither callback.
        if (!isCancelled()) {
            if (image.imageUploadStatus == FFImageUploadStatus.FINISHED ||
                    image.imageUploadStatus == FFImageUploadStatus.SKIPPED)
                ((FujifilmSPASDKActivity) activity).onImageUploaded(image);
            else if (image.imageUploadStatus == FFImageUploadStatus.FAILED)
                ((FujifilmSPASDKActivity) activity).onUploadFailed(image);
        }
    }
}
