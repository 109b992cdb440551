/*
 * Asks MessageManager for a summary of the given message ids on a background thread and delivers
 * the resulting MessageStatistics to a TaskResultCallback. When the callback is null, only a
 * warning is logged.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.model.MessageStatistics;
import app.platform.tools.android.compat.LooperUtils;

import java.util.List;

public class MessageStatsTask extends AsyncTask {

    private final TaskResultCallback<MessageStatistics> callback;

    private final MessageManager messageCounter;

    /**
     * Handed to getSummary exactly as received. The task keeps the caller's list reference and
     * does not check it.
     */
    private final List<Integer> messageIds;

    private Exception error;

    public MessageStatsTask(Logger logger, LooperUtils looperUtils,
            MessageManager messageCounter, List<Integer> messageIds, TaskResultCallback<MessageStatistics> callback) {
        super(logger, looperUtils);
        this.messageCounter = messageCounter;
        this.callback = callback;
        this.messageIds = messageIds;
    }

    /**
     * Nothing to prepare. Unlike MessageCountTask, this task has no running flag.
     */
    @Override
    protected void onPreExecute() {
    }

    /**
     * If getSummary throws, null is returned and onPostExecute reports the stored error through
     * onFailure. onFailure also runs when getSummary returns null, and error is then null.
     */
    @Override
    protected Object doInBackground(Object... params) {
        // The empty MessageStatistics is always replaced, either by getSummary's return value or
        // by null in the catch.
        MessageStatistics stats = new MessageStatistics();
        try {
            stats = messageCounter.getSummary(messageIds);
        } catch (Exception e) {
            error = e;
            stats = null;
        }
        return stats;
    }

    @Override
    protected void onPostExecute(Object result) {
        MessageStatistics item = (MessageStatistics) result;
        // With a null callback, the result is dropped and only a warning is logged.
        if (callback != null) {
            if (item != null) {
                callback.onSuccess(item);
            } else {
                callback.onFailure(error);
            }
        } else {
            mLog.w("MessageStatsTask", "callback is null");
        }
    }
}
