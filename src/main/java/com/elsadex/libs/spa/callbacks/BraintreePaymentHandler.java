package com.elsadex.libs.spa.callbacks;

import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.models.b0;
import com.braintreepayments.api.models.c0;
import com.braintreepayments.api.models.u;
import com.braintreepayments.api.models.z;
import com.braintreepayments.api.q;
import com.braintreepayments.api.v.c_2;
import com.braintreepayments.api.v.k;
import com.elsadex.libs.spa.FujifilmSPASDKActivity;
import com.elsadex.libs.spa.listeners.PaymentListener;
import com.elsadex.libs.spa.models.ApiResponse;
import com.elsadex.libs.spa.models.FieldError;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * activityCallback must be a FujifilmSPASDKActivity, because every callback casts to it and would
 * otherwise throw ClassCastException.
 */
public class BraintreePaymentHandler implements k, com.braintreepayments.api.v.b_2, c_2 {
    private final PaymentListener activityCallback;
    private final com.braintreepayments.api.b_2 braintreeClient;
    private final String amount;
    private final String merchantId;

    public BraintreePaymentHandler(com.braintreepayments.api.b_2 braintreeClient, String amount, String merchantId, PaymentListener activityCallback) {
        this.merchantId = merchantId;
        this.amount = amount;
        this.braintreeClient = braintreeClient;
        this.activityCallback = activityCallback;
    }

    @Override
    public void a(Exception error) {
        ApiResponse response;

        // Only ErrorWithResponse carries a status, an error body and field errors. Any other
        // exception becomes a failure with a fixed message.
        if (error instanceof ErrorWithResponse) {
            ErrorWithResponse errorWithResponse = (ErrorWithResponse) error;
            ArrayList<FieldError> fieldErrors = new ArrayList<>();

            for (com.braintreepayments.api.exceptions.b_2 fieldError : errorWithResponse.getFieldErrors()) {
                fieldErrors.add(convertFieldError(fieldError));
            }

            response = new ApiResponse(false, errorWithResponse.getMessage(), errorWithResponse.getStatusCode(), errorWithResponse.getErrorResponse(), fieldErrors);
        } else {
            response = new ApiResponse(false, "Non-user data error");
        }

        ((FujifilmSPASDKActivity)activityCallback).onPaymentDataReady(response, null);
    }

    /**
     * Recurses through the nested errors depth-first. An error with an empty nested list becomes a
     * leaf FieldError, and recursion depth follows the nesting depth.
     */
    private FieldError convertFieldError(com.braintreepayments.api.exceptions.b_2 fieldError) {
        if (fieldError.k().size() == 0) {
            return new FieldError(fieldError.n(), fieldError.h());
        } else {
            ArrayList<FieldError> fieldErrors = new ArrayList<>();

            for (com.braintreepayments.api.exceptions.b_2 innerError : fieldError.k()) {
                fieldErrors.add(convertFieldError(innerError));
            }

            return new FieldError(fieldError.n(), fieldError.h(), fieldErrors);
        }
    }

    @Override
    public void b(b0 paymentMethodNonce) {
        String nonceValue = paymentMethodNonce.b();

        // Each field stays an empty string unless the nonce is a u, so all ten detail keys are put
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

        if (paymentMethodNonce instanceof u) {
            u payPalNonceDetails = (u)paymentMethodNonce;
            firstName = payPalNonceDetails.k();
            lastName = payPalNonceDetails.n();
            phoneNumber = payPalNonceDetails.o();
            email = payPalNonceDetails.h();
            c0 address = payPalNonceDetails.e();
            streetAddressLine1 = address.n();
            streetAddressLine2 = address.c();
            cityName = address.e();
            stateOrProvince = address.k();
            postalCode = address.g();

        }

        // amount is echoed back as "cost", so it is the same string that requestPayment sent.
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
     * Both arguments are null here. The success and failure paths always pass an ApiResponse,
     * which lets the receiver tell this case apart.
     */
    @Override
    public void e(int requestCode) {
        ((FujifilmSPASDKActivity)activityCallback).onPaymentDataReady(null, null);
    }

    /**
     * amount and merchantId come from the constructor and are fixed for this handler's lifetime.
     */
    public void requestPayment() {
        z paypalRequest = new z(amount);
        paypalRequest.a(merchantId);

        q.h(braintreeClient, paypalRequest);
    }
}
