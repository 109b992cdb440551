package com.elsadex.libs.spa;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.elsadex.libs.spa.callbacks.BraintreePaymentHandler;
import com.elsadex.libs.spa.models.ApiResponse;

/**
 * Starts a PayPal payment through Braintree with the page's tokenization key; the handler reports
 * the result to the activity. The gateway's default merchant account is used.
 */
class BraintreeSetupTask implements Runnable {
    private final FujifilmSPASDKActivity activity;
    private final String tokenizationKey;
    private final String amount;

    BraintreeSetupTask(FujifilmSPASDKActivity activity, String tokenizationKey, String amount) {
        this.activity = activity;
        this.tokenizationKey = tokenizationKey;
        this.amount = amount;
    }

    @Override
    public void run() {
        try {
            BraintreeFragment braintree = BraintreeFragment.newInstance(activity, tokenizationKey);
            BraintreePaymentHandler handler = new BraintreePaymentHandler(braintree, amount, null, activity);
            braintree.addListener(handler);
            activity.paymentHandler = handler;
            handler.requestPayment();
        } catch (InvalidArgumentException e) {
            activity.onPaymentDataReady(new ApiResponse(false, e.getMessage()), null);
        }
    }
}
