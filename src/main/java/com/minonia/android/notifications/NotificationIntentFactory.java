/*
 * Turns notification payload bundles and action strings into Intents, PendingIntents and
 * RemoteViews. createIntentForBundle is the core: it picks a target from the bundle's "url" value,
 * copies the whole bundle into the intent and adds launch extras, and both applyContent and
 * createPendingIntent route through it. PendingIntents themselves come from the
 * NotificationBuildService passed into each call, so this class holds no per-notification state.
 */
package com.minonia.android.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.RemoteViews;

import app.compat.BundleFactory;
import app.compat.OreoChecker;
import app.options.Options;
import com.bridato.syncdrive.android.ui.analytics.push.ExternalLinkNotificationClickReceiver;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkRouter;
import com.bridato.syncdrive.android.ui.deeplinking.DeepLinkingActivity;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.minonia.android.notification.buildservice.NotificationCompatBuilder;
import com.tracfone.simple.cloud.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationIntentFactory {
    protected final Context context;
    protected final Options intentHelper;
    protected final BundleFactory bundleHelper;
    protected final String internalHostName;
    protected final ActivityLauncher activityLauncher;
    protected final Logger logger;
    protected final DeepLinkRouter deepLinkingHelper;
    protected final AnalyticsService authenticationManager;
    /**
     * Matched as a substring anywhere in the URL, not as a host, and checked before the internal
     * and web cases.
     */
    private final String purchasePrintsHost = "purchaseprints";

    public NotificationIntentFactory(Context context, Options options, BundleFactory bundleHelper , Logger logger, OreoChecker checker,
                                     DeepLinkRouter deepLinkRouter, String internalHostName, ActivityLauncher activityLauncher,
                                     AnalyticsService authenticationManager) {
        this.logger = logger;
        this.deepLinkingHelper = deepLinkRouter;
        this.context = context;
        this.intentHelper = options;
        this.bundleHelper = bundleHelper;
        this.internalHostName = internalHostName;
        this.activityLauncher = activityLauncher;
        this.authenticationManager = authenticationManager;
    }

    public NotificationCompatBuilder applyContent(NotificationBuildService buildService, NotificationCompatBuilder compatBuilder,
                                                  int id, CharSequence message, Bundle args, Bitmap bitmap) {
        Intent intent = createIntentForBundle(args);
        // No content intent is set when args is null, since createIntentForBundle then returns
        // null; the text or picture style below is still applied.
        if (intent != null) {
            int llCa = id;
            // The flag is 0 only for the external-link broadcast intent that createIntentForBundle
            // builds for web URLs, and 1 for every other target; getPendingIntent receives it
            // along with the request code.
            int broadcastIntent = !"com.intent.action.External_Notification_Click".equals(intent.getAction()) ? 1 : 0;
            // An "ll" value holding JSON with an int "ca" replaces the id as request code, e.g.
            // {"ca":42} gives 42. Unparsable JSON or a missing "ca" is logged and the id stays.
            if (args != null && args.containsKey("ll")) {
                final String routeCfg = args.getString("ll");
                try {
                    JSONObject jsonObject = new JSONObject(routeCfg);
                    llCa = jsonObject.getInt("ca");
                } catch (JSONException jEx) {
                    logger.error("k", "JSONException:", jEx , new Object[]{});
                }
            }
            PendingIntent pendingIntent = buildService.getPendingIntent(llCa, broadcastIntent, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            compatBuilder.setContentIntent(pendingIntent);
        }
        // A bitmap switches to big-picture style with the message as caption; otherwise the
        // message is shown as big text.
        if (bitmap != null) {
            compatBuilder.setBigPicture(message, bitmap);
        } else {
            compatBuilder.setBigText(message);
        }
        return compatBuilder;
    }

    public Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public PendingIntent createPendingIntent(NotificationBuildService buildService, String model ,int id) {
        PendingIntent pendingIntent = null;
        // Splits on a literal pipe, and fewer than two parts returns null. Example: "action|share"
        // gives key action and value share; any parts after the second are ignored.
        String[] actionValuePair = model.split("\\|");
        if (1 < actionValuePair.length) {
            Bundle actionData = null;
            String key = actionValuePair[0].trim();
            // Keys compare case-insensitively after trimming. An unknown key still yields a
            // pending intent, with an empty bundle.
            if ("action".equalsIgnoreCase(key)) {
                actionData = createBundle(key, actionValuePair[1].trim());
            } else if ("url".equalsIgnoreCase(key)) {
                // For a url, the built intent travels inside the bundle under Intent.EXTRA_INTENT
                // rather than as extras.
                Intent intent = createIntentForBundle(createBundle(key, actionValuePair[1].trim()));
                Bundle b = new Bundle();
                b.putParcelable(Intent.EXTRA_INTENT, intent);
                actionData = b;
            } else {
                actionData = new Bundle();
            }
            pendingIntent = buildService.createActionPendingIntent(id, actionData, true);
        }
        return pendingIntent;
    }

    void addLaunchExtras(Intent intent) {
        // Runs after the bundle is copied in, so removing ll_deep_link_url here drops any deep
        // link URL the bundle carried.
        intent.putExtra("ll_launch_intent", new Intent());
        intent.putExtra("ll_launch_intent_token", authenticationManager.getLocalAuthenticationToken());
        intent.removeExtra("ll_deep_link_url");
    }

    public Intent createIntentForBundle(Bundle bundle) {
        Intent intent = null;
        if (bundle != null) {
            String url = bundle.getString("url");
            if (url != null) {
                if (url.contains(purchasePrintsHost)) {
                    intent = new Intent(context, DeepLinkingActivity.class);
                    intent.setData(Uri.parse(url));
                    intent.putExtra("printsAndGiftsDeepLinkUrl", url);
                    intent.putExtra("printsAndGiftsDeepLinkSource", "Push Notification");

                } else if (url.contains("internal://") || url.contains(internalHostName)) {
                    intent = deepLinkingHelper.createIntent(context, url, true);
                } else if (Patterns.WEB_URL.matcher(url).matches()) {
                    intent = new Intent(context, ExternalLinkNotificationClickReceiver.class);
                    intent.setAction("com.intent.action.External_Notification_Click");
                    intent.putExtra("external_link_url_key", url);
                }
            }
            // Falls back to the app launch intent for a missing url, a URL matching no case, or a
            // null result from the router.
            if (intent == null) {
                intent = activityLauncher.createIntentForAppLaunch(context);
            }
            // Every bundle entry, url included, becomes an extra on the chosen intent.
            intent.putExtras(bundle);
            addLaunchExtras(intent);
        }
        return intent;
    }

    public Intent createViewIntent(String url, Bundle bundle) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Without a bundle, the view intent gets neither extras nor launch extras.
        if (bundle != null) {
            intent.putExtras(bundle);
            addLaunchExtras(intent);
        }
        return intent;
    }

    public RemoteViews createRemoteViews(boolean big, CharSequence message, Bitmap bitmap) {
        RemoteViews views;
        // Only the big layout shows the bitmap; both layouts set the message as the title text.
        if (big) {
            views = new RemoteViews(this.context.getPackageName(), R.layout.stories_notification_content_big);
            views.setImageViewBitmap(R.id.ivStories_Ntf_Image, bitmap);
        } else {
            views = new RemoteViews(this.context.getPackageName(), R.layout.stories_notification_content);
        }
        views.setTextViewText(R.id.ivStories_Ntf_StoriesTitle, message);
        return views;
    }
}
