/*
 * Turns connectivity changes into notices about switching between Wi‑Fi and mobile data.
 * onConnected maps a network type to a WifiDialogType and passes it to show. show then does one of
 * three things: it shows a toast through a short-lived SwitchingInfoTask, raises a yes/no question
 * dialog on the UI thread, or records a pending DialogRequest when no activity is started or
 * notifications are off. The static LOCK is shared with the listener classes and guards
 * dialogType, switchingQuestion, switchingInfoTask, pauseables and dialogRequest. init() must run
 * before onConnected does anything, and exit() stops it again.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs;

import android.widget.Toast;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.listeners.ConnectivityState;
import com.bridato.syncdrive.android.model.util.TransferTask;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.CustomWifiAlertDialog;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import app.platform.tools.android.compat.LooperUtils;
import app.toast.ToastMaker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkSwitchingDialogs implements ConnectivityState.ConnectivityStateListener {

    /**
     * Static, so one monitor is shared by every instance and by the listener and runnable classes
     * in this package. Java monitors are reentrant, so show() may call dismiss() while already
     * holding it.
     */
    static final Object LOCK;

    /**
     * Activity that can host a dialog right now. It becomes null after onActivityStopped for it,
     * which makes show() defer the notice instead of displaying it.
     */
    private BaseActivity activity;

    /**
     * When false, show() defers the notice just as it does when no activity is set.
     */
    private boolean allowNotifications;

    /**
     * Type of the notice now showing or pending; WIFI_DIALOG_EMPTY means none. show() and
     * onConnected decide what to do by comparing against this value.
     */
    private WifiDialogType dialogType;

    /**
     * Set by init() and cleared by exit(). It is volatile so that onConnected and isListening see
     * the change when called from other threads.
     */
    private volatile boolean connected;

    /**
     * Transfer tasks waiting on the answer to the mobile question. The list is created on the
     * first question request and set back to null once the tasks are cancelled or released.
     */
    private List<TransferTask> pauseables;

    /**
     * Non-null only while a notice was requested with no activity or with notifications off. Only
     * its presence matters to show() and finishOnClose(), not its contents.
     */
    private DialogRequest dialogRequest;

    /**
     * Activity to finish once the question dialog is dismissed; set by finishOnClose().
     */
    private BaseActivity stoppedActivity;

    /**
     * The task whose toast is current. It is replaced on each new switching message, and dismiss()
     * uses it to wake the task early.
     */
    private SwitchingInfoTask switchingInfoTask;

    private final LooperUtils looperUtils;

    final Logger logger;

    private final ToastMaker toaster;

    private final ConnectivityState connectivityState;

    static {
        LOCK = new Object();
    }

    /**
     * Question dialog currently requested; ShowQuestionRunnable shows it only while this field is
     * still non-null.
     */
    SwitchingQuestionDialog switchingQuestion;

    /**
     * True from init() until the first switching message, which showSwitchingMessage then logs
     * instead of toasting.
     */
    protected boolean initializing;

    /**
     * Shows one switching toast in onPreExecute, then waits in the background for up to 3000 ms or
     * until dismiss() notifies it. Afterwards it clears dialogType, so the same message can be
     * shown again.
     */
    protected class SwitchingInfoTask extends AsyncTask {

        public SwitchingInfoTask(Logger log, LooperUtils compat, ToastMaker toastMaker) {
            super(log, compat);
            // Registers itself as current right away; show() assigns the same reference again
            // after construction.
            switchingInfoTask = this;
        }

        private void resetState() {
            synchronized (LOCK) {
                // Only the current task resets the state, so an older task that finishes late
                // cannot clear a newer message or question.
                if (switchingInfoTask == this) {
                    dialogType = WifiDialogType.WIFI_DIALOG_EMPTY;
                    switchingInfoTask = null;
                }
            }
        }
        
        protected Void waitForSwitch() {
            try {
                SwitchingInfoTask task;
                // Reads the current task under LOCK but waits on the task's own monitor, so
                // dismiss() can take LOCK and notify during the wait. It waits on whichever task
                // is current at this moment; null means it was already cleared, and the wait is
                // skipped.
                synchronized (LOCK) {
                    task = switchingInfoTask;
                }
                if (task != null) {
                    synchronized (task) {
                        task.wait(3000L);
                    }
                } else {
                    mLog.e("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "doInBackground(): mSwitchingInfoTask is null, skipping wait()!");
                }
            } catch (InterruptedException e) {
                mLog.e("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "doInBackground(): InterruptedException");
            }
            return null;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return waitForSwitch();
        }

        @Override
        protected void onCancelled() {
            mLog.e("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "onCancelled()");
            resetState();
        }

        @Override
        protected void onPostExecute(Object result) {
            mLog.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "onPostExecute()");
            resetState();
        }

        @Override
        protected void onPreExecute() {
            mLog.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "mSwitchingInfoTask.onPreExecute()");
            int id = -1;
            
            // Picks the message from dialogType, which show() set just before calling execute().
            switch (dialogType) {
            case WIFI_SWITCHING_TO_MOBILE:
                id = R.string.wifi_dialog_switching_tomobile;
                break;

            case WIFI_SWITCHING_TO_WIFI:
                id = R.string.wifi_dialog_switching_towifi;
                break;

            default:
                mLog.e("gui.dialogs.NetworkSwitchingDialogs.SwitchingInfoTask", "\tunhandled case");
                break;

            }
            showSwitchingMessage(id);
        }
    }

    public NetworkSwitchingDialogs(
        final Logger logger,
        final LooperUtils looperUtils,
        final ConnectivityState connectivityState,
        final ToastMaker toastMaker
    ) {
        // Starts with no notice and with notifications allowed, so show() can display a notice as
        // soon as onActivityStarted has run.
        dialogType = WifiDialogType.WIFI_DIALOG_EMPTY;
        allowNotifications = true;
        this.logger = logger;
        this.looperUtils = looperUtils;
        this.connectivityState = connectivityState;
        toaster = toastMaker;
    }

    /**
     * Cancels every waiting transfer task and drops the list; does nothing when no tasks are
     * waiting. The No and cancel handlers of the question call it.
     */
    public void cancelPauseables() {
        if (pauseables != null) {
            for (Iterator<TransferTask> iterator = pauseables.iterator(); iterator.hasNext();) {
                TransferTask pauseable = iterator.next();
                pauseable.cancel();
            }

            pauseables.clear();
            pauseables = null;
        }
    }

    /**
     * Wakes the switching task so its wait ends before 3000 ms, asks a showing question dialog to
     * close, and resets the request and type to empty. The question dialog's own dismiss runs
     * later on the UI thread.
     */
    public void dismiss() {
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "dismiss()");

        synchronized (LOCK) {
            if (switchingInfoTask != null) {
                synchronized (switchingInfoTask) {
                    switchingInfoTask.notify();
                }
                switchingInfoTask = null;
            }
            if (switchingQuestion != null && switchingQuestion.isShowing()) {
                switchingQuestion.dismiss();
                switchingQuestion = null;
            }
            dialogRequest = null;
            dialogType = WifiDialogType.WIFI_DIALOG_EMPTY;
        }
    }

    @Override
    public boolean isListening() {
        return connected;
    }

    /**
     * Stops onConnected from acting and unregisters the listener; init() can register again later.
     */
    public void exit() {
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "exit()");
        connected = false;
        connectivityState.removeListener(this);
    }

    @Override
    public void onDisconnected() {
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "onDisconnected()");

    }

    /**
     * Returns true only when the mobile question was requested while deferred and no dialog has
     * been built yet; it then remembers the activity so the question dialog's dismiss finishes it.
     * Example: show(QUESTION) with no activity leaves dialogType at QUESTION, dialogRequest set
     * and switchingQuestion null, so this returns true.
     */
    @SuppressWarnings("ConstantConditions")
    public boolean finishOnClose(BaseActivity baseActivity) {
        boolean finishOnClose = false;
        if (WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION == dialogType
            && switchingQuestion == null) {
            if (dialogRequest != null) {
                finishOnClose = true;
                stoppedActivity = baseActivity;
            } else {
                logger.e("gui.dialogs.NetworkSwitchingDialogs", "finishOnClose(): false, mDialogRequest == null");
                return false;
            }
        }
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "finishOnClose(): %b", finishOnClose);
        return finishOnClose;
    }

    /**
     * Registers only once per init/exit pair, and sets initializing so the first switching message
     * is not toasted.
     */
    public void init() {
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "init()");
        if (!connected) {
            connectivityState.addListener(this);
            connected = true;
            initializing = true;
        }
    }

    /**
     * Later show() calls display on this activity when allowNotifications is true; this method
     * does not itself show a pending request.
     */
    public void onActivityStarted(BaseActivity baseActivity, boolean allowNotifications) {
        logger.d("gui.dialogs.NetworkSwitchingDialogs", "onActivityStarted(0x%h), %b", baseActivity,
            allowNotifications);
        activity = baseActivity;
        this.allowNotifications = allowNotifications;
    }

    public void onActivityStopped(BaseActivity baseActivity) {
        // Ignores a stop for any other activity, so a late stop from an earlier activity does not
        // clear the one just started.
        if (activity == baseActivity) {
            logger.d("gui.dialogs.NetworkSwitchingDialogs", "onActivityStopped(0x%h): ok", baseActivity);
            activity = null;
        } else {
            logger.d("gui.dialogs.NetworkSwitchingDialogs", "onActivityStopped(0x%h): ignored", baseActivity);
        }
    }

    /**
     * Calls isPending(2) on each waiting transfer task, then drops the list. It is used on Yes, on
     * a switch to Wi‑Fi and on a network change.
     */
    public void cancelSwitchingInfo() {
        if (pauseables != null) {
            for (Iterator<TransferTask> iterator = pauseables.iterator(); iterator.hasNext();) {
                TransferTask pauseable = iterator.next();
                pauseable.isPending(2);
            }

            pauseables.clear();
            pauseables = null;
        }
    }

    /**
     * Returns false for a null type, an unhandled type, or a question without a task. Otherwise it
     * returns true, whether the notice was shown, deferred or already current.
     */
    @SuppressWarnings("ConstantConditions")
    public boolean show(WifiDialogType pDialogType, TransferTask pauseable) {
        if (pDialogType != null) {
            logger.d("gui.dialogs.NetworkSwitchingDialogs", "show(%s)", pDialogType);
            synchronized (LOCK) {
                switch (pDialogType) {
                default:
                    logger.e("gui.dialogs.NetworkSwitchingDialogs", "\tfalse, unhandled case");
                    return false;

                case WIFI_SWITCHING_TO_WIFI:
                    // Switching to Wi‑Fi releases any tasks held by an earlier question.
                    if (pauseables != null) {
                        cancelSwitchingInfo();
                    }
                    break;

                case WIFI_SWITCHING_TO_MOBILE:
                    // A plain mobile switch is folded into an open or pending question, so it does
                    // not replace it.
                    if (WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION == dialogType) {
                        pDialogType = WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION;
                        logger.w("gui.dialogs.NetworkSwitchingDialogs", "dialogType -> WIFI_SWITCHING_TO_MOBILE_QUESTION");
                    }
                    break;

                case WIFI_SWITCHING_TO_MOBILE_QUESTION:
                    // Each question request must bring a task; repeated requests add to the same
                    // list while the question stays open.
                    if (pauseable == null) {
                        logger.e("gui.dialogs.NetworkSwitchingDialogs", "\tfalse, pauseable==null");
                        return false;
                    }
                    if (pauseables == null) {
                        pauseables = new ArrayList<TransferTask>();
                    }
                    pauseables.add(pauseable);
                    pauseable.isRunning(2);
                    break;
                }
                
                // A different type replaces the current notice; the same type keeps it.
                if (dialogType != pDialogType) {
                    if (WifiDialogType.WIFI_DIALOG_EMPTY != dialogType) {
                        dismiss();
                    }
                } else {
                    logger.d("gui.dialogs.NetworkSwitchingDialogs", "\trequest for the same dialog");
                }
                if (activity != null && allowNotifications) {
                    // A pending request is dropped and dialogType emptied, so the deferred notice
                    // is rebuilt now that an activity can show it. Example: with dialogType
                    // QUESTION and a request pending, show(QUESTION) now builds the dialog instead
                    // of reaching "nothing to do".
                    if (dialogRequest != null) {
                        dialogType = WifiDialogType.WIFI_DIALOG_EMPTY;
                        dialogRequest = null;
                    }
                    if (dialogType != pDialogType) {
                        switch (pDialogType) {
                            case WIFI_SWITCHING_TO_MOBILE:
                            case WIFI_SWITCHING_TO_WIFI: {
                                dialogType = pDialogType;
                                switchingInfoTask = new SwitchingInfoTask(logger, looperUtils, toaster);
                                switchingInfoTask.execute(new Void[0]);
                                break;
                            }

                            case WIFI_SWITCHING_TO_MOBILE_QUESTION:
                                dialogType = pDialogType;
                                switchingQuestion = new SwitchingQuestionDialog();
                                // The dialog is built here but shown on the UI thread, where
                                // ShowQuestionRunnable checks that it is still wanted.
                                activity.runOnUiThread(new ShowQuestionRunnable(switchingQuestion, this));
                                break;
                        }
                    } else {
                        logger.d("gui.dialogs.NetworkSwitchingDialogs", "\tnothing to do");
                    }
                } else {
                    // No host is available, so it records the type and a request for a later
                    // show() or finishOnClose() to act on.
                    dialogType = pDialogType;
                    dialogRequest = new DialogRequest();
                    logger.d("gui.dialogs.NetworkSwitchingDialogs",
                        "\tnew DialogRequest(), mActivity=0x%h, mAllowNotifications=%b", activity, Boolean.valueOf(allowNotifications));
                }
            } // synchronized(LOCK)
        } else {
            logger.e("gui.dialogs.NetworkSwitchingDialogs", "Show(dialogType=null): false");
            return false;
        }
        return true;
    }

    @Override
    public void onConnected(int pNetworkType) {
        if (connected) {
            logger.d("gui.dialogs.NetworkSwitchingDialogs", "> onConnected()");
            WifiDialogType pDialogType;
            switch (pNetworkType) {
                case 0:
                    if (WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION == dialogType) {
                        logger.w("gui.dialogs.NetworkSwitchingDialogs", "\tWifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION");
                        pDialogType = WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION;
                    } else {
                        logger.d("gui.dialogs.NetworkSwitchingDialogs", "\tWifiDialogType.WIFI_SWITCHING_TO_MOBILE");
                        pDialogType = WifiDialogType.WIFI_SWITCHING_TO_MOBILE;
                    }
                    break;

                case 1:
                    logger.d("gui.dialogs.NetworkSwitchingDialogs", "\tWifiDialogType.WIFI_SWITCHING_TO_WIFI");
                    pDialogType = WifiDialogType.WIFI_SWITCHING_TO_WIFI;
                    break;

                default:
                    logger.e("gui.dialogs.NetworkSwitchingDialogs", "< onConnected(): unsupported network type");
                    return;
            }
            synchronized (LOCK) {
                if (dialogType != pDialogType) {
                    // Tasks waiting on a question are released before the new notice replaces it.
                    if (pauseables != null) {
                        cancelSwitchingInfo();
                    }
                    show(pDialogType, null);
                }
            }
            logger.d("gui.dialogs.NetworkSwitchingDialogs", "< onConnected()");
        } else {
            logger.d("gui.dialogs.NetworkSwitchingDialogs", "onConnected(): suppressed");
        }
    }

    /**
     * Swallows exactly one message after init() and clears the flag; later messages show as long
     * toasts.
     */
    protected void showSwitchingMessage(final int messageId) {
        if (!initializing) {
            toaster.makeToastResource(messageId, Toast.LENGTH_LONG).show();
        } else {
            logger.d("gui.dialogs.NetworkSwitchingDialogs", "isInitialization:%b", Boolean.valueOf(initializing));
            initializing = false;
        }
    }

    /**
     * Marker for a deferred notice; it carries no data.
     */
    private static class DialogRequest {

        public DialogRequest() {
        }

    }

    /**
     * Wraps the alert for the mobile question together with the activity that was current when the
     * wrapper was built.
     */
    class SwitchingQuestionDialog {

        CustomWifiAlertDialog dialog;

        /**
         * Captured at construction, so dismiss() posts to the activity the dialog was created on
         * even if activity has changed since.
         */
        private final BaseActivity hostActivity = activity;

        public void dismiss() {
            // Runs on the UI thread. It clears switchingQuestion and dialogType only if this
            // dialog is still current, and finishes any activity recorded by finishOnClose().
            hostActivity.runOnUiThread(new Runnable(){

                public void run() {
                    synchronized(LOCK) {
                        logger.d("gui.dialogs.NetworkSwitchingDialogs.SwitchingQuestion", "dismiss()");
                        dialog.dismiss();
                        if (switchingQuestion == SwitchingQuestionDialog.this) {
                            switchingQuestion = null;
                            dialogType = WifiDialogType.WIFI_DIALOG_EMPTY;
                        }
                        if (stoppedActivity != null) {
                            stoppedActivity.finish();
                            stoppedActivity = null;
                        }
                    }
                }

            });
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        /**
         * Builds the alert with Yes, No and cancel listeners bound to this dialog and to the outer
         * instance. It is not shown until ShowQuestionRunnable runs.
         */
        public SwitchingQuestionDialog() {
            YesClickListener yesClickListener = new YesClickListener(this, NetworkSwitchingDialogs.this);
            NoClickListener noClickListener = new NoClickListener(this, NetworkSwitchingDialogs.this);
            CancelListener cancelListener = new CancelListener(this, NetworkSwitchingDialogs.this);
            dialog = new CustomWifiAlertDialog(NetworkSwitchingDialogs.this.activity, NetworkSwitchingDialogs.this.logger, activity, WifiDialogType.WIFI_SWITCHING_TO_MOBILE_QUESTION, yesClickListener, noClickListener, cancelListener);
        }
    }

    /**
     * Kinds of notice; each toString returns the constant's own name, which the log lines print
     * via %s.
     */
    public enum WifiDialogType {
        WIFI_SWITCHING_TO_WIFI {
            @Override
            public String toString() {
                return "WIFI_SWITCHING_TO_WIFI";
            }
        },
        WIFI_SWITCHING_TO_MOBILE {
            @Override
            public String toString() {
                return "WIFI_SWITCHING_TO_MOBILE";
            }
        },
        WIFI_SWITCHING_TO_MOBILE_QUESTION {
            @Override
            public String toString() {
                return "WIFI_SWITCHING_TO_MOBILE_QUESTION";
            }
        },
        WIFI_DIALOG_EMPTY {
            @Override
            public String toString() {
                return "WIFI_DIALOG_EMPTY";
            }
        }
    }
}
