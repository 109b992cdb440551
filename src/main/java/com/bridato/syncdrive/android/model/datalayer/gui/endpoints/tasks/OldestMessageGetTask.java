/*
 * Finds the oldest stored SMS, MMS or RCS message by opening a restore session ordered oldest
 * first and taking the first message whose type matches one of those three. RCS is requested only
 * when RCS support is enabled. doInBackground stores a MessageException in a field and returns
 * null. onPostExecute then passes the message to onSuccess, or the stored exception to onFailure.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.RestoreOrder;
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException;
import com.minonia.mobilecomponents.android.messageminder.model.Message;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import app.platform.tools.android.compat.LooperUtils;

import java.util.ArrayList;
import java.util.UUID;

public class OldestMessageGetTask extends AsyncTask<Void, Void, Message> {

    private final MessageManager messageApi;
    private final TaskResultCallback<Message> callback;
    private final RcsSupportChecker rcsSupport;
    private Exception exception;

    public OldestMessageGetTask(Logger logger, LooperUtils looperUtils, MessageManager messageApi, RcsSupportChecker rcsSupport,
                                TaskResultCallback<Message> callback) {
        super(logger, looperUtils);
        this.messageApi = messageApi;
        this.callback = callback;
        this.rcsSupport = rcsSupport;
    }

    @Override
    protected Message doInBackground(Void[] objects) {
        mLog.d("OldestMessageGetTask", "searchForOldestMessage");
        // A fresh random id is passed to createRestoreSession as this run's transaction id.
        String transactionId = UUID.randomUUID().toString();
        Message oldestMessage = null;
        try {
            ArrayList<MessageType> messageTypes = new ArrayList<>();
            messageTypes.add(MessageType.SMS);
            messageTypes.add(MessageType.MMS);
            // RCS messages are requested only when rcsSupport reports RCS as enabled, though the
            // type check below accepts RCS either way.
            if (rcsSupport.isRcsEnabled()) {
                messageTypes.add(MessageType.RCS);
            }
            MessageManager.MessageIterator iterator = messageApi.createRestoreSession(messageTypes, RestoreOrder.OLDEST_FIRST, null, null, true, null, null, transactionId);
            // Stops at the first accepted message; null messages and other types are skipped, and
            // if the iterator runs out, the result stays null.
            while (iterator.hasNext()) {
                Message message = iterator.nextMessage(null);
                boolean isSmsOrMms = false;
                if (message != null) {
                    String messageType = message.getType();
                    // Despite the flag's name, RCS is accepted here as well.
                    isSmsOrMms = MessageType.SMS.toString().equals(messageType) || MessageType.MMS.toString().equals(messageType) || MessageType.RCS.toString().equals(messageType);
                }
                if (isSmsOrMms) {
                    oldestMessage = message;
                    mLog.d("OldestMessageGetTask", "searchForOldestMessage found sent: %s; received: %s", message.getSent(), message.getReceived());
                    break;
                } else {
                    mLog.d("OldestMessageGetTask", "searchForOldestMessage: not message");
                }
            }
        } catch (MessageException me) {
            // Only MessageException is caught; other exceptions leave this method unhandled.
            exception = me;
            mLog.d("OldestMessageGetTask", "searchForOldestMessage exception: %s", me.toString());
        }
        return oldestMessage;
    }

    @Override
    protected void onPostExecute(Message result) {
        if (callback != null) {
            if (result != null) {
                callback.onSuccess(result);
            } else {
                // exception is still null when no matching message was found and nothing was
                // thrown, so onFailure can receive null.
                callback.onFailure(exception);
            }
        } else {
            mLog.w("OldestMessageGetTask", "callback is null");
        }
    }

    /**
     * Empty override, so nothing runs before doInBackground.
     */
    @Override
    protected void onPreExecute() {
    }
}
