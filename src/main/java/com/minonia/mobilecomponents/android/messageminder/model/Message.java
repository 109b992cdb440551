package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Message class.
 *
 */
public class Message {

    @SerializedName("id")
    private String id;

    /**
     * Set only by deserialization. There is no setter for this field, deviceId, status or
     * language.
     */
    @SerializedName("correlationId")
    private String correlationId;

    @SerializedName("type")
    private String type;

    @SerializedName("subType")
    private String subType;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * Left null when the JSON omits it, as is received. Callers must null-check before comparing
     * times.
     */
    @SerializedName("sent")
    private Date sent;

    @SerializedName("received")
    private Date received;

    /**
     * Boxed so that an absent "duration" stays null instead of 0, unlike the primitive size below.
     */
    @SerializedName("duration")
    private Long duration;

    @SerializedName("direction")
    private String direction;

    @SerializedName("status")
    private String status;

    @SerializedName("sender")
    private String sender;

    /**
     * recipients, attachments, attributes and links have no setters. Callers fill them through the
     * lists their getters create on demand.
     */
    @SerializedName("recipients")
    private List<String> recipients;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @SerializedName("language")
    private String language;

    @SerializedName("attachments")
    private List<Attachment> attachments;

    @SerializedName("attributes")
    private List<Attribute> attributes;

    @SerializedName("links")
    private List<Link> links;

    @SerializedName("externalId")
    private String externalId;

    private long size;

    /**
     * The set sender method.
     *
     * @param sender
     *            String
     */
    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * The set sent method.
     *
     * @param sent
     *            Date
     */
    public void setSent(Date sent) {
        this.sent = sent;
    }

    /**
     * The set size method.
     *
     * @param size
     *            long
     */
    public void setSize(long size) {
        this.size = size;
    }

    /**
     * The set subType method.
     *
     * @param subType
     *            String
     */
    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * The set title method.
     *
     * @param title
     *            String
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The set type method.
     *
     * @param type
     *            String
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The get attachments method.
     *
     * @return List<Attachment>
     */
    public List<Attachment> getAttachments() {
        // Creates and keeps an empty list on first access. The result is never null, and changes
        // made to it persist in this message.
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        return attachments;
    }

    /**
     * The get attributes method.
     *
     * @return List<Attribute>
     */
    public List<Attribute> getAttributes() {
        // Uses the same lazy empty-list rule as getAttachments().
        if (attributes == null) {
            attributes = new ArrayList<>();
        }
        return attributes;
    }

    /**
     * The get body method.
     *
     * @return String
     */
    public String getBody() {
        return body;
    }

    /**
     * The get correlationId method.
     *
     * @return String
     */
    public String getCorrelationId() {
        return correlationId;
    }

    /**
     * The get deviceId method.
     *
     * @return String
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The get direction method.
     *
     * @return String
     */
    public String getDirection() {
        return direction;
    }

    /**
     * The get duration method.
     *
     * @return Long
     */
    public Long getDuration() {
        return duration;
    }

    /**
     * The get externalId method.
     *
     * @return String
     */
    public String getExternalId() {
        return externalId;
    }

    /**
     * The get id method.
     *
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * The get language method.
     *
     * @return String
     */
    public String getLanguage() {
        return language;
    }

    /**
     * The get links method.
     *
     * @return List<Link>
     */
    public List<Link> getLinks() {
        // Uses the same lazy empty-list rule as getAttachments().
        if (links == null) {
            links = new ArrayList<>();
        }
        return links;
    }

    /**
     * The get received method.
     *
     * @return Date
     */
    public Date getReceived() {
        return received;
    }

    /**
     * The get recipients method.
     *
     * @return List<String>
     */
    public List<String> getRecipients() {
        // A message without recipients returns an empty list. Adding to that list is the only way
        // to set recipients.
        if (recipients == null) {
            recipients = new ArrayList<>();
        }
        return recipients;
    }

    /**
     * The get sender method.
     *
     * @return String
     */
    public String getSender() {
        return sender;
    }

    /**
     * The get sent method.
     *
     * @return Date
     */
    public Date getSent() {
        return sent;
    }

    /**
     * The get size method.
     *
     * @return long
     */
    public long getSize() {
        return size;
    }

    /**
     * The get status method.
     *
     * @return String
     */
    public String getStatus() {
        return status;
    }

    /**
     * The get subType method.
     *
     * @return String
     */
    public String getSubType() {
        return subType;
    }

    /**
     * The get title method.
     *
     * @return String
     */
    public String getTitle() {
        return title;
    }

    /**
     * The get type method.
     *
     * @return String
     */
    public String getType() {
        return type;
    }

    /**
     * The set body method.
     *
     * @param body
     *            String
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * The set direction method.
     *
     * @param direction
     *            String
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * The set duration method.
     *
     * @param duration
     *            Long
     */
    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * The set externalId method.
     *
     * @param externalId
     *            String
     */
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    /**
     * The set id method.
     *
     * @param id
     *            String
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * The set received method.
     *
     * @param received
     *            Date
     */
    public void setReceived(Date received) {
        this.received = received;
    }
}
