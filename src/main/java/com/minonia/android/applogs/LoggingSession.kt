/*
 * Tracks at most one logging session. The session id and expiry live in the general shared
 * preferences, while the log file name, stop listener and saved logcat flag live only in memory. A
 * session is valid only when the stored id matches and the in-memory file name differs from the
 * default, so after a new instance is created, a stored id alone is not enough. startSession fills
 * both halves and may schedule a timeout broadcast to LoggingTimeOutReceiver; clearSession cancels
 * that alarm and empties both.
 */
package com.minonia.android.applogs

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.logging.Logger
import app.options.Options
import app.token.Token
import app.common.CommonHelpers.removeStringPreference

class LoggingSession(private val context: Context, private val log: Logger, private val alarmManager: AlarmManager,
                     private val options: Options, private val token: Token,
                     private val preferenceManager: PreferenceManager) {
    private var logFileName: String = DEFAULT_LOGFILE_NAME
    private var stopListener: OnLoggingStoppedListener? = null
    /**
     * The logcat echo setting captured at session start, which LogWriter restores when it resets.
     */
    private var logToLogCat: Boolean = false

    val logFileName_: String
        get() = logFileName

    val isLogToLogCat: Boolean
        get() = logToLogCat

    private fun createAlarmIntent(): PendingIntent {
        val loggingIntent = Intent(context, LoggingTimeOutReceiver::class.java)
        val sessionId = preferenceManager.getGeneralPreferences().getString(CURRENT_SESSION_ID_KEY, DEFAULT_CURRENT_SESSION_ID)
        loggingIntent.putExtra(INTENT_EXTRA_CURRENT_SESSION_ID, sessionId)
        // Request code 1 and the same receiver give one PendingIntent identity, and extras do not
        // affect matching. So the cancel in clearSession finds the alarm set earlier, and
        // FLAG_UPDATE_CURRENT refreshes the stored session id.
        return PendingIntent.getBroadcast(context, 1, loggingIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun getExpiryTime(sessionId: String):Long{
        if (!isSessionValid(sessionId)) {
            log.debug(LOG_SESSION, "%s is not exists", sessionId)
            return 0
        }
        return preferenceManager.getGeneralPreferences().getLong(DIAGNOSTIC_EXPIRY_TIME_VALUE_KEY, DEFAULT_DIAGNOSTIC_EXPIRY_TIME_VALUE)
    }

    fun startSession(sessionId: String, logFileName:String, expiryTime:Long, stopListener: OnLoggingStoppedListener?){
        // Starting a session that is already valid changes nothing, including its expiry and
        // listener.
        if(!isSessionValid(sessionId)){
            log.debug(LOG_SESSION, "LoggingSession is initialized")
            preferenceManager.getGeneralPreferences().edit {
                putString(CURRENT_SESSION_ID_KEY,sessionId)
            }
            setLogFileName(logFileName)
            // edit(true) commits synchronously, unlike the asynchronous apply used for the id
            // above.
            preferenceManager.getGeneralPreferences().edit(true){
                putLong(DIAGNOSTIC_EXPIRY_TIME_VALUE_KEY,expiryTime)
            }
            // An expiry of 0, which forceReset passes, sets no alarm. A positive value is an RTC
            // wall-clock time in milliseconds, and the alarm does not wake the device.
            if (expiryTime > 0) {
                alarmManager.set(AlarmManager.RTC, expiryTime, createAlarmIntent())
                log.debug(LOG_SESSION, "LoggingAlarm set at %d", expiryTime)
            }
            this.stopListener = stopListener;
            logToLogCat = log.getLogToLogCat()
        }
    }

    fun isCurrentSession(sessionId: String):Boolean{
        val currentSessionId =
        preferenceManager.getGeneralPreferences().getString(CURRENT_SESSION_ID_KEY, DEFAULT_CURRENT_SESSION_ID)
        return (sessionId == currentSessionId)
    }

    fun isSessionValid(sessionId: String): Boolean{
        // Example: if the id matches but logFileName is still the default, the result is false. A
        // session started with an empty file name stays invalid the same way, because
        // setLogFileName ignores that name.
        return (isCurrentSession(sessionId) && !(DEFAULT_LOGFILE_NAME == logFileName))
    }

    fun notifyStopped(sessionId: String){
        log.debug(LOG_SESSION, "onLoggingStopped() called")
        if(!isSessionValid(sessionId)) {
            log.debug(LOG_SESSION, "%s is not exists", sessionId)
            return
        }
        try{
            // Listener exceptions are logged, not thrown, so the LogWriter reset that follows this
            // call still runs.
            stopListener?.onLoggingStopped()
        }catch (ex:Exception){
            log.error(LOG_SESSION, "onLoggingStopped(%s) is failed with Exception at:", ex, sessionId)
        }
    }

    fun clearSession(){
        try {
            // A cancel failure is only logged, so the preferences and in-memory fields below are
            // cleared anyway.
            alarmManager.cancel(createAlarmIntent())
        } catch (exe: Exception) {
            log.error(LOG_SESSION, "Exception at:", exe)
        }
        removeStringPreference(preferenceManager, CURRENT_SESSION_ID_KEY)
        removeStringPreference(preferenceManager, DIAGNOSTIC_EXPIRY_TIME_VALUE_KEY)
        stopListener = null
        // Restoring the default name is what makes isSessionValid false for every id.
        setLogFileName(DEFAULT_LOGFILE_NAME)
        logToLogCat = false
    }

    fun setLogFileName(logFileName: String) {
        // An empty name is ignored and the previous name is kept.
        if (logFileName.isNotEmpty()) {
            this.logFileName = logFileName
        }
    }

    companion object {
        const val LOG_SESSION = "LoggingSession"
        const val CURRENT_SESSION_ID_KEY = "current_session_id"
        const val DEFAULT_CURRENT_SESSION_ID = "default_logging_session"
        const val INTENT_EXTRA_CURRENT_SESSION_ID = "intent_extra_current_session_id"
        const val DIAGNOSTIC_EXPIRY_TIME_VALUE_KEY = "diagnostic_expiry_time_value"
        const val DEFAULT_DIAGNOSTIC_EXPIRY_TIME_VALUE = 0L
        const val DEFAULT_LOGFILE_NAME = "default_log"
    }
}
