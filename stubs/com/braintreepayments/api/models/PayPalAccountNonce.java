// Stand-in for Braintree Android SDK v2 (not on Maven Central): the nonce of a PayPal account with the payer's details.
package com.braintreepayments.api.models;

public class PayPalAccountNonce extends PaymentMethodNonce {
    private String firstName = "";
    private String lastName = "";
    private String phone = "";
    private String email = "";
    private final PostalAddress billingAddress = new PostalAddress();

    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getPhone() { return phone; }
    public String getEmail() { return email; }
    public PostalAddress getBillingAddress() { return billingAddress; }
}
