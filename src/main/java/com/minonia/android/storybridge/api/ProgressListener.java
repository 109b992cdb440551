package com.minonia.android.storybridge.api;

/**
 * Listener interface for receiving progress updates.
 */
public interface ProgressListener {

    /**
     * Called when progress updates.
     * @param percentage The progress percentage.
     */
    void onProgress(int percentage);
}
