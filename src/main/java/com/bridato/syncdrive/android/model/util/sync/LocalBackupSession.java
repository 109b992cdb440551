/*
 * Runs one backup pass on a looper supplied by the caller and blocks the calling thread until the
 * pass ends. start queues message 1 and enters Looper.loop. handleMessage then gives the backup
 * manager a remote session that wraps a Messenger for this handler, and schedules message 4 one
 * hour later. The remote session reports back with message 2 (media finished) and message 3
 * (contacts finished); each sets its flag and calls evaluateState. evaluateState quits the looper
 * once both flags are set, or when the account is deactivated or the API config asks to stop.
 * Message 4 quits the looper regardless, and quitting is what lets start return.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import app.compat.AppUtils;
import app.compat.ChPreferencesFactory;
import app.compat.PreferenceStoreUtils;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.logging.Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

class LocalBackupSession implements Handler.Callback {

    /**
     * One hour in milliseconds, 3,600,000, used as the delay of the timeout message.
     */
    static final long TIMEOUT = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);

    private final Context context;
    private final Logger log;
    private final BackupManager controller;
    private final AppUtils controllerUtils;
    private final RemoteBackupSessionFactory remoteSessionFactory;
    private final PreferenceStoreUtils preferenceStoreUtils;
    private final Handler handler;
    private final int syncMode;
    private final PreferenceManager preferenceManager;
    private final ApiConfigManager apiConfig;
    /**
     * Guards start so that only one call ever gets past the check.
     */
    private AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set only by message 3, and the media flag is set only by message 2. Both start false and are
     * never cleared, and together they decide when the session ends.
     */
    private boolean contactsBackupFinished;
    private boolean mediaBackupFinished;

    public LocalBackupSession(Context context, Logger log, BackupManager controller, AppUtils controllerUtils,
                              ChPreferencesFactory chPreferencesFactory, RemoteBackupSessionFactory remoteSessionFactory,
                              PreferenceStoreUtils preferenceStoreUtils, Looper looper, int syncMode,
                              PreferenceManager preferenceManager, ApiConfigManager apiConfig) {
        this.syncMode = syncMode;
        this.context = context;
        this.log = log;
        this.controller = controller;
        // The handler is bound to the given looper with this object as its callback, so every
        // message, including those that arrive through the Messenger, is handled on that looper's
        // thread.
        handler = new Handler(looper, this);
        this.controllerUtils = controllerUtils;
        this.remoteSessionFactory = remoteSessionFactory;
        this.preferenceStoreUtils = preferenceStoreUtils;
        this.preferenceManager = preferenceManager;
        this.apiConfig = apiConfig;
    }

    void evaluateState() {
        log.info("LocalBackupSession", "evaluateState(), state==%s", this);
        // Either condition ends the session even when neither backup has reported finishing.
        if (this.preferenceManager.isDvAccountDeactivated() || this.apiConfig.shouldStopBackupSession()) {
            handler.getLooper().quit();
        }

        // Both flags are needed; with only one set, the loop keeps running until the other message
        // or the timeout arrives.
        if (contactsBackupFinished && mediaBackupFinished) {
            handler.getLooper().quit();
        }
    }

    /**
     * Starts synchronization, this method is blocking and returns only when the session's looper quits.
     */
    public void start() {
        log.info("LocalBackupSession", "start(), state==%s", this);
        // started is never reset, so a second call throws even after the first one has returned; a
        // session can be started only once.
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("already started");
        }
        // Queued before the loop starts, so it is the first message handled. Looper.loop runs the
        // calling thread's looper, so start has to be called on the thread that owns the looper
        // passed to the constructor.
        handler.sendEmptyMessage(1);
        Looper.loop();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1: { // START_COMMAND
                // The Messenger targets this handler, so messages 2 and 3 sent by the remote
                // session come back into this switch. The timeout is queued only after
                // initiateBackup returns, so the hour counts from that point.
                controller.initiateBackup(context, remoteSessionFactory.createRemoteSession(new Messenger(handler), syncMode));
                handler.sendEmptyMessageDelayed(4, TIMEOUT);
                return true;
            }
            case 2: { // MEDIA_BACKUP_FINISHED
                log.info("LocalBackupSession", "mediaBackupFinished(), state==%s", this);
                mediaBackupFinished = true;
                evaluateState();
                return true;
            }
            case 3: { // CONTACTS_BACKUP_FINISHED
                log.info("LocalBackupSession", "contactsBackupFinished(), state==%s", this);
                contactsBackupFinished = true;
                evaluateState();
                return true;
            }
            case 4: { // TIME_OUT
                log.info("LocalBackupSession", "timeout, abroting sync, state==%s", this);
                // Ends the session whether or not the finish messages have arrived. start then
                // returns.
                handler.getLooper().quit();
                return true;
            }
            // Returning false passes unknown codes on to the Handler's own handleMessage, and the
            // plain Handler built in the constructor does nothing with them.
            default: {
                return false;
            }
        }
    }

    @Override
    public String toString() {
        return String.format("{ started: %b, contactBackupFinished: %b, mediaBackupFinished: %b }",
                started.get(), contactsBackupFinished, mediaBackupFinished);
    }
}
