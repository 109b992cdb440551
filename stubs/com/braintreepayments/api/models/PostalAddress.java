// Stand-in for Braintree Android SDK v2 (not on Maven Central): a postal address as PayPal returns it.
package com.braintreepayments.api.models;

public class PostalAddress {
    private String streetAddress = "";
    private String extendedAddress = "";
    private String locality = "";
    private String region = "";
    private String postalCode = "";

    public String getStreetAddress() { return streetAddress; }
    public String getExtendedAddress() { return extendedAddress; }
    public String getLocality() { return locality; }
    public String getRegion() { return region; }
    public String getPostalCode() { return postalCode; }
}
