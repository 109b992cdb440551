package com.bridato.syncdrive.android.network.model.passwordManager;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the password manager's eligibility check answer: whether this account may use it.
 */
public class PasswordManagerModel {

    @SerializedName("eligible")
    private boolean eligible;

    public boolean isEligible() {
        return eligible;
    }
}
