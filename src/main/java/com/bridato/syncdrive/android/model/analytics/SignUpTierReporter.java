/*
 * Publishes a user's storage tier to analytics from the stored sign-up object, and records the
 * device phone number once phone-state permission is granted. reportTierAnalytics reads the
 * sign-up object and sends the quota, the paid-or-free tier and the user type as logged messages.
 * It then sets the screen name to the user id, calls requestPhonePermission and refreshes the
 * fragment host. requestPhonePermission and the listener built in the constructor form a loop that
 * keeps listening for permission changes until the permission is granted.
 */
package com.bridato.syncdrive.android.model.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.model.UserInfo;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.BaseUtil;
import com.bridato.syncdrive.android.model.util.ByteSizeFormatter;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.bridato.syncdrive.android.model.util.UserType;
import com.minonia.android.analytics.AnalyticsService;
import com.minonia.android.analytics.FragmentHost;
import com.minonia.android.features.CloudFeature;
import com.minonia.android.logging.Logger;

public class SignUpTierReporter {

    private final Context context;

    private final SharedPreferences preferences;

    private final Logger logger;

    private final AnalyticsService analytics;

    private final UserInfo userInfo;

    private final JsonStore jsonStore;

    private final SellaLio sellaLio;

    private final FragmentHost fragmentHost;

    private final javax.inject.Provider<PermissionManager> permissionProvider;

    private final BaseUtil baseUtil;

    private ConverterUtil converterUtil;

    private PermissionManager.PermissionChangeListener permissionListener;

    private PlanNameFormatter quotaFormatter;

    public SignUpTierReporter(Logger logger, SharedPreferences preferences, JsonStore store,
                              javax.inject.Provider<PermissionManager> permissionManagerProvider,
                              SellaLio sellaLio, Context context, AnalyticsService analytics,
                              UserInfo userInfo, FragmentHost fragmentHost,
                              ConverterUtil converterUtil, BaseUtil baseUtil,
                              PlanNameFormatter planNameFormatter) {
        this.logger = logger;
        this.permissionProvider = permissionManagerProvider;
        this.preferences = preferences;
        // Keeps the application context, so this object holds no reference to an activity passed
        // in.
        this.context = context.getApplicationContext();
        this.jsonStore = store;
        this.sellaLio = sellaLio;
        this.analytics = analytics;
        this.userInfo = userInfo;
        this.fragmentHost = fragmentHost;
        this.converterUtil = converterUtil;
        this.baseUtil = baseUtil;
        this.quotaFormatter = planNameFormatter;
        // Each permission change re-runs the check, and a successful check removes this same
        // listener.
        this.permissionListener = new PermissionManager.PermissionChangeListener() {
            @Override
            public void onPermissionChanged() {
                requestPhonePermission();
            }
        };
    }

    public String getTotalQuotaText(SignUpObject signUpObject) {
        CloudFeature feature = signUpObject.getExistingFeature();
        if (feature == null) {
            return "Unknown (Not Logged In)";
        }

        // Gigabytes are multiplied by 1024 twice before formatting; for example, 2.5 gives
        // Math.round(2621440.0) = 2621440.
        ByteSizeFormatter byteSizeFormatter = converterUtil.formatByteSize(Math.round(feature.getSizeInGb() * 1024.0 * 1024.0));
        byteSizeFormatter.setRoundToInteger(true);

        // Relies on the formatter's string form, so the integer rounding set above must come
        // before this call.
        return String.valueOf(byteSizeFormatter);
    }

    void requestPhonePermission() {
        // The provider is asked again on each use rather than once in the constructor.
        if (permissionProvider.get().isPermissionGranted(context, android.Manifest.permission.READ_PHONE_STATE)) {
            String deviceMdn = sellaLio.getDeviceMdn();
            // When granted, the number is saved under MDN and the listener removed; otherwise the
            // listener is added and this runs again on the next permission change.
            preferences.edit().putString("MDN", deviceMdn).apply();
            permissionProvider.get().removeListener(permissionListener);
        } else {
            permissionProvider.get().addListener(permissionListener);
        }
    }

    public void reportTierAnalytics() {
        SignUpObject signUpObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        String localyticsValueForUserType;
        // A missing sign-up object sends the not-logged-in text in all three message slots and
        // sets no screen name.
        if (signUpObject != null) {
            CloudFeature feature = signUpObject.getExistingFeature();
            localyticsValueForUserType = null;
            UserType userType = UserType.getType(signUpObject, sellaLio);
            if (userType != null) {
                localyticsValueForUserType = userType.getLocalyticsValue();
            }

            if(feature != null) {
                Boolean isPremium = feature.isPremium();
                Boolean isVDrive = feature.isVDrive();
                // The feature is known to be non-null here, so this never returns the
                // not-logged-in text.
                String totalQuotaSize = getTotalQuotaText(signUpObject);
                String planName = feature.getPlanName();

                logger.debug("g", "tagAnalyticsTier: isPremium = %b, isVDrive = %b, localyticsValueForUserType = %s," +
                                " totalQuotaSize = %s, planName = %s",
                        isPremium, isVDrive, localyticsValueForUserType, totalQuotaSize, planName);

                String tierName = isPremium ? "Paid" : "Free";
                // Example: for a non-VDrive plan of 2.5 GB the formatted quota text goes to the
                // formatter, while a VDrive plan passes its plan name instead.
                String nabTier = isVDrive ? planName : totalQuotaSize;
                String formattedQuota = quotaFormatter.formatStringWithPrefix(isVDrive, nabTier);
                logger.debug("g", "formattedQuota = %s", formattedQuota);
                analytics.logMessage(0, formattedQuota);
                analytics.setUserProperty("Cloud Storage Tier", formattedQuota);

                analytics.logMessage(1, tierName);

                // Slot 2 stays unsent when UserType.getType yields no type.
                if (localyticsValueForUserType != null) {
                    analytics.logMessage(2, localyticsValueForUserType);
                }
            }
            // Runs even when the feature is null, in which case no tier or quota is sent.
            analytics.setScreenName(userInfo.getId());

        } else {
            analytics.logMessage(0, "Unknown (Not Logged In)");
            analytics.logMessage(1, "Unknown (Not Logged In)");
            analytics.logMessage(2, "Unknown (Not Logged In)");

        }
        requestPhonePermission();
        fragmentHost.refresh();
    }

    public void trackEvent(String key, String value){
        // Sets a user property rather than sending an event.
        analytics.setUserProperty(key, value);
    }
}
