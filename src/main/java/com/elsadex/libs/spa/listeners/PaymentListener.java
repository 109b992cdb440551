/*
 * Marker type; BraintreePaymentHandler casts it to the SDK activity.
 */
package com.elsadex.libs.spa.listeners;

public interface PaymentListener {
}
