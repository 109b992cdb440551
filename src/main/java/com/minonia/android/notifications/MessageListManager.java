/*
 * Declares the operations a message list handler offers over lists of MessageType: adding and
 * removing messages and read messages, clearing or resetting, and setting enabled, visible, limit,
 * max count, message count, priority and timeout values.
 */
package com.minonia.android.notifications;

import com.minonia.mobilecomponents.android.messageminder.MessageType;

import java.util.List;

public interface MessageListManager {
    public void addMessages(List<MessageType> messages);

    public void addReadMessages(List<MessageType> messages);

    public void clearAll();

    public void removeMessages(List<MessageType> messages);

    public void removeReadMessages(List<MessageType> messages);

    void reset();

    public void setEnabled(boolean enabled);

    void setLimit(int limit);

    void setMaxCount(int maxCount);

    public void setMessageCount(int messageCount);

    public void setPriority(int priority);

    public void setTimeout(int timeout);

    void setVisible(boolean visible);
}
