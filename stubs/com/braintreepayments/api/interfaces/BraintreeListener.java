// Stand-in for Braintree Android SDK v2 (not on Maven Central): marker for listeners a BraintreeFragment calls back.
package com.braintreepayments.api.interfaces;

public interface BraintreeListener {
}
