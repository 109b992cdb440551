/*
 * StateRestorer used for push messages: restoreState logs the call and hands the bundle unchanged
 * to the PushActionHandler. The constructor keeps only the logger and the handler.
 */
package app.push;

import android.os.Bundle;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.ui.analytics.push.PushActionHandler;
import com.minonia.android.analytics.StateRestorer;
import com.minonia.android.logging.Logger;

public class AnalyticsPushListener implements StateRestorer {
    private final Logger logger;

    private final PushActionHandler pushAnalytics;


    public AnalyticsPushListener(ApiConfigManager apiConfigManager, Logger log, PushActionHandler pushActionHandler) {
        logger = log;
        pushAnalytics = pushActionHandler;
    }

    @Override
    public void restoreState(Bundle pushBundle) {
        // Fixed tag and message with no format arguments.
        logger.debug("d.e.c.a.a.p.a", "onPushMessageReceived", new Object[0]);
        pushAnalytics.handlePushBundle(pushBundle);
    }
}
