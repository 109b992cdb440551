/*
 * Receives notification action codes through its base service and hands each one to the
 * NotificationActionDispatcher method for that code's group. The intent is passed along where the
 * handler needs it.
 */
package com.minonia.android.backgroundactions;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.notifications.NotificationActionService;

/**
 * Routes notification action ids to the matching NotificationActionDispatcher handler.
 */

public class NotificationActionProcessor extends NotificationActionService {

    private final NotificationActionDispatcher actionHandler;

    public NotificationActionProcessor(
            Context context,
            NotificationActionDispatcher actionHandler) {
        super(context);
        this.actionHandler = actionHandler;
    }

    @Override
    public void onAction(int intentId, Intent intent) {
        // Codes not listed fall out of the switch and are ignored. The context passed to the
        // sources and broadcast handlers is the one held by the base service. For example, 6567170
        // reaches handleSourcesNotification and is logged there as dismissed.
        switch (intentId) {
            case 6563586:
            case 6563587:
                actionHandler.handleStorageLimitAction(intentId, intent);
                break;
            case 6567168:
            case 6567169:
            case 6567170:
                actionHandler.handleSourcesNotification(context, intentId, intent);
                break;
            case 6566401:
            case 6566402:
                actionHandler.handlePlaybackAction(intentId);
                break;
            case 6566657:
            case 6566658:
            case 6566659:
            case 6566660:
            case 6566661:
            case 6566662:
            case 6566663:
            case 6566664:
            case 6566665:
            case 6566672:
            case 6566673:
            case 6566674:
                actionHandler.handleBroadcast(context, intent);
                break;
        }
    }
}
