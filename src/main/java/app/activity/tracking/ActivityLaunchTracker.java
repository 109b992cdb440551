/*
 * Classifies how an activity was opened and reports it as one app-launch analytics event.
 * trackLaunch reads the activity's launch intent and picks a source from a fixed priority list of
 * intent flags, extras, activity meta-data and the intent action. When no source applies, it
 * reports nothing. For a chosen source it adds a source application, a target derived from an
 * optional deep-link URL, and the current network type, then sends all four as event parameters.
 * hasMetaBoolean supplies the meta-data checks through the PackageManager and Context given at
 * construction.
 */
package app.activity.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.appexit.AuthService;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.smartalbum.DescriptionItemLoader;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.util.HashMap;

public class ActivityLaunchTracker {

    private static final String DESCRIPTION_ITEM_PHOTO = "photo";
    private static final String DESCRIPTION_ITEM_VIDEO = "video";
    private static final String DESCRIPTION_ITEM_NOT_AVAILABLE = "N/A";
    private static final String PATH_SEPARATOR = "/";
    private static final String NUMERICAL_DATA_REGEX = ".*\\d+.*";
    private static final String NETWORK_TYPE_NONE = "None";

    private static final String ANALYTICS_FROM_NOTIFICATION = "analytics_from_notification";
    private static final String OPENED_FROM_NOTIFICATION = "opened_from_notification";
    private static final String FROM_DEEPLINK = "from_deeplink";
    private static final String REFFERER = "refferer";
    private static final String DEEP_LINK_URL = "deepLinkUrl";

    private static final String KEY_NETWORK_TYPE = "Network Type";
    private static final String KEY_SOURCE = "Source";
    private static final String KEY_SOURCE_APPLICATION = "Source Application";
    private static final String KEY_TARGET = "Target";

    private static final String SOURCE_LOCAL_NOTIFICATION = "local notification";
    private static final String SOURCE_NOTIFICATION = "Push Notification";
    private static final String SOURCE_EXTERNAL_APPLICATION = "other app";
    private static final String SOURCE_ACCOUNT_SETTINGS = "account settings";
    private static final String SOURCE_UI_ACTIVITY = "direct";
    private static final String SOURCE_RECENTS = "recentes";
    private static final String SOURCE_DEEPLINKS = "Deep Link";

    private final DescriptionItemLoader descriptionLookup;
    private final AuthService authService;
    private final PackageManager packageManager;
    private final AnalyticsService eventTracker;
    private final Context context;
    private final ConnectivityManager connectivityManager;
    private final Logger logger;

    public ActivityLaunchTracker(AnalyticsService eventTracker, DescriptionItemLoader descriptionLookup, PackageManager packageManager, AuthService authService, Logger logger, ConnectivityManager connectivityManager, Context context) {
        this.descriptionLookup = descriptionLookup;
        this.authService = authService;
        this.connectivityManager = connectivityManager;
        this.packageManager = packageManager;
        this.eventTracker = eventTracker;
        this.context = context;
        this.logger = logger;
    }

    public void trackLaunch(Activity activity){
        String source = null;

        Intent intent = activity.getIntent();
        String action = intent.getAction();

        // The checks run in order and the first match wins. Because the history flag is tested
        // first, an intent replayed from the recents list counts as recents even when it also
        // carries notification or deep-link extras. A local notification needs the extra set to
        // true, while a push notification or deep link only needs its key to be present.
        boolean isFromRecents = (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0;
        if (isFromRecents){
            // User launched the app from the history
            source = SOURCE_RECENTS;
        } else if (intent.getBooleanExtra(ANALYTICS_FROM_NOTIFICATION, false)) {
            // Activity was started by a local notification
            source = SOURCE_LOCAL_NOTIFICATION;
        } else if (intent.hasExtra(OPENED_FROM_NOTIFICATION)) {
            // Activity was started by a push notification
            source = SOURCE_NOTIFICATION;
        } else if (intent.hasExtra(FROM_DEEPLINK)) {
            // Activity was started by a deep link
            source = SOURCE_DEEPLINKS;
        } else if (!hasMetaBoolean(activity, R.string.non_ui_activity)){
            // Reached only when the non_ui_activity meta flag is not set, so activities with that
            // flag get no source and no event. An activity flagged ui_activity counts as direct
            // whatever its action is.
            if (hasMetaBoolean(activity, R.string.ui_activity)){
                // UI Activity was launched
                source = SOURCE_UI_ACTIVITY;
            } else if (action != null){
                // With neither meta flag, a null action leaves source null and nothing is tracked.
                // An action string equal to the value authService.getUsername() returns is classed
                // as account settings before the generic switch runs.
                if (action.equals(authService.getUsername())) {
                    // UI Activity was launched from account settings
                    source = SOURCE_ACCOUNT_SETTINGS;
                } else {
                    // Only ACTION_MAIN maps to direct. SEND, SEND_MULTIPLE and every other action
                    // fall through to other app, so a new case must go above the default to be
                    // split out.
                    switch (action) {
                        case Intent.ACTION_MAIN:
                            // UI Activity was directly launched by the user
                            source = SOURCE_UI_ACTIVITY;
                            break;
                        case Intent.ACTION_SEND:
                        case Intent.ACTION_SEND_MULTIPLE:
                        default:
                            // UI Activity was launched from an external app or with any other action
                            source = SOURCE_EXTERNAL_APPLICATION;
                            break;
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(source)) {

            String sourceApplication = null;
            String target = DESCRIPTION_ITEM_NOT_AVAILABLE;

            // Only deep links read a referrer. sourceApplication is the refferer extra, which is
            // null when that extra is absent, and every other source reports N/A. target stays N/A
            // unless the intent has a deepLinkUrl extra, and that check below runs for every
            // source.
            if (source.equals(SOURCE_DEEPLINKS)) {
                sourceApplication = activity.getIntent().getStringExtra(REFFERER);
                target = DESCRIPTION_ITEM_NOT_AVAILABLE;
            } else {
                sourceApplication = DESCRIPTION_ITEM_NOT_AVAILABLE;
            }

            Intent launchIntent = activity.getIntent();
            if (launchIntent.hasExtra(DEEP_LINK_URL)) {
                // Deeplink was launched from Some Url
                String deeplinkUrl = launchIntent.getStringExtra(DEEP_LINK_URL);
                // split drops trailing empty strings, so for a URL ending in a separator the last
                // token is the last non-empty segment, and the rejoined target loses the trailing
                // slash.
                String[] tokens = deeplinkUrl.split(PATH_SEPARATOR);

                String data = tokens[tokens.length-1];

                // A last segment containing at least one digit is treated as a content token and
                // looked up. For example, a/open/123 whose token resolves to a picture yields
                // target a/open/photo, and a movie gives a/open/video. Any other result, including
                // null, gives N/A. A segment with no digit, such as a/open/albums, keeps the URL
                // as it is, rejoined.
                if (data.matches(NUMERICAL_DATA_REGEX)) {
                    DescriptionItem descriptionItem = descriptionLookup.getDescriptionItemByContentToken(data);

                    if (descriptionItem instanceof PictureDescriptionItem) {
                        data = DESCRIPTION_ITEM_PHOTO;
                    } else if (descriptionItem instanceof MovieDescriptionItem) {
                        data = DESCRIPTION_ITEM_VIDEO;
                    } else {
                        data = DESCRIPTION_ITEM_NOT_AVAILABLE;
                    }

                    if (data.equals(DESCRIPTION_ITEM_NOT_AVAILABLE)) {
                        target = DESCRIPTION_ITEM_NOT_AVAILABLE;
                    } else {
                        tokens[tokens.length-1] = data;
                        target = TextUtils.join(PATH_SEPARATOR, tokens);
                    }
                } else {
                    target = TextUtils.join(PATH_SEPARATOR, tokens);
                }
            }

            HashMap<String, String> params = new HashMap<>();

            // With no active network the type stays None. Otherwise the subtype name is preferred,
            // and the type name is used when the subtype is empty.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            String networkType = NETWORK_TYPE_NONE;
            if (networkInfo != null) {
                networkType = networkInfo.getSubtypeName();
                if (TextUtils.isEmpty(networkType)) {
                    networkType = networkInfo.getTypeName();
                }
            }
            params.put(KEY_NETWORK_TYPE, networkType);
            params.put(KEY_SOURCE, source);
            params.put(KEY_SOURCE_APPLICATION, sourceApplication);
            params.put(KEY_TARGET, target);

            eventTracker.trackEventWithParams(R.string.event_app_launch, params);
        }

    }

    private boolean hasMetaBoolean(Activity activity, int tagId) {
        // Returns whether the activity's meta-data sets the boolean flag named by the given string resource
        try {
            ActivityInfo metadata = packageManager.getActivityInfo(
                    activity.getComponentName(), PackageManager.GET_META_DATA);

            // metaData is null when the activity declares no meta-data, and getBoolean returns
            // false for a missing key, so only an explicit true returns true. The key is the text
            // of the string resource, resolved through the Context.
            if (metadata.metaData != null && metadata.metaData.getBoolean(context.getString(tagId))) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException exception) {
            // A component the PackageManager cannot find is logged and treated as having no flags,
            // so trackLaunch falls through to its later checks instead of failing.
            logger.e("b", "Failed to load meta-data, NameNotFound: " + exception);
        }

        return false;
    }
}
