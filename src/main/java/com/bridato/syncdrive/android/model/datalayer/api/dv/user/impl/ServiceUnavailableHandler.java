/*
 * Reacts to 5xx responses by pausing the upload queue with reason bit 1024 and setting an alarm to
 * resume it. The two handleRetryAfter methods pull the Retry-After value from headers or from a
 * response and pass it to applyRetryAfter. applyRetryAfter turns that value into a wall-clock
 * time, falling back to a configured default delay. scheduleUnpause sets or cancels one RTC_WAKEUP
 * alarm whose broadcast reaches AlarmReceiver, which resumes the queue only if that bit is still
 * set.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.UploadQueue;
import com.bridato.syncdrive.android.model.util.DateParser;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;

import java.util.Date;

import okhttp3.Headers;

import retrofit2.Response;

public class ServiceUnavailableHandler {
    private final ApiConfigManager apiConfigManager;
    private final AlarmManager alarmManager;
    private final DateParser dateParser;
    private final Logger logger;
    private final javax.inject.Provider<UploadQueue> uploadQueueProvider;

    /**
     * Broadcast target of the unpause alarm. Its fields are filled by tryInject, and nothing runs
     * when injection fails.
     */
    public static class AlarmReceiver extends InjectingReceiver {
        Logger log;
        UploadQueue uploadQueue;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (tryInject(context)) {
                this.log.debug("ServiceUnavailableHandler", "Upload Queue unpause alarm received: beg", new Object[0]);
                // 1024 is the service-unavailable pause reason
                if (this.uploadQueue.isStarted() && (this.uploadQueue.getPauseReason() & 1024) != 0) {
                    this.log.debug("ServiceUnavailableHandler", "Upload Queue unpause alarm: Resuming Upload Queue (remove SERVICE_UNAVAILABLE)", new Object[0]);
                    // Only reason 1024 is passed to resume. The check above leaves the queue alone
                    // when it is not started or the bit is already clear.
                    this.uploadQueue.resume(1024);
                }
                this.log.debug("ServiceUnavailableHandler", "Upload Queue unpause alarm received: end", new Object[0]);
            }
        }
    }

    public ServiceUnavailableHandler(Logger log, ApiConfigManager apiConfigManager, javax.inject.Provider<UploadQueue> uploadQueueProvider, DateParser dateParser, AlarmManager alarmManager) {
        this.logger = log;
        this.apiConfigManager = apiConfigManager;
        this.uploadQueueProvider = uploadQueueProvider;
        this.dateParser = dateParser;
        this.alarmManager = alarmManager;
    }

    // Retry-After holds either a delay in seconds or a date; returns 0 when neither can be read
    private long parseRetryAfter(long now, String retryAfter) {
        long retryAtTs = 0;
        if (!TextUtils.isEmpty(retryAfter)) {
            try {
                // Seconds are scaled to milliseconds: now = 1,000,000 and "120" give 1,120,000. A
                // value that is not an int, such as a date, goes to dateParser, and if that fails
                // the result stays 0.
                return now + Integer.parseInt(retryAfter) * 1000L;
            } catch (NumberFormatException e) {
                try {
                    return this.dateParser.parseToMillis(retryAfter);
                } catch (IllegalArgumentException e2) {
                }
            }
        }
        return retryAtTs;
    }

    // A time of 0 cancels the pending unpause alarm
    private void scheduleUnpause(Context context, long retryAtTs) {
        // The same request code and Intent are used every time, so setting an alarm replaces the
        // previous one and cancel matches it.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
        if (0 != retryAtTs) {
            this.logger.debug("ServiceUnavailableHandler", "Upload Queue unpause alarm set to %s", new Date(retryAtTs).toString());
            this.alarmManager.set(AlarmManager.RTC_WAKEUP, retryAtTs, alarmIntent);
            return;
        }
        this.logger.debug("ServiceUnavailableHandler", "Upload Queue unpause alarm cancelled", new Object[0]);
        this.alarmManager.cancel(alarmIntent);
    }

    public void cancelUnpause(Context context) {
        scheduleUnpause(context, 0);
    }

    /**
     * Returns whether code is 5xx; other codes cause no action. OkHttp's header lookup ignores
     * case, and an empty value is turned into null before parsing.
     */
    public boolean handleRetryAfterHeaders(Context context, int code, Headers headers) {
        boolean isServerError = isServerError(code);
        if (isServerError) {
            String retryAfter = headers.get("Retry-After");
            if (retryAfter == null || retryAfter.isEmpty()) {
                retryAfter = null;
            }
            applyRetryAfter(context, retryAfter);
        }
        return isServerError;
    }

    /**
     * Does the same as handleRetryAfterHeaders but takes a whole response. A null response counts
     * as not a server error, and the header name is matched case-insensitively by scanning all
     * names.
     */
    public boolean handleRetryAfterResponse(Context context, Response response) {
        boolean isServerError = response != null ? isServerError(response.code()) : false;
        if (isServerError) {
            Headers headers = response.headers();
            String retryAfter = null;
            if (headers != null) {
                for (String headerName : headers.names()) {
                    String value = headers.get(headerName);
                    if ("Retry-After".equalsIgnoreCase(headerName)) {
                        retryAfter = value;
                        break;
                    }
                }
            }
            applyRetryAfter(context, retryAfter);
        }
        return isServerError;
    }

    /**
     * Acts only once per pause: if the queue is stopped, or already paused with bit 1024, later
     * 5xx responses neither reschedule the alarm nor pause again.
     */
    void applyRetryAfter(Context context, String retryAfter) {
        this.logger.debug("ServiceUnavailableHandler", "Upload Queue 5xx Retry-After value: %s", retryAfter);
        UploadQueue uploadQueue = this.uploadQueueProvider.get();
        if (uploadQueue.isStarted() && (uploadQueue.getPauseReason() & 1024) == 0) {
            // Any earlier alarm is cancelled before the new time is computed.
            scheduleUnpause(context, 0);
            long now = System.currentTimeMillis();
            long retryAtTs = parseRetryAfter(now, retryAfter);
            // A zero, past or current time falls back to the configured default: with a missing
            // header and a default of 30, the alarm is set for now + 30,000 ms.
            if (now >= retryAtTs) {
                retryAtTs = parseRetryAfter(now, String.valueOf(this.apiConfigManager.getDefaultRetryAfterSeconds()));
            }
            // If the default also gives no future time, the queue is paused with no alarm to
            // resume it.
            if (retryAtTs > now) {
                scheduleUnpause(context, retryAtTs);
            }
            uploadQueue.pause(1024);
        }
    }

    /**
     * Covers 500 to 599 inclusive: 503 gives true and 600 gives false.
     */
    public boolean isServerError(int code) {
        return 500 <= code && 600 > code;
    }
}
