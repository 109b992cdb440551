/*
 * Starts a one-time PayPal payment through a Braintree fragment and turns each outcome into a
 * single activity call, onPaymentDataReady. requestPayment comes first, and its result arrives
 * later through the callbacks below. A nonce gives a success ApiResponse plus a string map of the
 * nonce, the payer and billing details, and the cost. An error gives a failure ApiResponse with
 * converted field errors and no map, and a cancel gives a null response and a null map. The amount
 * given at construction feeds both the PayPal request and the map's cost, so the two always agree.
 */
package com.elsadex.libs.spa.callbacks;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.PostalAddress;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;
import com.elsadex.libs.spa.listeners.PaymentListener;
import com.elsadex.libs.spa.models.ApiResponse;
import com.elsadex.libs.spa.models.FieldError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements all three Braintree listener kinds. Every callback casts activityCallback to
 * FujifilmSPASDKActivity, so the listener passed in must be that activity.
 */
public class BraintreePaymentHandler implements PaymentMethodNonceCreatedListener, BraintreeCancelListener, BraintreeErrorListener {
    private final PaymentListener activityCallback;
    private final BraintreeFragment braintreeClient;
    private final String amount;
    private final String merchantId;

    public BraintreePaymentHandler(BraintreeFragment braintreeClient, String amount, String merchantId, PaymentListener activityCallback) {
        this.merchantId = merchantId;
        this.amount = amount;
        this.braintreeClient = braintreeClient;
        this.activityCallback = activityCallback;
    }

    /**
     * A Braintree ErrorWithResponse keeps its message, HTTP status code, raw error response and
     * field errors, each field error converted in turn. Any other exception is reported with a
     * fixed message only. No payment map is passed in either case.
     */
    @Override
    public void onError(Exception error) {
        ApiResponse response;

        if (error instanceof ErrorWithResponse) {
            ErrorWithResponse errorWithResponse = (ErrorWithResponse) error;
            ArrayList<FieldError> fieldErrors = new ArrayList<>();

            for (BraintreeError fieldError : errorWithResponse.getFieldErrors()) {
                fieldErrors.add(convertFieldError(fieldError));
            }

            response = new ApiResponse(false, errorWithResponse.getMessage(), errorWithResponse.getStatusCode(), errorWithResponse.getErrorResponse(), fieldErrors);
        } else {
            response = new ApiResponse(false, "Non-user data error");
        }

        ((FujifilmSPASDKActivity)activityCallback).onPaymentDataReady(response, null);
    }

    private FieldError convertFieldError(BraintreeError fieldError) {
        // A leaf error with no nested errors becomes a plain field and message pair. Otherwise
        // each nested error is converted by recursion, so an error holding two nested errors maps
        // to a FieldError with two child FieldErrors.
        if (fieldError.getFieldErrors().size() == 0) {
            return new FieldError(fieldError.getField(), fieldError.getMessage());
        } else {
            ArrayList<FieldError> fieldErrors = new ArrayList<>();

            for (BraintreeError innerError : fieldError.getFieldErrors()) {
                fieldErrors.add(convertFieldError(innerError));
            }

            return new FieldError(fieldError.getField(), fieldError.getMessage(), fieldErrors);
        }
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        String nonceValue = paymentMethodNonce.getNonce();

        // Each field stays an empty string unless the nonce is a PayPalAccountNonce, so all ten detail keys are put
        // in the map either way.
        String firstName = "";
        String lastName = "";
        String phoneNumber = "";
        String email = "";
        String streetAddressLine1 = "";
        String streetAddressLine2 = "";
        String cityName = "";
        String stateOrProvince = "";
        String postalCode = "";

        // Only PayPal account nonces offer the payer and billing-address getters, and the address
        // fields are read from the billing address object.
        if (paymentMethodNonce instanceof PayPalAccountNonce) {
            PayPalAccountNonce payPalNonceDetails = (PayPalAccountNonce)paymentMethodNonce;
            firstName = payPalNonceDetails.getFirstName();
            lastName = payPalNonceDetails.getLastName();
            phoneNumber = payPalNonceDetails.getPhone();
            email = payPalNonceDetails.getEmail();
            PostalAddress address = payPalNonceDetails.getBillingAddress();
            streetAddressLine1 = address.getStreetAddress();
            streetAddressLine2 = address.getExtendedAddress();
            cityName = address.getLocality();
            stateOrProvince = address.getRegion();
            postalCode = address.getPostalCode();

        }

        // The map holds eleven entries: the nonce, nine detail fields, and cost, which is the
        // constructor's amount string unchanged.
        HashMap<String, String> paymentInfo = new HashMap<>();
        paymentInfo.put("nonceValue", nonceValue);
        paymentInfo.put("firstName", firstName);
        paymentInfo.put("lastName", lastName);
        paymentInfo.put("phoneNumber", phoneNumber);
        paymentInfo.put("email", email);
        paymentInfo.put("line1", streetAddressLine1);
        paymentInfo.put("line2", streetAddressLine2);
        paymentInfo.put("city", cityName);
        paymentInfo.put("state", stateOrProvince);
        paymentInfo.put("zip", postalCode);
        paymentInfo.put("cost", amount);

        ((FujifilmSPASDKActivity)activityCallback).onPaymentDataReady(new ApiResponse(true, ""), paymentInfo);
    }

    /**
     * A cancel is signalled by a null response and a null map, which sets it apart from an error,
     * whose response is non-null and marked false.
     */
    @Override
    public void onCancel(int requestCode) {
        ((FujifilmSPASDKActivity)activityCallback).onPaymentDataReady(null, null);
    }

    /**
     * Asks Braintree for a PayPal one-time payment of amount under the merchant account
     * merchantId. Nothing is returned here; the outcome comes back through
     * onPaymentMethodNonceCreated, onError or onCancel.
     */
    public void requestPayment() {
        PayPalRequest paypalRequest = new PayPalRequest(amount);
        paypalRequest.merchantAccountId(merchantId);

        PayPal.requestOneTimePayment(braintreeClient, paypalRequest);
    }
}
