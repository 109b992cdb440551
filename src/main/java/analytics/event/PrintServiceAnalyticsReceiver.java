package analytics.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;

import java.util.Map;

/**
 *  This class filters on the intent key and tag of the given event definition and tracks the mapped attributes
 *  of each known event.
 */

public class PrintServiceAnalyticsReceiver extends InjectingReceiver {

    protected AnalyticsService reporter;

    protected Logger logger;

    AnalyticsEventDefinition eventConfig;

    /**
     * Injection must run first, because the tracker, logger and event definition are null until it
     * does.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.tryInject(context);
         final String action = intent.getAction();
         final Bundle bundle = intent.getExtras();

         // The action is checked again here, so broadcasts with any other action are only logged.
         if(action.equals(eventConfig.getEventKey())) {
             //process event defined by pb
             //1.  Compare against the map, if an event exists in the map then process it
             final String extras = bundle.getString(eventConfig.getEventTag());
             logger.debug("PrintServiceAnalyticsReceiver","PrintService Event receiver:  attempt to process event [%s]", extras);
             // The lookup key is the string in the event tag extra, so it must match a key
             // returned by getAttributeMap(). Unknown events are logged and not tracked.
             final AnalyticsEventMapper callBack = eventConfig.getAttributeMap().get(extras);

             if (callBack == null) {
                 logger.warn("PrintServiceAnalyticsReceiver", "Event [%s] not found in mapping!  Cannot process event.  This could be an event we don't plan to handle.",extras);
             } else {
                 //process the event, a PBEventUtil may have one or more attributes sent during the event callback
                 for(final Map<String, String> attribute :callBack.buildTagAnalytics(logger, bundle)) {
                      //notify the tracker that we're tagging this event using the attributes we mapped
                      reporter.trackEventWithParams(callBack.getPbId(),attribute);
                 }
             }
         } else {
             logger.debug("PrintServiceAnalyticsReceiver","PrintService Event receiver:  action is %s",action);
         }
    }
}
