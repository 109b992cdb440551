/*
 * Runs one logcat capture at a time for a session tracked by LoggingSession. It appends the output
 * of a child logcat process to a per-session file, either as plain text or through a cipher
 * stream. startLogging opens the session, then starts a LogcatWriter on a thread created by
 * threadUtils; isRunning only reports whether that thread reference is set. Stopping interrupts
 * the thread, waits up to one second, and hands the listener notification and state reset to a
 * StopLoggingTask on another thread, which finally clears the reference. File lookups and expiry
 * queries return results only while loggingSession reports the session valid.
 */
package com.minonia.android.applogs

import android.content.Context
import android.content.pm.ApplicationInfo
import com.bridato.syncdrive.android.model.configuration.ConfigProperties
import com.minonia.android.encryption.CipherHelper
import com.minonia.android.logging.Logger
import com.minonia.mockable.java.lang.ThreadUtils
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class LogWriter(private val log: Logger, private val context: Context,
                private val encryption: CipherHelper, private val threadUtils: ThreadUtils,
                private val logFiles: AppLogFileManager, private val loggingSession: LoggingSession,
                private val configuration: ConfigProperties) {
    /**
     * Set by startLogging and cleared only by resetState; while it is non-null, every further
     * startLogging call is refused.
     */
    private var logWriterThread: Thread? = null
    private var logcatWriter:LogcatWriter?=null

    /**
     * Puts the logcat echo back to the value saved when the session started, because startLogging
     * forces it on. Dropping the thread reference is what frees the writer for the next start.
     */
    private fun resetState(restartLogging: Boolean) {
        log.setLogToLogCat(loggingSession.isLogToLogCat)
        // A reset also clears the current logging session.
        if(restartLogging){
            // Only the reset paths (resetLogging, forceReset and a failed start) pass true. A
            // plain stopLogging keeps the session id and file name, so getLogFile and
            // getLogFileBackup still return files afterwards.
            loggingSession.clearSession()
        }
        logcatWriter=null
        logWriterThread = null
    }

    private fun stopLoggingSession(sessionId: String, restartLogging: Boolean){
        // Unknown or already cleared sessions are ignored, so a second stop after resetLogging
        // only writes a debug line.
        if (loggingSession.isSessionValid(sessionId)) {
            log.debug(LOG_TAG, "stopLogging(%s) called", sessionId)
            if (isRunning) {
                try {
                    logWriterThread?.let {
                        it.interrupt()
                        log.debug(LOG_TAG, "LogWriterThread is interrupted")
                        // The wait is bounded: if the writer is still busy after 1000 ms, stopping
                        // goes on and the later reset still drops the thread reference.
                        it.join(1000)
                    }
                } catch (e: InterruptedException) {
                    // Sets the calling thread's interrupt flag again, because join cleared it when
                    // it threw.
                    threadUtils.currentThread().interrupt()
                } catch (e: Exception) {
                    log.error(LOG_TAG, "Exception at:", e)
                }
            }
            // Notify the stop and reset the state on a separate thread.
            threadUtils.createNewThread(StopLoggingTask(this, sessionId, restartLogging)).start()
        } else {
            log.debug(LOG_TAG, "stopLogging(%s) failed due to not in progress", sessionId)
        }
    }

    fun clearLogFile(sessionId: String){
        logFiles.deleteLogFiles(sessionId)
    }

    fun forceReset(sessionId: String, fileName: String, stopListener: OnLoggingStoppedListener):Boolean{
        // Applies when the stored session id matches but the in-memory file name is still the
        // default, as with a fresh LoggingSession instance. A temporary session with expiry 0 (so
        // no alarm) is opened only so that notifyStopped reaches the listener before everything is
        // cleared.
        if (!isRunning && loggingSession.isCurrentSession(sessionId) && !loggingSession.isSessionValid(sessionId)) {
            log.debug(LOG_TAG, "forceReset(%s) called", sessionId)
            loggingSession.startSession(sessionId, fileName, 0, stopListener)
            loggingSession.notifyStopped(sessionId)
            resetState(true)
            return true
        }
        else
            return false
    }

    fun getLogFile(sessionId: String): File?{
        if (!loggingSession.isSessionValid(sessionId)) {
            log.debug(LOG_TAG, "%s is not exists", sessionId)
            return null
        }
        // The file is found from the name held by loggingSession, not from sessionId itself.
        return logFiles.getTextFile(loggingSession.logFileName_)
    }

    val isRunning
        get() = logWriterThread != null

    val isLogToFileEnabled
        get() = configuration.getBoolean("log.to.file", context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0)

    fun isSessionActive(sessionId:String):Boolean{
        // getExpiryTime returns 0 for an invalid session, so such a session is never active. A
        // stored expiry of 0 likewise always counts as expired.
        return (loggingSession.isCurrentSession(sessionId) && loggingSession.getExpiryTime(sessionId) > System.currentTimeMillis())
    }

    fun resetLogging(sessionId: String) {
        if(!loggingSession.isSessionValid(sessionId))
            return
        log.debug(LOG_TAG, "reset(%s) called", sessionId)
        stopLoggingSession(sessionId, true)
    }

    fun startLogging(sessionId: String, logFileName: String, expiryTime: Long, extra: String?, stopListener: OnLoggingStoppedListener): Boolean {
        if (isRunning) {
            log.debug(LOG_TAG, "LogWriter is busy right now. Please try after some time")
            return false
        }
        try {
            // This must come first: startSession records the current logcat echo flag before the
            // next line forces it on, and createLogcatWriter finds the files only once the session
            // is valid.
            loggingSession.startSession(sessionId, logFileName, expiryTime,stopListener)
            log.setLogToLogCat(true)
            // A null password makes the writer skip key generation and write plain text.
            logcatWriter = createLogcatWriter(sessionId, null)
            logWriterThread = threadUtils.createNewThread(logcatWriter).also { it.start() }
            log.debug(LOG_TAG, "startLogging (at CurrentTime:%d)", System.currentTimeMillis())
            return true
        }catch (ex:Exception){
            //When error happened, loggingSession will call clearSession()
            resetState(true)
            log.error(LOG_TAG,"startLogging(%s) is failed with Exception at:", ex, sessionId)
            return false
        }
    }

    fun stopLogging(sessionId: String){
        stopLoggingSession(sessionId, false)
    }

    fun getLogFileBackup(sessionId: String): File? {
        if (!loggingSession.isSessionValid(sessionId)) {
            log.debug(LOG_TAG, "%s is not exists", sessionId)
            return null
        }
        return logFiles.buildLogZip(loggingSession.logFileName_,false)
    }

    fun getExpiryTime(sessionId: String)=loggingSession.getExpiryTime(sessionId)

    fun createLogcatWriter(sessionId: String, extra: String?):LogcatWriter{
        return LogcatWriter(log, encryption, getLogFile(sessionId),
                if (loggingSession.isSessionValid(sessionId)) logFiles.getKeyFile(loggingSession.logFileName_) else {
                    log.debug(LOG_TAG, "%s is not exists", sessionId)
                    null
                }, extra)
    }

    /**
     * Background task of writing log-data into the defined file. It starts a separate instance of
     * the logcat process and maintains a thread, which is responsible for fetching and writing the
     * log output of the instance.
     */
    class LogcatWriter(private val log: Logger, private val encryption: CipherHelper
                       , private val logFile: File?, private val encryptedLogFile:File?, private val password:String?) : Runnable {
        /**
         * Kept as a field so the finally block can destroy the process that the current pass
         * started.
         */
        private var logcatProcess: Process? = null

        /**
         * The threadtime format prefixes each line with date, time, pid, tid, priority and tag.
         */
        private fun startLogcatProcess() = ProcessBuilder().command("logcat", "-v", "threadtime").start()

        override fun run() {
            var bufferedReader: BufferedReader? = null
            var fos: FileOutputStream? = null
            val secretKey = if (password != null)generateAndWriteAesPassword(password)else null
            // If a password yields no key (key generation or the key-file write failed), the
            // writer stops before logging anything. The thread ends, but isRunning stays true
            // until a stop resets it.
            if (password != null && secretKey == null){
                log.debug(LOG_TAG, "AES Password is invalid")
                return
            }
            log.debug(LOG_TAG, "LogWriterStarted>>>")
            var logData: String? = null
            var bufferedOutputStream:OutputStream? = null
            // Thread.interrupted clears the flag, while the inner loop checks isInterrupted, which
            // keeps it; so an interrupt seen there still ends this outer loop.
            while (!Thread.interrupted()) {
                try {
                    if (!logFile!!.exists())
                        logFile.createNewFile()
                    //Create actual logcat process, which allows to read logs from LogBuffer
                    logcatProcess = startLogcatProcess()
                    bufferedReader = BufferedReader(InputStreamReader(logcatProcess!!.inputStream))
                    // Opened in append mode, so each logcat restart adds to the existing file
                    // instead of truncating it.
                    fos = FileOutputStream(logFile.absolutePath, true)
                    bufferedOutputStream = if(secretKey == null) BufferedOutputStream(fos) else encryption.createCipherStream(fos, Cipher.ENCRYPT_MODE, secretKey)
                    //Get log data from LogBuffer then write it to Defined File
                    while (!Thread.currentThread().isInterrupted && bufferedReader.readLine().also { logData = it } != null) {
                        // Flushing after every line pushes it to the underlying stream without
                        // waiting for the buffer to fill.
                        bufferedOutputStream.write((logData + "\n").toByteArray())
                        bufferedOutputStream.flush()
                    }
                    // Null here means logcat's output ended rather than an interrupt. A marker
                    // line is written, and the outer loop starts a fresh logcat, which can repeat
                    // lines already saved.
                    if (logData == null) {
                        bufferedOutputStream.write(("*********<SNCR> LogBuffer Reading Error is happened. RecreatingFlow may write some duplicate logs*******\n").toByteArray())
                        bufferedOutputStream.flush()
                    }
                } catch (e: Exception) {
                    // Any failure is logged, and the outer loop retries with a new process unless
                    // the thread was interrupted.
                    log.error(LOG_TAG, "Exception at LogWriter:", e)
                } finally {
                    closeQuietly(bufferedReader)
                    closeQuietly(bufferedOutputStream)
                    closeQuietly(fos)
                    // Destroying the child on every pass means no logcat process is left running
                    // when the loop retries or exits.
                    if (logcatProcess != null) {
                        logcatProcess!!.destroy()
                        logcatProcess = null
                    }
                }
            }
            log.debug(LOG_TAG, "LogWriterStopped<<<")
        }

        private fun generateAndWriteAesPassword(password:String):SecretKey?{
            try {
                val keyGenerator = KeyGenerator.getInstance("AES")
                // Each run produces a fresh 128-bit AES key. Only its encoded bytes reach the key
                // file, encrypted by encryption.encryptWithPublicKey with the password, and the
                // file is overwritten (append false).
                keyGenerator.init(128, SecureRandom.getInstance("SHA1PRNG"))
                val secretKey = keyGenerator.generateKey()
                BufferedOutputStream(FileOutputStream(encryptedLogFile!!.absolutePath,false)).use {
                    it.write(encryption.encryptWithPublicKey(secretKey.encoded,password))
                    it.flush()
                }
                return secretKey
            }catch (ex:Exception){
                log.error(LOG_TAG, "Exception at generateAndWriteAesPassword:", ex)
            }
            // A null result tells run to abort.
            return null
        }

        private fun closeQuietly(closeable: Closeable?) {
            // Close failures are swallowed so that every remaining resource in the finally block
            // still gets closed.
            try { closeable?.close() } catch (expected: Exception) { }
        }
    }

    /**
     * Helper task for notifying the interested parties about an end of a currently running logging
     * session.
     */
    class StopLoggingTask(private val owner: LogWriter,
                          private val sessionId: String, private val restartLogging:Boolean) : Runnable {
        override fun run() {
            owner.loggingSession.notifyStopped(sessionId)
            // The listener is notified before the reset. A reset with restartLogging true clears
            // the session, after which notifyStopped would find it invalid and skip the listener.
            owner.resetState(restartLogging)
        }
    }

    companion object {
        const val LOG_TAG = "LogWriter"
    }
}
