/*
 * Holds a user's sign-up and plan state (the feature list, current feature code, provisioning and
 * terms flags, and attributes) and passes it between Android components as a Parcelable.
 * parseSignUpGetAccountSummaryResponse builds one from an account summary map, writes side values
 * into several SharedPreferences files and caches the result in a JsonStore. It falls back to that
 * cache when the summary has no features. Lookup helpers pick features by code, quota, default
 * flag or contacts-only flag. The quota helpers sort the features list in place, and the default
 * and contacts-only lookups remember their first match.
 */
package com.bridato.syncdrive.android.model.nab.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.FeatureListUtil;
import com.minonia.android.features.CloudFeature;
import com.minonia.android.features.flags.FeatureFlags;
import com.minonia.android.logging.Logger;
import com.tracfone.simple.cloud.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignUpObject implements Parcelable {

    public boolean needProvision;

    public String featureCode;

    private String nabUserId;

    private String email;

    public String lcid;

    public String syncType;

    /**
     * Stays true unless the summary carries "allow_feature_change".
     */
    public boolean allowFeatureChange = true;

    public String deactivateCloudType;

    public long sizeSelected;

    public boolean hasCalls;

    public boolean hasMessages;

    public boolean hasContacts;

    public boolean isTermsAccepted;

    /**
     * The parcel constructor fills this initial empty list. The seven-argument constructor
     * replaces it with the caller's own list.
     */
    public List<CloudFeature> features = new ArrayList<>();

    /**
     * Set by getSortedFeatures and never cleared. getNextAvailableFeature uses it to avoid sorting
     * again.
     */
    private boolean sorted;

    /**
     * Lazily cached first matches, reused even if features changes later. A null result is not
     * cached, so a list with no match is scanned again on every call.
     */
    private CloudFeature defaultFeature;
    private CloudFeature contactsOnlyFeature;

    Map<String, String> attributes;

    public static final Creator CREATOR = new Creator() {
        public SignUpObject createFromParcel(Parcel in) {
            return new SignUpObject(in);
        }

        public SignUpObject[] newArray(int size) {
            return new SignUpObject[size];
        }
    };

    public SignUpObject() {
    }

    /**
     * Stores the passed list itself, so getSortedFeatures later reorders the caller's list as
     * well. email, syncType and the has* flags keep their defaults.
     */
    public SignUpObject(String nabUserId, String lcid, boolean needProvision, String featureCode,
            List<CloudFeature> features, Map<String, String> attributes, boolean isTermsAccepted) {
        super();
        this.nabUserId = nabUserId;
        this.needProvision = needProvision;
        this.featureCode = featureCode;
        this.features = features;
        this.lcid = lcid;
        this.attributes = attributes;
        this.isTermsAccepted = isTermsAccepted;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to one method must be
     * mirrored in the other, or every later field is misread.
     */
    public SignUpObject(android.os.Parcel in) {
        needProvision = 1 == in.readInt();
        featureCode = in.readString();
        lcid = in.readString();
        in.readTypedList(features, CloudFeature.CREATOR);
        syncType = in.readString();
        allowFeatureChange = 1 == in.readInt();
        deactivateCloudType = in.readString();
        sizeSelected = in.readLong();
        hasCalls = 1 == in.readInt();
        hasMessages = 1 == in.readInt();
        hasContacts = 1 == in.readInt();
        isTermsAccepted = 1 == in.readInt();
        nabUserId = in.readString();

        // writeToParcel always writes a Bundle, so after a round trip attributes is a non-null map
        // (possibly empty) even if it was null before.
        Bundle bundle = in.readBundle(SignUpObject.class.getClassLoader());

        if (bundle != null) {
            attributes = new HashMap<String, String>();
            for (String key : getBundleKeySet(bundle)) {
                attributes.put(key, bundle.getString(key));
            }
        }
        email = in.readString();
    }

    Set<String> getBundleKeySet(Bundle bundle) {
        return bundle.keySet();
    }

    /**
     * The "system_session" file supplies the userName and userEmail read during parsing.
     */
    private static SharedPreferences getSystemPreferences(Context context) {
        return context.getSharedPreferences("system_session", Context.MODE_PRIVATE);
    }

    public static SignUpObject parseSignUpGetAccountSummaryResponse(Context context,
            Map<String, Object> signUpCloudAccountSummary, JsonStore jsonStore, Logger log) {

        // "ch_prefs" receives the archive values, account-type and cloud_for_life_user_id, and is
        // the source of lcid below.
        SharedPreferences preferences = context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        List<CloudFeature> availableFeatureCodes = null;
        Map<String, String> attributes = null;

        // These casts are unchecked: the map must already hold CloudFeature elements, or the loop
        // below fails with ClassCastException.
        if (signUpCloudAccountSummary.containsKey("available_feature_codes")) {
            availableFeatureCodes = (List<CloudFeature>) signUpCloudAccountSummary.get("available_feature_codes");
        }

        if (signUpCloudAccountSummary.containsKey("attributes")) {
            attributes = (Map<String, String>) signUpCloudAccountSummary.get("attributes");
        }

        // Runs before the empty-features check, so archive data is saved even when the method
        // returns early.
        saveArchiveData(signUpCloudAccountSummary, editor);

        // With no features, nothing further is written, and the object last cached under
        // "sign_up_object_13_5" is returned instead.
        if (availableFeatureCodes == null || availableFeatureCodes.isEmpty()) {
            log.error(SignUpObject.class.getSimpleName(),
                    "parseSignUpGetAccountSummaryResponse got null or empty features object, returning!");
            return jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        }

        // The explicit "existing_feature_code" wins; otherwise the active feature, and failing
        // that the lowest-priced one. For example, with no explicit code and no active feature,
        // among features priced 10 and 5 the one priced 5 is chosen.
        String existingFeatureCode;
        if (signUpCloudAccountSummary.containsKey("existing_feature_code")) {
            existingFeatureCode = (String) signUpCloudAccountSummary.get("existing_feature_code");
        } else {
            existingFeatureCode = FeatureListUtil.getActiveFeatureValue(availableFeatureCodes);
            if (existingFeatureCode == null) {
                existingFeatureCode = FeatureListUtil.getLowestPriceFeatureCode(
                        availableFeatureCodes, null);
            }
        }

        FeatureListUtil.parseAddOnLists(availableFeatureCodes);
        // Each feature's planDetails JSON is parsed into FeatureFlags. On a syntax error, or a
        // null planDetails (Gson returns null), flags stays null and the feature keeps its current
        // vdrive, default and unlimited values. The isDefault set here is what getDefaultFeature
        // later looks for.
        for (CloudFeature feature : availableFeatureCodes) {
            FeatureFlags flags = null;
            String planDetails = null;
            try {
                planDetails = feature.getPlanDetails();
                Gson gson = new Gson();
                flags = (FeatureFlags) gson.fromJson(planDetails, (Type) FeatureFlags.class);
            } catch (JsonSyntaxException exception) {
                Log.d("com.bridato.syncdrive.android.model.util.a", "getPlanDetails exception " + exception.getMessage());
            }
            if (flags != null) {
                feature.setVdrive(flags.getVdrive());
                feature.setIsDefault(flags.isDefault());
                feature.setUnlimited(flags.getUnlimited());
            }

        }

        if (signUpCloudAccountSummary.containsKey("account-type")) {
            String accountType = (String) signUpCloudAccountSummary.get("account-type");
            editor.putString("account-type", accountType).apply();
        }

        // The chosen code goes to a separate preference file, named by the string resource.
        context.getSharedPreferences(context.getString(R.string.cloud_preference_name),
                Context.MODE_PRIVATE).edit().putString("existing_feature_code",
                existingFeatureCode).apply();

        if (signUpCloudAccountSummary.containsKey("cloud_for_life_user_id")) {
            String cloudForLifeUserId = (String) signUpCloudAccountSummary
                    .get("cloud_for_life_user_id");
            editor.putString("cloud_for_life_user_id", cloudForLifeUserId).apply();
        }

        // The user id, lcid and email come from stored preferences, not from the summary.
        String nabUserId = getSystemPreferences(context).getString("userName",
                null);

        String lcid = preferences.getString("lcid", null);
        boolean isTermsAccepted = FeatureListUtil.isUserEventEnabled(signUpCloudAccountSummary);

        // needProvision is read as a String: a missing key gives null, which parses to false, and
        // "TRUE" in any case gives true.
        SignUpObject sign = new SignUpObject(nabUserId, lcid,
                Boolean.parseBoolean(
                        (String) signUpCloudAccountSummary.get("needProvision")),
                existingFeatureCode, availableFeatureCodes, attributes, isTermsAccepted);

        if (signUpCloudAccountSummary.containsKey("allow_feature_change")) {
            // Unboxing here throws NullPointerException if the key maps to null.
            Boolean allowFeatureChange = (Boolean) signUpCloudAccountSummary.get("allow_feature_change");
            sign.allowFeatureChange = allowFeatureChange;
        }

        if (signUpCloudAccountSummary.containsKey("deactivateCloudType")) {
            sign.deactivateCloudType = (String) signUpCloudAccountSummary.get("deactivateCloudType");
        }

        sign.email = getSystemPreferences(context).getString("userEmail", null);

        // This cached copy is what the no-features branch above returns.
        if (jsonStore != null) {
            jsonStore.putObject("sign_up_object_13_5", sign);
        }

        return sign;
    }

    /**
     * Both values are written only when the "archive_response" key exists, whatever its value.
     * Each present key is applied on its own.
     */
    static void saveArchiveData(Map<String, Object> signUpCloudAccountSummary, SharedPreferences.Editor editor) {
        if (signUpCloudAccountSummary.containsKey("archive_response")) {
            if (signUpCloudAccountSummary.containsKey("dvusage")) {
                String dvUsage = (String) signUpCloudAccountSummary.get("dvusage");
                editor.putString("dvusage", dvUsage).apply();
            }

            if (signUpCloudAccountSummary.containsKey("plannedArchivePurgeTime")) {
                String plannedArchivePurgeTime = (String) signUpCloudAccountSummary.get("plannedArchivePurgeTime");
                editor.putString("plannedArchivePurgeTime", plannedArchivePurgeTime).apply();
            }
        }
    }

    /**
     * Returns the first feature whose code matches, or null. A null featureCode throws
     * NullPointerException.
     */
    public CloudFeature getFeatureById(String featureCode) {
        for (CloudFeature feature : features) {
            if (featureCode.equals(feature.getFeatureCode())) {
                return feature;
            }
        }
        return null;
    }

    public String getNabUserId() {
        return nabUserId;
    }

    /**
     * Tries an exact code match first, then the default feature. The result is null if neither
     * exists, and getExistingFeatureCode then throws NullPointerException.
     */
    public CloudFeature getExistingFeature() {
        CloudFeature feature = null;

        for (CloudFeature existingFeature : features) {
            if (existingFeature.getFeatureCode() != null && existingFeature.getFeatureCode().equals(this.featureCode)) {
                feature = existingFeature;
                break;
            }
        }

        if (feature == null) {
            feature = getDefaultFeature();
        }
        return feature;
    }

    public String getExistingFeatureCode() {
        return getExistingFeature().getFeatureCode();
    }

    /**
     * Sorts ascending by quota, in place, with a stable sort, and returns the same list. For
     * example, quotas 50, 5, 20 become 5, 20, 50.
     */
    public List<CloudFeature> getSortedFeatures() {
        Collections.sort(
                features, new Comparator<CloudFeature>() {
                    @Override
                    public int compare(CloudFeature o1, CloudFeature o2) {
                        return o1.getQuota() < o2.getQuota() ? -1 : (o1.getQuota() == o2.getQuota() ? 0 : 1);
                    }
                });
        sorted = true;
        return features;
    }

    /**
     * Get the first feature, in quota order, whose quota is at least the given quota
     */
    public CloudFeature getNextAvailableFeature(long quote) {
        // With sorted quotas 5, 20, 50: quote 10 returns the feature with 20, quote 50 returns 50,
        // and quote 60 returns null.
        if (!sorted) {
            getSortedFeatures();
        }
        for (CloudFeature feature : features) {
            if (feature.getQuota() >= quote) {
                return feature;
            }
        }

        return null;
    }

    public CloudFeature getContactsOnlyFeature() {
        if (contactsOnlyFeature == null) {
            for (CloudFeature feature : features) {
                if (feature.isContactsOnly()) {
                    contactsOnlyFeature = feature;
                    break;
                }
            }
        }
        return contactsOnlyFeature;
    }

    /**
     * Throws NullPointerException when no feature is contacts-only.
     */
    public String getContactsOnlyFeatureCode() {
        return getContactsOnlyFeature().getFeatureCode();
    }

    public CloudFeature getDefaultFeature() {
        if (defaultFeature == null) {
            for (CloudFeature feature : features) {
                if (feature.isDefaultFeature()) {
                    defaultFeature = feature;
                    break;
                }
            }
        }
        return defaultFeature;
    }

    /**
     * Throws NullPointerException when no feature is marked default.
     */
    public String getDefaultFeatureCode() {
        return getDefaultFeature().getFeatureCode();
    }

    /**
     * False on an empty list or with no current feature. Otherwise compares the largest quota with
     * the current feature's quota, and re-sorts features as a side effect.
     */
    public boolean doWeHaveTheHighestAvailableQuota() {
        // Example: with quotas 5, 20, 50 and a current feature of 50, the result is true; with a
        // current feature of 20, it is false.
        return !features.isEmpty() && getExistingFeature() != null
                && getSortedFeatures().get(features.size() - 1).getQuota() == getExistingFeature()
                .getQuota();
    }

    public void setNabUserId(String nabUserId) {
        this.nabUserId = nabUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Booleans are written as 1 or 0, and the parcel constructor treats only 1 as true.
        dest.writeInt(needProvision ? 1 : 0);
        dest.writeString(featureCode);
        dest.writeString(lcid);
        dest.writeTypedList(features);
        dest.writeString(syncType);
        dest.writeInt(allowFeatureChange ? 1 : 0);
        dest.writeString(deactivateCloudType);
        dest.writeLong(sizeSelected);
        dest.writeInt(hasCalls ? 1 : 0);
        dest.writeInt(hasMessages ? 1 : 0);
        dest.writeInt(hasContacts ? 1 : 0);
        dest.writeInt(isTermsAccepted ? 1 : 0);
        dest.writeString(nabUserId);

        // A null attributes map is written as an empty Bundle, so the reader always finds one.
        Bundle bundle = new Bundle();
        if (attributes != null) {
            for (Map.Entry<String, String> entry : attributes.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        dest.writeBundle(bundle);

        // Written last to match the constructor, which reads email after the Bundle.
        dest.writeString(email);
    }

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
