/*
 * Wraps another Message so that most getters and the overridden setters pass straight through to
 * it, while attachments and attributes come from lists held by this object instead. Those two
 * local lists start as null and are created empty on first read, so a new wrapper shows no
 * attachments and no attributes even when the wrapped message has some. The wrapped message's own
 * lists stay reachable through getDelegateAttachments and getDelegateRecipients, and the wrapped
 * message itself through getDelegate.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Attribute;
import com.minonia.mobilecomponents.android.messageminder.model.Link;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

/**
 * Message data object that delegates to another message but keeps its own
 * attachment and attribute lists.
 */
public class ForwardingMessageData extends Message {
    /**
     * Target of every pass-through call, so a value set through this wrapper is also seen by
     * anyone holding the wrapped message.
     */
    private final Message delegate;
    /**
     * Local attachment list that getAttachments returns in place of the wrapped message's list;
     * null until first read.
     */
    private List<Attachment> attachments2;
    /**
     * Local list returned by getAttributes; filled by setRecipients or created empty on first
     * read.
     */
    private List<Attribute> recipients2;

    /**
     * Nothing is copied from the wrapped message, which is why both local lists begin empty.
     */
    public ForwardingMessageData(Message other) {
        delegate = other;
    }

    /**
     * Writes through to the wrapped message; this object keeps no sender of its own.
     */
    @Override
    public void setSender(String sender) {
        delegate.setSender(sender);
    }

    @Override
    public void setSent(Date sent) {
        delegate.setSent(sent);
    }

    @Override
    public void setSize(long size) {
        delegate.setSize(size);
    }

    @Override
    public void setSubType(String subType) {
        delegate.setSubType(subType);
    }

    @Override
    public void setTitle(String title) {
        delegate.setTitle(title);
    }

    @Override
    public void setType(String type) {
        delegate.setType(type);
    }

    /**
     * The only way to read the wrapped message's attachments, since getAttachments is overridden
     * to return the local list.
     */
    public List<Attachment> getDelegateAttachments() {
        return delegate.getAttachments();
    }

    /**
     * Returns the wrapped message's attributes, the counterpart of the local list that
     * getAttributes returns.
     */
    public List<Attribute> getDelegateRecipients() {
        return delegate.getAttributes();
    }

    public Message getDelegate() {
        return delegate;
    }

    /**
     * Stores the given list itself as the local attribute list; passing null makes the next
     * getAttributes call create a fresh empty list.
     */
    public void setRecipients(List<Attribute> recipients) {
        recipients2 = recipients;
    }

    /**
     * Never returns null; after the first call the same list object is returned, so items a caller
     * adds to it remain for later reads.
     */
    @Override
    public List<Attachment> getAttachments() {
        if (attachments2 == null) {
            attachments2 = new ArrayList<>();
        }

        return attachments2;
    }

    /**
     * Same lazy creation as getAttachments, except that setRecipients can replace the list in
     * between calls.
     */
    @Override
    public List<Attribute> getAttributes() {
        if (recipients2 == null) {
            recipients2 = new ArrayList<>();
        }

        return recipients2;
    }

    @Override
    public String getBody() {
        return delegate.getBody();
    }

    @Override
    public String getCorrelationId() {
        return delegate.getCorrelationId();
    }

    @Override
    public String getDeviceId() {
        return delegate.getDeviceId();
    }

    @Override
    public String getDirection() {
        return delegate.getDirection();
    }

    @Override
    public Long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public String getId() {
        return delegate.getId();
    }

    @Override
    public String getLanguage() {
        return delegate.getLanguage();
    }

    @Override
    public List<Link> getLinks() {
        return delegate.getLinks();
    }

    @Override
    public Date getReceived() {
        return delegate.getReceived();
    }

    /**
     * Unlike getAttributes, recipient strings come from the wrapped message.
     */
    @Override
    public List<String> getRecipients() {
        return delegate.getRecipients();
    }

    @Override
    public String getSender() {
        return delegate.getSender();
    }

    @Override
    public Date getSent() {
        return delegate.getSent();
    }

    @Override
    public long getSize() {
        return delegate.getSize();
    }

    @Override
    public String getStatus() {
        return delegate.getStatus();
    }

    @Override
    public String getSubType() {
        return delegate.getSubType();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public String getType() {
        return delegate.getType();
    }

    @Override
    public void setBody(String body) {
        delegate.setBody(body);
    }

    @Override
    public void setDirection(String direction) {
        delegate.setDirection(direction);
    }

    @Override
    public void setDuration(Long duration) {
        delegate.setDuration(duration);
    }

    @Override
    public void setId(String id) {
        delegate.setId(id);
    }

    @Override
    public void setReceived(Date received) {
        delegate.setReceived(received);
    }
}
