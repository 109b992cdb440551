/*
 * Reports a story-generation analytics event each time progress is reported, tagged with the
 * method string given at construction and the reported story count.
 */
package com.bridato.syncdrive.android.model.story;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.storybridge.api.ProgressListener;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

public class StoryGeneratedReporter implements ProgressListener {

    private final AnalyticsService analytics;
    private final String method;

    public StoryGeneratedReporter(AnalyticsService analytics, String method) {
        this.analytics = analytics;
        this.method = method;
    }

    @Override
    public void onProgress(int stories) {
        // A fresh map per event; with method "m" and 3 stories the parameters are {"Method": "m",
        // "Number of Stories": "3"}.
        HashMap<String, String> params = new HashMap<>();
        params.put("Method", this.method);
        params.put("Number of Stories", String.valueOf(stories));
        this.analytics.trackEventWithParams(R.string.event_story_generated, params);
    }
}
