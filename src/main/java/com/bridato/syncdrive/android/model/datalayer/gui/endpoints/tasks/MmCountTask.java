/*
 * Gathers local and cloud message and call counts on a background thread and delivers them as an
 * MmCountResult through a ListResultCallback. Local counts come from MessageManager's stored
 * counts and cloud counts from MessageCountHandler. In both, the message figure is SMS plus MMS,
 * plus RCS only while RcsSupportChecker reports RCS as enabled. Any exception during gathering
 * discards the partial counts and is passed to onFailure.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.datalayer.gui.callback.ListResultCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.logging.Logger;
import com.minonia.mobilecomponents.android.messageminder.MessageCountHandler;
import com.minonia.mobilecomponents.android.messageminder.MessageManager;
import com.minonia.mobilecomponents.android.messageminder.MessageType;
import com.minonia.mobilecomponents.android.messageminder.model.MessageCounts;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsSupportChecker;
import app.platform.tools.android.compat.LooperUtils;

public class MmCountTask extends AsyncTask {

    private ListResultCallback<MmCountResult> callback;

    private final MessageManager messageCounter;

    private final MessageCountHandler statsProvider;

    private Exception error;

    private final RcsSupportChecker rcsCapability;

    public MmCountTask(Logger logger, LooperUtils looperUtils, MessageManager messageCounter,
            MessageCountHandler statsProvider,
            ListResultCallback<MmCountResult> callback, RcsSupportChecker rcsCapability) {
        super(logger, looperUtils);
        this.callback = callback;
        this.messageCounter = messageCounter;
        this.statsProvider = statsProvider;
        this.rcsCapability = rcsCapability;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... params) {
        MmCountResult res = null;
        try {
            // Created inside the try, so a failure at any later step resets res to null and a
            // half-filled result is never delivered.
            res = new MmCountResult();
            res.localCallCount = messageCounter.getStoredCount(MessageType.CALL);
            int smsMms = messageCounter.getStoredCount(MessageType.SMS) +
                    messageCounter.getStoredCount(MessageType.MMS);
            // RCS is queried and added only when enabled. With 4 SMS, 2 MMS and 3 RCS, the local
            // figure is 9 if enabled and 6 if not.
            if (rcsCapability.isRcsEnabled()) {
                smsMms += messageCounter.getStoredCount(MessageType.RCS);
            }

            res.localMmCount = smsMms;
            // A null return here throws NullPointerException on the next line, and the catch turns
            // it into onFailure.
            MessageCounts cloudCount = statsProvider.getCount();

            smsMms = cloudCount.getMms() + cloudCount.getSms();
            // isRcsEnabled is called again rather than reused, so the local and cloud figures each
            // follow the answer given at the moment they are summed.
            if (rcsCapability.isRcsEnabled()) {
                smsMms += cloudCount.getRcs();
            }
            res.cloudMmCount = smsMms;
            res.cloudCallCount = cloudCount.getCall();

        } catch (Exception e) {
            error = e;
            res = null;
        }

        return res;
    }

    @Override
    protected void onPostExecute(Object result) {
        MmCountResult count = (MmCountResult) result;
        if (callback != null) {
            if (count != null) {
                callback.onSuccess(count);
            } else {
                callback.onFailure(error);
            }
        } else {
            mLog.w("MMCountTask", "callback is null");
        }

    }

    /**
     * Holder with public mutable int fields. A delivered instance has all four set, since any
     * failure replaces the whole result with null.
     */
    public static class MmCountResult {

        public int cloudMmCount;

        public int localMmCount;

        public int cloudCallCount;

        public int localCallCount;

        /**
         * Produces, for example, cloud{mm: 5 call: 2}, local{mm: 9, call: 3}. The cloud part has
         * no comma between mm and call, unlike the local part.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("cloud{mm: ");
            sb.append(cloudMmCount);
            sb.append(" call: ");
            sb.append(cloudCallCount);
            sb.append("}, local{mm: ");
            sb.append(localMmCount);
            sb.append(", call: ");
            sb.append(localCallCount);
            sb.append("}");
            return sb.toString();
        }
    }
}
