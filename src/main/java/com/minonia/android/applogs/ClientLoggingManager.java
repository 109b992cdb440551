package com.minonia.android.applogs;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.minonia.android.logging.Logger;

import java.io.File;

public class ClientLoggingManager
{
    private final Logger logger;
    private final LogWriter logWriter;
    private final ApiConfigManager apiConfigManager;
    private final SellaLio sellaLio;

    public ClientLoggingManager(Logger log, ApiConfigManager apiConfigManager, SellaLio sellaLio,
            LogWriter logWriter)
    {
        this.logger = log;
        this.logWriter = logWriter;
        this.apiConfigManager = apiConfigManager;
        this.sellaLio = sellaLio;
    }

    /**
     * A null or empty account name falls back to "clientlog". On tablets "_tab" is appended, so
     * with no account the name is "clientlog_tab".
     */
    private String getSessionName()
    {
        String username = sellaLio.getAccountName();
        if (username == null || username.isEmpty())
        {
            username = "clientlog";
        }
        if (apiConfigManager.isTablet()) {
            username = username + "_tab";
        }
        return username;
    }

    private SessionCallback newSessionCallback() {
        return new SessionCallback(this, logWriter);
    }

    public void createSession() {
        logWriter.forceReset("ClientLoggingSession", getSessionName(), newSessionCallback());
    }

    /**
     * Prefers the backup log file, and returns the current log file only when there is no backup.
     */
    public File getSessionFile() {
        File f = logWriter.getLogFileBackup("ClientLoggingSession");
        if (f == null) {
            return logWriter.getLogFile("ClientLoggingSession");
        }
        else
        {
            return f;
        }
    }

    public boolean isLoggingEnabled()
    {
        // Both the remote "clientLogging" feature flag and the writer's file logging must be on.
        return apiConfigManager.isFeatureEnabled("clientLogging") && logWriter.isLogToFileEnabled();
    }

    public boolean isSessionRunning() {
        return logWriter.isSessionActive("ClientLoggingSession") && logWriter.isRunning();
    }

    /**
     * The && chain short-circuits, so startLogging runs only when logging is enabled and a
     * session is marked active. It reuses the stored expiry time rather than starting a new
     * timeout.
     */
    public boolean resumeSession()
    {
        if (isLoggingEnabled() && logWriter.isSessionActive("ClientLoggingSession")
                && logWriter.startLogging("ClientLoggingSession", getSessionName(),
                        logWriter.getExpiryTime("ClientLoggingSession"), null,
                        newSessionCallback()))
        {
            logger.d("ClientLoggingUtils", "Client Logging resumed");
            return true;
        }
        // If any step fails, the session is force-reset, so a stale active marker does not survive
        // a failed resume.
        logger.d("ClientLoggingUtils", "ClientLoggingResume is failed");
        logWriter.forceReset("ClientLoggingSession", getSessionName(), newSessionCallback());
        return false;
    }

    public boolean startSession()
    {
        // Does nothing and returns false while a session is already running. This keeps a running
        // log from being cleared.
        if (isLoggingEnabled() && !logWriter.isRunning())
        {
            String sessionName = getSessionName();

            //clear log before start logging
            logWriter.clearLogFile(sessionName);

            // The expiry is now plus getClientLoggingTimeOutDays() times 86,400,000 ms. For
            // example, a value of 2 gives now + 172,800,000 ms.
            return logWriter.startLogging("ClientLoggingSession", sessionName,
                    System.currentTimeMillis() + apiConfigManager.getClientLoggingTimeOutDays()
                            * 24L * 60 * 60 * 1000, null, newSessionCallback());
        }
        return false;
    }

    public void stopSession()
    {
        logWriter.stopLogging("ClientLoggingSession");
    }

    /** Ends the logging session, so the next start writes a new log file. */
    public void closeLogFile()
    {
        logWriter.resetLogging("ClientLoggingSession");
    }

    /**
     * Called when logging stops. It holds the manager so the session name is worked out at stop
     * time, not at creation.
     */
    static class SessionCallback implements OnLoggingStoppedListener
    {
        private final ClientLoggingManager manager;
        private final LogWriter logWriter;

        SessionCallback(ClientLoggingManager manager, LogWriter logWriter)
        {
            this.manager = manager;
            this.logWriter = logWriter;
        }


        @Override
        public void onLoggingStopped() {
            // in case a new session was started we will not clear the log file that is in use.
            if (!logWriter.isSessionActive("ClientLoggingSession")) {
                // The file name comes from getSessionName() at stop time, so if the account name
                // changes in between, a different file is cleared.
                logWriter.clearLogFile(manager.getSessionName());
            }
        }
    }
}
