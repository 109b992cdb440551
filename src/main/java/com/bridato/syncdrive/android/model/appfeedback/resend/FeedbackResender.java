/*
 * Holds a feedback message that should be sent again, and reads, stores and clears it through the
 * injected FeedbackConfigManager without keeping its own copy.
 */
package com.bridato.syncdrive.android.model.appfeedback.resend;

import com.bridato.syncdrive.android.model.appfeedback.config.FeedbackConfigManager;

public class FeedbackResender {

    private final FeedbackConfigManager config;

    /**
     * The constructor is package-private, so code outside this package gets instances through
     * FeedbackResenderProvider.
     */
    FeedbackResender(FeedbackConfigManager config) {
        this.config = config;
    }

    public String getMessageToResend() {
        return config.getConfig().getFeedbackMessageToResend();
    }

    public void clear() {
        config.clearFeedbackMessage();
    }

    public void setMessageToResend(String message) {
        config.setFeedbackMessage(message);
    }

}
