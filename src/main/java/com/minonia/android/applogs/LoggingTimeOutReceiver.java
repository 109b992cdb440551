package com.minonia.android.applogs;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;

public class LoggingTimeOutReceiver extends InjectingReceiver {

    LogWriter logWriter;
    Logger logger;

    @Override
    public void onReceive(Context context, Intent intent) {
        // If injection fails, return before using logger or logWriter, which would still be
        // null.
        if (!tryInject(context)) {
            return ;
        }

        logger.d("LoggingTimeOutReceiver", "onReceive() called");

        // The extra may be absent, in which case null is passed on to resetLogging.
        String sessionId = intent.getStringExtra("intent_extra_current_session_id");
        logWriter.resetLogging(sessionId);
    }
}
