/*
 * Enumerates account categories, each with a numeric code and a display string for analytics. It
 * derives the current category from the stored account status, the session auth type and the
 * existing feature of the sign-up object. getType makes the central decision, and several helpers
 * call it through getUserType. Others read the same dvAccountStatusCode preference directly.
 * Nothing is cached, so each check rereads preferences.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;

public enum UserType {
    /**
     * CONTACTS_ONLY_PREPAID_USER builds its string from the earlier CONTACT_ONLY_FREE_USER
     * constant, giving Prepaid - Contacts Only Free User. This works only because that constant is
     * declared before it.
     */
    FREE_USER(0, "Free User"), CONTACT_ONLY_FREE_USER(1, "Contacts Only Free User"), PREMIUM_USER(
            2, "Premium User"), SFO_BLOCKED_USER(3, "SFO Block"), CONTACTS_ONLY_PREPAID_USER(4,
                    "Prepaid - " + CONTACT_ONLY_FREE_USER.localyticsValue), GOVERNMENT_ACCOUNT_USER(5,
                            "Government Account"), OTT_USER(6, "OTT User"), PREMIUM_PREPAID_USER(7,
                                    "Prepaid - " + "Premium User"), PREMIUM_BUNDLED_USER(8,"Premium Bundled");

    /**
     * The display string reported to analytics; userCode is the number that getUserType returns.
     */
    private String localyticsValue;
    private int userCode;

    UserType(int code, String value) {
        this.localyticsValue = value;
        this.userCode = code;
    }

    public String getLocalyticsValue() {
        return localyticsValue;
    }

    public int getUserCode() {
        return userCode;
    }

    /**
     * The bundle type that marks a premium bundled account, matched ignoring case.
     */
    final static String HEXAGON = "Hexagon";
    /**
     * Calculates the current user type from the stored account status code and the
     * existing feature of the sign up object.
     *
     * @return the current user type, or null if none applies
     */
    public static UserType getType(SignUpObject signObj, SellaLio sellaLio) {
        // Checks run in a fixed order and the first match wins: server-reported prepaid with a
        // valid sign-up object, then OTT login, then status codes 4546, 4548 and 4552, then the
        // existing feature. An OTT user with status 4548 is therefore OTT_USER. With no valid
        // sign-up object and no other match, the result is null.
        UserType userType = null;
        int userStatusCode = sellaLio.getNabPreferences().getInt("dvAccountStatusCode", 0);
        if (sellaLio.isPrepaidBasedOnServerCall() && isSignUpObjectValid(signObj)) {
            userType = isPrepayContactOnlyUser(signObj, sellaLio) ? CONTACTS_ONLY_PREPAID_USER
                    : PREMIUM_PREPAID_USER;
        } else if (isOTTUser(sellaLio)) {
            userType = OTT_USER;
        } else if (4546 == userStatusCode) {
            userType = CONTACT_ONLY_FREE_USER;
        } else if (4548 == userStatusCode) {
            userType = SFO_BLOCKED_USER;
        } else if (4552 == userStatusCode) {
            userType = GOVERNMENT_ACCOUNT_USER;
        } else if (isSignUpObjectValid(signObj)) {
            if (isPremiumBundledUser(signObj)) {
                userType = PREMIUM_BUNDLED_USER;
            } else {
                // A feature counts as premium when its price parses above zero or it is bundled. A
                // price of 4.99 gives PREMIUM_USER, while an unbundled feature priced 0 or with a
                // null price gives FREE_USER. A price that is not a number makes Float.valueOf
                // throw.
                userType = signObj.getExistingFeature().getPrice() != null
                        && Float.valueOf(signObj.getExistingFeature().getPrice()) > 0
                        || signObj.getExistingFeature().isBundled()
                        ? PREMIUM_USER
                        : FREE_USER;
            }
        }
        return userType;
    }

    /**
     * Maps a null type to -1, so callers can compare codes without null checks.
     */
    public static int getUserType(SignUpObject signObj, SellaLio sellaLio) {
        UserType type = getType(signObj, sellaLio);
        return type != null ? type.userCode : -1;
    }

    public static boolean isContactOnlyUser(SignUpObject signUpObject) {
        boolean isContactOnlyUser;
        if (isSignUpObjectValid(signUpObject)) {
            isContactOnlyUser = signUpObject.getExistingFeature().isContactsOnly();
        } else {
            isContactOnlyUser = false;
        }
        return isContactOnlyUser;
    }

    /**
     * Reads the status code alone, so it is true for status 4546 even when getType would report
     * prepaid or OTT first.
     */
    public static boolean isContactOnlyUserButMediaUpgradeAllowed(SellaLio sellaLio) {
        int userStatusCode = sellaLio.getNabPreferences().getInt("dvAccountStatusCode", 0);
        return 4546 == userStatusCode;
    }

    /**
     * May call getType twice, rereading preferences each time. True for contacts-only prepaid,
     * government account, or status 4548.
     */
    public static boolean isContactOnlyUserButMediaUpgradeNotAllowed(SignUpObject signUpObject,
            SellaLio sellaLio) {
        return CONTACTS_ONLY_PREPAID_USER.getUserCode() == getUserType(signUpObject, sellaLio)
                || isSfoBlockedUser(sellaLio)
                || GOVERNMENT_ACCOUNT_USER.getUserCode() == getUserType(signUpObject, sellaLio);
    }

    /**
     * The price is checked only when the type is PREMIUM_BUNDLED_USER, which getType gives only
     * for a valid sign-up object, so getExistingFeature is non-null there. A price of 0 or below
     * counts as free.
     */
    public static boolean isFreeBundledUser(SignUpObject signUpObject, SellaLio sellaLio) {
        return PREMIUM_BUNDLED_USER.getUserCode() == getUserType(signUpObject, sellaLio) && 0 >= Float.valueOf(signUpObject.getExistingFeature().getPrice());
    }

    public static boolean isFreeUser(SignUpObject signUpObject, SellaLio sellaLio) {
        return FREE_USER.getUserCode() == getUserType(signUpObject, sellaLio);
    }

    /**
     * True only for status code 4552, the code that getType maps to GOVERNMENT_ACCOUNT_USER.
     */
    public static boolean isGovtOrPrepayAccount(SellaLio sellaLio) {
        int userStatusCode = sellaLio.getNabPreferences().getInt("dvAccountStatusCode", 0);
        return 4552 == userStatusCode;
    }
    /**
     * Reads the stored sign-up object under its key. A missing object means the user is not new.
     */
    public static boolean isNewUser(JsonStore jsonStore) {
        SignUpObject signUpObject = jsonStore.getObject("sign_up_object_13_5",
                SignUpObject.class);

        return signUpObject != null && signUpObject.needProvision;
    }

    /**
     * An exact, case-sensitive match on authType. A missing value defaults to an empty string and
     * gives false.
     */
    public static boolean isOTTUser(SellaLio sellaLio) {
        return "OTT".equals(sellaLio.getSystemSessionPreferences().getString("authType", ""));
    }


    /**
     * Expects a sign-up object with a non-null existing feature. True only for a bundled feature
     * whose bundle type matches HEXAGON.
     */
    static boolean isPremiumBundledUser(SignUpObject signUpObject) {
        if (signUpObject.getExistingFeature().isBundled()) {
            String resultCode = signUpObject.getExistingFeature().getBundleType();
            if (resultCode != null && HEXAGON.equalsIgnoreCase(resultCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the plain, prepaid and bundled premium codes as premium.
     */
    public static boolean isPremiumUser(SignUpObject signUpObject, SellaLio sellaLio) {
        int type = getUserType(signUpObject, sellaLio);
        return PREMIUM_USER.getUserCode() == type || PREMIUM_PREPAID_USER.getUserCode() == type
                || PREMIUM_BUNDLED_USER.getUserCode() == type;
    }

    /**
     * Calls equals on the existing feature code, so that code must be non-null. Status 4552 alone
     * also makes this true, and getType uses the result to choose between the two prepaid types.
     */
    public static boolean isPrepayContactOnlyUser(SignUpObject signUpObject, SellaLio sellaLio) {
        return signUpObject.getExistingFeatureCode().equals(signUpObject.getContactsOnlyFeatureCode())
                || isGovtOrPrepayAccount(sellaLio);
    }

    public static boolean isSfoBlockedUser(SellaLio sellaLio) {
        int userStatusCode = sellaLio.getNabPreferences().getInt("dvAccountStatusCode", 0);
        return 4548 == userStatusCode;
    }

    /**
     * Used as a guard before any access to getExistingFeature.
     */
    public static boolean isSignUpObjectValid(SignUpObject signObj) {
        return signObj != null && signObj.getExistingFeature() != null;
    }
}
