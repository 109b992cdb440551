// Stand-in for Braintree Android SDK v2 (not on Maven Central): the amount and merchant account of a one-time PayPal payment.
package com.braintreepayments.api.models;

public class PayPalRequest {
    private final String amount;
    private String merchantAccountId;

    public PayPalRequest(String amount) {
        this.amount = amount;
    }

    public PayPalRequest merchantAccountId(String merchantAccountId) {
        this.merchantAccountId = merchantAccountId;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public String getMerchantAccountId() {
        return merchantAccountId;
    }
}
