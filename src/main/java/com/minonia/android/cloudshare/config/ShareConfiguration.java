package com.minonia.android.cloudshare.config;

import com.google.gson.Gson;
import com.minonia.android.cloudshare.api.ShareApi;

import java.util.Map;

public interface ShareConfiguration {
    String getUserUid();

    Map<String, String> getHeaders();

    Gson getGson();

    int getRetries();

    void setRetries(int retries);

    /**
     * When null, the synchronous tasks throw CloudShareException and createShareAsync reports an
     * "Unknown error" through onError.
     */
    ShareApi getShareApi();
}
