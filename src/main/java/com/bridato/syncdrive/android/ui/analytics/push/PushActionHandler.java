/*
 * Turns the data of a received push message into a single action. handlePushBundle loads the
 * bundle into the shared pushInfo session with restore, then tests its state flags in a fixed
 * order (isEnabled, isReady, isFirstLaunch, isSyncing), and only the first one that holds is acted
 * on. Depending on the branch, it shows a notification through notifier, passes a forced upgrade
 * to appUpdateHandler, starts RichPushService, opens a link, or launches the app. All later
 * getters read pushInfo, so restore must run before them.
 */
package com.bridato.syncdrive.android.ui.analytics.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import app.bundle.BundleItem;
import app.options.Options;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.analytics.LoginSession;
import com.minonia.android.atp.auth.AtpAuthService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;

public class PushActionHandler {

    private final Context context;
    private AppUpdateHandler appUpdateHandler;
    private final Logger logger;
    private NotificationController notifier;
    private AtpAuthService atpAuthService;
    private DeepLinkRouter deepLinkRouter;
    private Options options;
    private BundleItem bundleItem;
    private String internalScheme;
    /**
     * Session that each push bundle is restored into; its getters supply the token, feature,
     * action, headers, extras and URL.
     */
    private LoginSession pushInfo;
    private ActivityLauncher activityLauncher;

    public PushActionHandler(Context context,
                             NotificationController notifier,
                             AppUpdateHandler appUpdateHandler,
                             Logger logger,
                             AtpAuthService atpAuthService,
                             DeepLinkRouter deepLinkRouter,
                             Options options,
                             BundleItem bundleItem,
                             String internalScheme,
                             LoginSession pushInfo,
                             ActivityLauncher activityLauncher) {
        this.context = context;
        this.appUpdateHandler = appUpdateHandler;
        this.logger = logger;
        this.notifier = notifier;
        this.atpAuthService = atpAuthService;
        this.deepLinkRouter = deepLinkRouter;
        this.options = options;
        this.bundleItem = bundleItem;
        this.internalScheme = internalScheme;
        this.pushInfo = pushInfo;
        this.activityLauncher = activityLauncher;
    }

    /**
     * Shows a notification of the default type for the given bundle; a null token skips it, though
     * an empty one still goes through.
     */
    private void sendNotification(Bundle pushData) {
        String token = pushInfo.getToken();
        if (token != null) {
            notifier.showNotification(6563840, token, pushData);
        }
    }

    /**
     * Handles the data of a received push message.
     */
    public void handlePushBundle(Bundle pushData) {
        // A null bundle does nothing.
        if (pushData != null) {
            pushInfo.restore(pushData);
            if (pushInfo.isEnabled()) {
                String token = pushInfo.getToken();
                // An empty or null token stops this branch, so neither an upgrade nor a
                // notification happens.
                if (!TextUtils.isEmpty(token)) {
                    String feature = pushInfo.getSessionId();
                    logger.debug("b", "feature is: %s", feature);
                    // The feature name is matched ignoring case. An upgrade event goes to
                    // appUpdateHandler instead of becoming a notification.
                    boolean isForceAppUpgradeEvent = feature != null
                            && feature.equalsIgnoreCase("forceAppUpgrade");
                    if (isForceAppUpgradeEvent) {
                        appUpdateHandler.handleForceAppUpgrade(context, pushData);
                    } else {
                        // Default type for any other feature, null included; for example, the
                        // feature "Prints" matches case-insensitively and selects 6696981.
                        int notificationType = 6563840;
                        if ("prints".equalsIgnoreCase(feature)) {
                            notificationType = 6696981;
                        } else if ("flashbacks".equalsIgnoreCase(feature)) {
                            notificationType = 6628867;
                        } else if ("stories".equalsIgnoreCase(feature)) {
                            notificationType = 6759701;
                        }
                          notifier.showNotification(notificationType, token,
                                  pushData);
                    }
                }
            } else if (pushInfo.isReady()) {
                // Actions in this branch need a logged-in user, checked by a non-empty access
                // token.
                String accessToken = atpAuthService.getAccessToken();
                if (!TextUtils.isEmpty(accessToken)) {
                    String action = pushInfo.getUsername();
                    if (action != null) {
                        int id = -1;
                        // Matching is exact and case-sensitive; each known action has its own
                        // notification id, and any other action leaves -1, so nothing is shown.
                        // Example: enableDataClassPhotos selects 6566659.
                        switch (action) {
                            case "enableDataClassAll":
                                id = 6566657;
                                break;
                            case "enableDataClassPhotosAndVideos":
                                id = 6566658;
                                break;
                            case "enableDataClassPhotos":
                                id = 6566659;
                                break;
                            case "enableDataClassVideos":
                                id = 6566660;
                                break;
                            case "enableDataClassMusic":
                                id = 6566661;
                                break;
                            case "enableDataClassDocuments":
                                id = 6566662;
                                break;
                            case "enableDataClassMessages":
                                id = 6566663;
                                break;
                            case "enableDataClassCallHistory":
                                id = 6566664;
                                break;
                            case "enableDataClassContacts":
                                id = 6566665;
                                break;
                        }
                        if (id != -1) {
                            // This overload also passes the action name and the pushInfo headers.
                            notifier.showNotification(id, pushInfo.getToken(),
                                    action, pushInfo.getHeaders());
                        }
                    }
                } else {
                    logger.debug("b", "The action %s requires a user to be logged in",
                            pushInfo.getUsername());
                }
            } else if (pushInfo.isFirstLaunch()) {
                // Forwards the extras held in pushInfo, not pushData, to RichPushService.
                Intent serviceIntent = new Intent(context, RichPushService.class);
                serviceIntent.putExtras(pushInfo.getExtras());
                // From Android O on, the platform requires startForegroundService to start a
                // service while the app may be in the background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            } else if (pushInfo.isSyncing()) {
                // A session that is not pending only posts a notification from its extras; a
                // pending one opens its server URL instead.
                if (!pushInfo.isPending()) {
                    if (pushInfo.getExtras() != null) {
                        sendNotification(pushInfo.getExtras());
                    }
                } else {
                    String DEEPLINK_URL = pushInfo.getServerUrl();
                    // Internal links go through deepLinkRouter, web URLs matching Patterns.WEB_URL
                    // open in an external viewer, and anything else just launches the app.
                    if (DEEPLINK_URL.startsWith("internal://") || DEEPLINK_URL.startsWith(internalScheme)) {
                        if (context != null) {
                            Intent externalIntent = deepLinkRouter.createIntent(context, DEEPLINK_URL, false);
                            context.startActivity(externalIntent);
                        }
                    } else if (Patterns.WEB_URL.matcher(DEEPLINK_URL).matches()) {
                        Intent externalIntent = new Intent(Intent.ACTION_VIEW);
                        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context.
                        externalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        externalIntent.setData(Uri.parse(DEEPLINK_URL));
                        context.startActivity(externalIntent);
                    } else {
                        activityLauncher.launchApp(context);
                    }
                }
            } else {
                // No flag matched, so it falls back to a default-type notification built from the
                // raw bundle.
                sendNotification(pushData);
            }
        }
    }
}
