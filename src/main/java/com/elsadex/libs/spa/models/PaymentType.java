package com.elsadex.libs.spa.models;

/**
 * The payment method the page asks the app to collect, named as the page sends it (upper-cased).
 * The Braintree PayPal nonce is reported back only for PAYPALEXPRESS.
 */
public enum PaymentType {
    CREDITCARD,
    PAYPALEXPRESS,
    SQUARECREDITCARDECOM
}
