/*
 * Fetches message counts from MessageManager on a background thread and reports them to a
 * TaskResultCallback, with each count passed through abs. running covers the span from
 * onPreExecute to the end of onPostExecute, so callers can poll isRunning to avoid starting a
 * second run.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import static java.lang.Math.abs;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import app.platform.tools.android.compat.LooperUtils;

public class MessageCountTask extends AsyncTask {

    private final TaskResultCallback<MessageCounts> callback;

    private final MessageManager messageCounter;

    /**
     * Set in onPreExecute and cleared as the last step of onPostExecute, after the callback has
     * run or the warning has been logged.
     */
    private boolean running;

    private Exception error;

    public MessageCountTask(Logger logger, LooperUtils looperUtils, MessageManager messageCounter,
            TaskResultCallback<MessageCounts> callback) {
        super(logger, looperUtils);
        this.messageCounter = messageCounter;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Zeroed fallback. If getCounts throws, the assignment never happens, and this all-zero
        // object is delivered through onSuccess. If getCounts returns null, the first setter
        // throws NullPointerException, which is caught, so result is null and onFailure receives
        // that exception.
        MessageCounts result = new MessageCounts();
        result.setCall(0);
        result.setMms(0);
        result.setSms(0);
        result.setRcs(0);
        result.setTotal(0);
        try {
            result = messageCounter.getCounts();
            // A count of -3 becomes 3. As with any Math.abs call, Integer.MIN_VALUE stays
            // negative.
            result.setCall(abs(result.getCall()));
            result.setRcs(abs(result.getRcs()));
            result.setMms(abs(result.getMms()));
            result.setSms(abs(result.getSms()));
            result.setTotal(abs(result.getTotal()));
        } catch (Exception e) {
            error = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        MessageCounts count = (MessageCounts) result;
        if (callback != null) {
            if (count != null) {
                mLog.d("MessageCountTask", "smsCount: %d; mmsCount: %d, rcsCount: %d",
                        count.getSms(), count.getMms(), count.getRcs());
                callback.onSuccess(count);
            } else {
                callback.onFailure(error);
            }
        } else {
            mLog.w("MessageCountTask", "callback is null");
        }
        running = false;
    }
}
