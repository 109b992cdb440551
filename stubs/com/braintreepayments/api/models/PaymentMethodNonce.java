// Stand-in for Braintree Android SDK v2 (not on Maven Central): a one-time token for a payment method.
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
    protected String nonce;

    public String getNonce() {
        return nonce;
    }
}
