/*
 * Posts one feedback message to the feedback API on the thread that runs it. Responses are handed
 * to AppFeedbackManager.handleResponse, and any exception is handed to onUploadFailed, so the
 * message is kept for resend in both the error and the failure case.
 */
package com.bridato.syncdrive.android.model.appfeedback;

import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.minonia.android.network.request.Request;

import okhttp3.ResponseBody;

import retrofit2.Response;

class FeedbackUploadTask implements Runnable {
    final AppFeedbackManager manager;
    final String message;

    FeedbackUploadTask(AppFeedbackManager appFeedbackManager, String message) {
        this.manager = appFeedbackManager;
        this.message = message;
    }

    @Override
    public void run() {
        this.manager.log.debug("AppFeedbackManager", "Performing RatingFeedback upload...");
        this.manager.log.debug("AppFeedbackManager", "comment: %s", this.message);
        try {
            // The NetworkManager builds the URL, body, headers and query parameters from the
            // request code and the message.
            Request buildNetworkRequest = this.manager.networkManager.buildNetworkRequest(318767104, this.message);
            AppFeedbackApi appFeedbackApi = this.manager.apiProvider.get();
            // Retrofit's execute blocks until the response arrives, which is why this runs as a
            // Runnable on its own thread.
            Response<ResponseBody> response = appFeedbackApi.postFeedBack(buildNetworkRequest.getUrl(), buildNetworkRequest.getBody(), buildNetworkRequest.getHeaders(), buildNetworkRequest.getQueryParams()).execute();
            AppFeedbackManager.handleResponse(this.manager, response, this.message);
        } catch (Exception e) {
            AppFeedbackManager.onUploadFailed(this.manager, this.message);
            this.manager.log.error("AppFeedbackManager", "Post feedback exception", e, new Object[0]);
        }
    }
}
