/*
 * Times the span from the last stopTimer call to the following startTimer call and, when it is
 * under 10 seconds, sends a debug analytics event listing the activity classes recorded. stopTimer
 * stamps the end time and cancels any pending check. startTimer, when the account counts as logged
 * in, stamps the start time and schedules logSessionLength 15 seconds later. The three instance
 * methods and logSessionLength all synchronize on the same SessionTimer, so the check never
 * interleaves with a start, stop or record.
 */
package app.activity.tracking;

import android.app.Activity;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.analytics.AccountInfoProvider;
import com.minonia.android.analytics.AnalyticsService;
import com.tracfone.simple.cloud.R;

import app.text.TextComparer;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SessionTimer {
    private final AnalyticsService analyticsLogger;
    private final ApiConfigManager apiConfig;
    private final AccountInfoProvider accountInfoProvider;
    private final TextComparer textComparer;
    /**
     * Being a set, it lists each activity class name once however often it is recorded. It is
     * emptied only after an event is sent.
     */
    private Collection<String> visitedActivities = new CopyOnWriteArraySet<>();
    private ScheduledFuture<?> pendingTimeout;
    private ScheduledExecutorService executor;
    private Long sessionStart;
    private Long sessionEnd;
    private String sessionTag;

    public SessionTimer(AnalyticsService analyticsLogger, String sessionTag, ScheduledExecutorService executor, ApiConfigManager apiConfig, AccountInfoProvider accountInfoProvider, TextComparer textComparer) {
        this.analyticsLogger = analyticsLogger;
        this.apiConfig = apiConfig;
        this.executor = executor;
        this.sessionTag = sessionTag;
        this.accountInfoProvider = accountInfoProvider;
        this.textComparer = textComparer;
    }

    static void logSessionLength(SessionTimer timer) {
        synchronized (timer) {
            // The value is sessionStart minus sessionEnd in whole seconds. For example, a stop at
            // 100000 ms and a start at 104500 ms give 4, which is under 10 and is reported with
            // Length 4. With no stop recorded yet, sessionEnd is null and nothing is reported.
            boolean sessionLengthLessThanThreshold = timer.sessionEnd != null && 10L > (timer.sessionStart - timer.sessionEnd) / 1000L;
            if (sessionLengthLessThanThreshold) {
                String activityString = timer.visitedActivities.toString();
                long sessionLength = (timer.sessionStart - timer.sessionEnd)/1000;
                androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
                params.put("Activity", activityString);
                params.put("Length", String.valueOf(sessionLength));
                params.put("TYPE", "DEBUG");
                timer.analyticsLogger.trackEventWithParams(R.string.event_activity_test, params);
                timer.visitedActivities.clear();
            }
        }
    }

    public synchronized void recordActivity(Activity activity){
        visitedActivities.add(activity.getClass().getSimpleName());
    }

    public synchronized void startTimer(){
        boolean sessionLoggedIn;
        // Counts as logged in when an API token is set, otherwise when both stored values are equal
        if (TextUtils.isEmpty(this.apiConfig.getApiToken())) {
            sessionLoggedIn = TextUtils.equals(this.accountInfoProvider.getSessionToken(), this.accountInfoProvider.getAccountId());
        } else {
            sessionLoggedIn = true;
        }
        if (sessionLoggedIn){
            sessionStart = System.currentTimeMillis();
            // stopTimer cancels this task if it has not run yet, so a stop within 15 seconds of
            // the start suppresses the check.
            pendingTimeout = executor.schedule(new Runnable() {
                @Override
                public void run() {
                    logSessionLength(SessionTimer.this);
                }
            }, 15, TimeUnit.SECONDS);
        }
    }

    public synchronized void stopTimer(){
        if (pendingTimeout != null){
            pendingTimeout.cancel(true);
        }

        sessionEnd = System.currentTimeMillis();
    }

}
