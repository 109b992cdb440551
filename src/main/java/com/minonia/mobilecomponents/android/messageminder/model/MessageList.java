/*
 * Holds a list of messages with accompanying links, as mapped by Gson.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * API model.
 *
 */
public class MessageList {

    @SerializedName("links")
    private List<Link> links;

    @SerializedName("messages")
    private List<Message> messages;

    public List<Link> getLinks() {
        if (links == null) {
            links = new ArrayList<Link>();
        }
        return links;
    }

    /**
     * Creates an empty list when "messages" was absent and stores it, so each later call returns
     * that same list and any additions persist.
     */
    public List<Message> getMessages() {
        if (messages == null) {
            messages = new ArrayList<Message>();
        }
        return messages;
    }
}
