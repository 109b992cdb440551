/*
 * Contract for one per-type message store. It counts and queries rows through cursors, converts
 * between cursor rows, Message objects and a formatted string, restores messages back into storage
 * and finds related ids within a thread. BaseMessageStore supplies the attachment-token checks
 * that implementations share.
 */
package com.minonia.mobilecomponents.android.messageminder;

import android.database.Cursor;

import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Attachment;
import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.List;

public interface MessageStore {

    public void refresh();

    public boolean hasContentToken (Attachment attachment, Message msg, MessageType.Subtype cmdSubType) throws MessageException;

    public String getMessageKey(Message m) throws MessageException;

    public int countMessages(boolean includeFilterByIndex, MessageType.Subtype cmdSubType);

    /**
     * Returns an Android Cursor, which holds database resources until it is closed.
     */
    public Cursor queryMessages(String idStr, MessageType.Subtype cmdSubType);

    public Cursor queryAllMessages(boolean idsOnly, MessageType.Subtype subtype);

    public Message readMessage(Cursor cursor, MessageType.Subtype subType) throws MessageException;

    public String formatMessage(Message message, MessageType.Subtype subType) throws MessageException;

    public Message restoreMessage(Message msg) throws MessageException;

    public boolean hasDownloadableContent(Attachment att, Message m, MessageType.Subtype cmdSubType) throws MessageException;

    public List<String> findRelatedIds(Message mKey, MessageType messageType, MessageType.Subtype subtype, long threadId);
}
