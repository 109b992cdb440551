/*
 * Broadcast receiver that, once injection succeeds, asks the stories handler to look for new
 * stories from the past week, choosing the tag-enhanced check by the intent action.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.injection.base.InjectingReceiver;
import com.minonia.android.logging.Logger;

public class StoriesNotificationBroadCast extends InjectingReceiver {
    
    StoriesAlarmHandler storiesHandler;

    Logger logger;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!tryInject(context)) {
            return;
        }
        logger.d("StoriesNotificationBroadCast", "in onReceive, intent action is %s",
                 intent.getAction());
        // Only the exact TAG_ENHANCED_STORIES action selects the tag-enhanced check. Any other
        // action, including a null one, runs the plain check.
        if ("intent.action.TAG_ENHANCED_STORIES".equals(intent.getAction())) {
            storiesHandler.checkNewTagEnhancedStoriesForPastWeek();
        } else {
            storiesHandler.checkNewStoriesForPastWeek();
        }
        
    }
    
}
