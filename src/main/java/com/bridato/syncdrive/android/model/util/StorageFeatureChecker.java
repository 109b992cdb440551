/*
 * Decides whether a user already has storage, using the stored sign-up object and the stored usage
 * value. The account state and the configuration are consulted only to rule the check out.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;

public class StorageFeatureChecker {
    private final ApiConfigManager apiConfig;
    private final AuthTokenStorage accountInfo;
    private final JsonStore jsonStore;
    private final PreferencesStore storageInfo;

    public StorageFeatureChecker(
            ApiConfigManager apiConfig,
            AuthTokenStorage accountInfo,
            JsonStore jsonStore,
            PreferencesStore storageInfo) {
        this.apiConfig = apiConfig;
        this.accountInfo = accountInfo;
        this.jsonStore = jsonStore;
        this.storageInfo = storageInfo;
    }

    /**
     * Returns whether the signed-up user already has storage in place, either through the existing
     * feature or through online storage already in use.
     */
    public boolean hasExistingStorage() {
        // A logged-in user gets false unless the configuration disables the usage check; only in
        // that case is the stored sign-up data read.
        if (accountInfo.isLoggedIn() && !apiConfig.isUsageCheckDisabled()) {
            return false;
        }
        SignUpObject signupObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
        // No stored sign-up object means false.
        if (signupObject == null) {
            return false;
        }
        boolean hasSignUpFeature = signupObject.getExistingFeature() != null && signupObject.getExistingFeature().hasStorage();
        if (hasSignUpFeature) {
            return true;
        }
        // Without the feature's storage flag, a nonzero stored onlineStorageUsed still counts.
        // This holds only when an existing feature is present and a preferences store was given,
        // and a missing value reads as the default 0, which gives false.
        boolean hasStorage = signupObject.getExistingFeature() != null && storageInfo != null && 0 != storageInfo.getStoredLong("onlineStorageUsed", 0);
        return hasStorage;
    }
}
