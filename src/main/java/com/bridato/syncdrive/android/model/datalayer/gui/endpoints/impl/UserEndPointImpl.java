/*
 * Runs the login flow. fetchDetails starts a thread that may reapply the current auth stage,
 * registers a one-shot ConfigUpdateHandler and asks the config request to download configuration.
 * When the download reports back, that handler launches an AuthTask. The task authenticates, or
 * returns the nab token for contact-only users, creates the default repository once and reports to
 * the callback. The endpoint also observes the first config update and records in configNotified
 * whether configuration arrived, which the reload thread reads. authTask is shared with
 * ConfigUpdateHandler and cancel().
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.datalayer.api.dvservice.RepositoryProvider;
import com.bridato.syncdrive.android.model.datalayer.api.common.holder.ValueHolder;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TaskResultCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.DownloadEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.AuthTokenStorage;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.mobilecomponents.android.snc.exception.SncException;

import java.io.IOException;

import javax.inject.Provider;

import app.platform.tools.android.compat.LooperUtils;

/**
 * DownloadEndPoint implementation for the authentication/login
 */
public class UserEndPointImpl implements DownloadEndPoint, SncConfigRequest.ConfigurationObserver {

    private final AtpAuthService authService;
    /**
     * The latest started AuthTask. ConfigUpdateHandler replaces it, and cancel() cancels it but
     * leaves the reference in place.
     */
    AsyncTask<Void, Void, Void> authTask;
    private final Provider<AuthService> authStateProvider;
    private final AuthTokenStorage authTokenStorage;
    final LooperUtils taskRunner;
    private final PreferencesStore settings;
    private final Provider<RepositoryProvider> repoProvider;
    private SellaLio sellaLio;
    final SncConfigRequest configRequest;
    /**
     * Set by configurationUpdated and read by ConfigReloadThread on its own thread to decide
     * whether to reapply the offline-only stage.
     */
    boolean configNotified = false;
    final Logger logger;

    public UserEndPointImpl(LooperUtils myTaskRunner, Provider<AuthService> authState,
            AtpAuthService myAuthService, Logger logger, AuthTokenStorage busyStatus,
            PreferencesStore preference, Provider<RepositoryProvider> repoProviderVal, SellaLio util,
            SncConfigRequest configRequest) {
        authService = myAuthService;
        authStateProvider = authState;
        this.logger = logger;
        authTokenStorage = busyStatus;
        taskRunner = myTaskRunner;
        settings = preference;
        repoProvider = repoProviderVal;
        sellaLio = util;
        this.configRequest = configRequest;
        // Registering here means only the first configuration update after construction is seen,
        // because configurationUpdated removes this observer.
        configRequest.addObserver(this);
    }

    public class AuthTask extends AsyncTask<Void, Void, Void> {

        private TaskResultCallback<ValueHolder> callback;
        private boolean forceRefresh;
        private boolean contactsOnly;

        public AuthTask(Logger logger, LooperUtils taskRunner,
                TaskResultCallback<ValueHolder> rawCallback, boolean force, boolean contactsOnly) {
            super(logger, taskRunner);
            callback = rawCallback;
            forceRefresh = force;
            this.contactsOnly = contactsOnly;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            callback.setTask(this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            mLog.d("UserEndPointTask", "> doAuth()");
            try {
                // Marks a token refresh as running. The finally block clears it on every exit
                // path, including the early returns on cancellation.
                authTokenStorage.setRefreshing(true);
                ValueHolder token;
                // Both the caller's contactsOnly request and sellaLio's contact-only state must
                // hold to skip authentication. In that case the nab token is returned and no
                // default repo is created.
                if(contactsOnly && sellaLio.isContactOnly()) {
                    token = new ValueHolder();
                    token.setValue(sellaLio.getNabToken());
                    mLog.d("UserEndPointTask", "Contacts only user, setting nab token to return");
                } else {
                    // Cancellation is checked before and after the blocking authenticate call, so
                    // a cancelled task neither starts authentication nor creates the repository.
                    if (isCancelled()) {
                        mLog.d("UserEndPointTask", "auth, task get canceled, just return");
                        return null;
                    }

                    // A null token skips repository creation and leads to onFailure(null) below.
                    token = authService.authenticate(false, forceRefresh);

                    if(null != token) {
                        if (isCancelled()) {
                            mLog.d("UserEndPointTask", "init backend, task get canceled, just return");
                            return null;
                        }
                        createDefaultRepoIfNeeded();
                    }
                }

                // Results are delivered from doInBackground itself, not from onPostExecute. The
                // login status is set only after a successful callback, and only when the task was
                // not cancelled.
                if (token != null) {
                    if (!isCancelled()) {
                        callback.onSuccess(token);
                        authTokenStorage.setUserLoginStatus(true);
                    } else {
                        mLog.d("UserEndPointTask", "task already canceled, ingore call back, token: %s", token);
                    }
                } else {
                    if (!isCancelled()) {
                        callback.onFailure(null);
                    } else {
                        mLog.d("UserEndPointTask", "token is null, and task get canceled");
                    }
                }
            } catch (ModelException e) {
                if (!isCancelled()) {
                    mLog.e("UserEndPointTask", e.getMessage());
                    callback.onFailure(e);
                } else {
                    mLog.d("UserEndPointTask", "task is canceled, exception: %s", e);
                }
            } catch (IOException e) {
                if (!isCancelled()) {
                    mLog.e("UserEndPointTask", e.getMessage());
                    callback.onFailure(e);
                }
            } finally {
                authTokenStorage.setRefreshing(false);
            }
            mLog.d("UserEndPointTask", "< doAuth()");
            return null;
        }
    }

    @Override
    public void fetchDetails(TaskResultCallback<ValueHolder> rawCallback, boolean force) {
        // The reload thread runs at the same time as the config download started below. Its
        // outcome depends on whether configurationUpdated has already set configNotified.
        final ConfigReloadThread configReloadThread = new ConfigReloadThread();
        configReloadThread.start();

        // contactsOnly is always false on this path, so calls made here never take the nab-token
        // shortcut in AuthTask.
        ConfigUpdateHandler handler = new ConfigUpdateHandler(this, rawCallback, force, false);
        configRequest.addObserver(handler);
        // The download is requested with emailUnpaired true whenever sellaLio reports the state as
        // not provisioned.
        final boolean emailUnpaired = !sellaLio.isStateProvisioned();
        configRequest.downloadConfig(emailUnpaired);
    }

    @Override
    public void cancel() {
        if(null != authTask) {
            try {
                logger.d("UserEndPointImpl", "Cancelling auth task...");
                // The auth service is cancelled before the task. Any exception from either call is
                // printed and not rethrown.
                authService.cancel();
                boolean cancelled = authTask.cancel(true);
                logger.d("UserEndPointImpl", "cancelled=%b", cancelled);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            logger.d("UserEndPointImpl", "mTask is null!");
        }

    }

    /**
     * Reapplies the current auth stage. Offline-only is reapplied only while no config update has
     * been recorded, all-pass is always reapplied, and any other stage only logs a warning.
     */
    private class ConfigReloadThread extends Thread {
        @Override
        public void run() {
            // This local AuthService comes from the provider and shadows the AtpAuthService field
            // of the same name.
            final AuthService authService = authStateProvider.get();
            if(Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authService.getAuthStage()){
                if(!configNotified) {
                    logger.d("UserEndPointImpl", "force reload config, not notified yet");
                    authService.applyAuthStage(Constants.AuthResponseStage.OFFLINE_MODE_ONLY);
                } else {
                    logger.d("UserEndPointImpl", "force reload config, already notified");
                }

            } else if (Constants.AuthResponseStage.ALL_PASS == authService.getAuthStage()) {
                logger.d("UserEndPointImpl", "already loaded!");
                authService.applyAuthStage(Constants.AuthResponseStage.ALL_PASS);
            } else {
                logger.w("UserEndPointImpl", "not handling! authReponseStage: %s", authService.getAuthStage());
            }
        }
    }

    @Override
    public void configurationUpdated(boolean updated, SncException ex) {
        // configNotified stays true when there is no exception or when the error code is
        // err_config_outdated, and any other error resets it to false. For example, an exception
        // with code err_config_outdated leaves it true, so the reload thread will not reapply
        // offline-only.
        configNotified = true;
        if(null != ex) {
            if(!ex.getCode().equals("err_config_outdated")){
                configNotified = false;
            }
        }
        configRequest.removeObserver(this);
    }

    /**
     * Reads a persisted flag so repositories are refreshed only once per preference store. The
     * flag is written after refreshRepositories returns, so a call that throws leaves it unset and
     * a later authentication tries again.
     */
    protected void createDefaultRepoIfNeeded() {
        final boolean mRepoCreated = settings
                .getBoolean("repoandfoldercreatedkey");
        if (!mRepoCreated) {
            logger.d("UserEndPointImpl", "creating default repo");
            final RepositoryProvider repoProvider = this.repoProvider.get();
            repoProvider.refreshRepositories();
            settings.putBoolean("repoandfoldercreatedkey", true);
        }
    }
}
