/*
 * Parses a push-message Bundle into fields that are read back through the LoginSession getters,
 * whose names do not match the data: getUsername gives the action, getToken the message,
 * getSessionId the feature, getLocale the attachment URL, getServerUrl the URL and getHeaders the
 * button map. Until restore() is called, and after restore(null), every field is null and each
 * boolean check is false. isPending is always false.
 */
package com.minonia.android.analytics.service.localytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.minonia.android.analytics.LoginSession;
import com.minonia.android.logging.Logger;

import app.text.TextComparer;

import java.util.HashMap;
import java.util.Map;

public class MessagePayload implements LoginSession {
    private String action;
    private String message;
    private String url;
    /**
     * Button labels and actions parsed in the action branch; null after any other branch.
     */
    private Map<String,String> buttons;
    private Bundle bundle;
    private String feature;
    private String attachmentUrl;
    private TextComparer helper;


    MessagePayload(Logger logger, TextComparer helper) {
        this.helper = helper;
    }

    @Override
    public String getUsername() {
        return action;
    }

    /**
     * True only after the feature branch ran with a non-empty message.
     */
    @Override
    public boolean isEnabled() {
        return !TextUtils.isEmpty(feature);
    }

    @Override
    public String getToken() {
        return message;
    }

    @Override
    public boolean isFirstLaunch() {
        return !TextUtils.isEmpty(attachmentUrl);
    }

    @Override
    public boolean isReady() {
        return !TextUtils.isEmpty(action);
    }

    @Override
    public boolean isSyncing() {
        return !TextUtils.isEmpty(url);
    }

    /**
     * Only the first matching key set is read, in this order: feature with message, action,
     * ll_attachment_url, url, message. Values of an earlier restore are cleared first. The Bundle
     * itself is kept even when null.
     */
    @Override
    public void restore(Bundle bundle) {

        this.bundle = bundle;
        // Clearing every field first keeps a value from an earlier Bundle from surviving when the
        // new Bundle takes a different branch.
        action = message = url = feature = attachmentUrl = null;
        buttons = null;
        if( bundle != null) {
            // A null or empty message leaves feature null, so isEnabled stays false, but the
            // message is still kept; e.g. feature=x with message="" gives getToken "" and
            // getSessionId null.
            if (bundle.containsKey("feature") && bundle.containsKey("message")) {
                this.message = bundle.getString("message");
                if (!TextUtils.isEmpty(this.message))
                    this.feature = bundle.getString("feature");
            } else if (bundle.containsKey("action")) {
                this.action = bundle.getString("action");
                this.message = bundle.getString("message");
                // Each of the six button keys is copied only when non-empty, with surrounding
                // whitespace trimmed; e.g. firstButtonLabel " OK " is stored as "OK", and a
                // missing secondButtonLabel adds nothing.
                final HashMap<String, String> eventAttributes = new HashMap<>();
                String firstButtonLabel = this.bundle.getString("firstButtonLabel");
                if (!TextUtils.isEmpty(firstButtonLabel)) {
                    eventAttributes.put("firstButtonLabel", firstButtonLabel.trim());
                }
                String firstButtonAction = this.bundle.getString("firstButtonAction");
                if (!TextUtils.isEmpty(firstButtonAction)) {
                    eventAttributes.put("firstButtonAction", firstButtonAction.trim());
                }

                String secondButtonLabel = this.bundle.getString("secondButtonLabel");
                if (!TextUtils.isEmpty(secondButtonLabel)) {
                    eventAttributes.put("secondButtonLabel", secondButtonLabel.trim());
                }

                String secondButtonAction = this.bundle.getString("secondButtonAction");
                if (!TextUtils.isEmpty(secondButtonAction)) {
                    eventAttributes.put("secondButtonAction", secondButtonAction.trim());
                }

                String thirdButtonLabel = this.bundle.getString("thirdButtonLabel");
                if (!TextUtils.isEmpty(thirdButtonLabel)) {
                    eventAttributes.put("thirdButtonLabel", thirdButtonLabel.trim());
                }

                String thirdButtonAction = this.bundle.getString("thirdButtonAction");
                if (!TextUtils.isEmpty(thirdButtonAction)) {
                    eventAttributes.put("thirdButtonAction", thirdButtonAction.trim());
                }

                this.buttons = eventAttributes;
            } else if (bundle.containsKey("ll_attachment_url")) {
                this.attachmentUrl = bundle.getString("ll_attachment_url");
                if( bundle.containsKey("url"))
                    this.url = bundle.getString("url");
                this.message = bundle.getString("message");
            } else if (bundle.containsKey("url")) {
                this.url = bundle.getString("url");
                this.message = bundle.getString("message");
            } else if (bundle.containsKey("message")) {
                this.message = bundle.getString("message");
            }
        }
    }

    @Override
    public String getSessionId() {
        return feature;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public Bundle getExtras() {
        return bundle;
    }

    @Override
    public String getLocale() {
        return attachmentUrl;
    }

    @Override
    public Map<String, String> getHeaders() {
        // An empty button map is reported as null, so callers only ever see a map with at least
        // one entry.
        return buttons != null && buttons.size() > 0 ? buttons : null;
    }

    @Override
    public String getServerUrl() {
        return url;
    }
}
