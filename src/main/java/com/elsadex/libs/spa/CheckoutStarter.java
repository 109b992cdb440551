/*
 * Drives the Square Reader SDK entirely by reflection. run turns the amount into cents, builds
 * CheckoutParameters, registers a dynamic proxy as the checkout activity callback, keeps the
 * returned CallbackReference on the activity and then starts the checkout activity. When the SDK
 * calls back, onResult clears and drops that reference and reports either success or the error's
 * message through onPaymentDataReady. Any failure during setup is logged and reported as an
 * unsuccessful payment.
 */
package com.elsadex.libs.spa;

import android.content.Context;
import android.util.Log;

import com.elsadex.libs.spa.models.ApiResponse;
import com.squareup.sdk.reader.core.CallbackReference;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Takes the order's amount through the Square Reader SDK's checkout. The Reader SDK is optional:
 * the activity starts this only once it has found the SDK's classes, so they are reached by name.
 * The checkout's result is reported to the activity as a payment status.
 */
class CheckoutStarter implements Runnable {
    private final FujifilmSPASDKActivity activity;
    private final String amount;

    CheckoutStarter(FujifilmSPASDKActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void run() {
        try {
            ClassLoader loader = activity.getClassLoader();
            // checkoutManager is static, so it is invoked with a null target.
            Object checkoutManager = Class.forName("com.squareup.sdk.reader.ReaderSdk").getMethod("checkoutManager").invoke(null);
            Class<?> currencyClass = Class.forName("com.squareup.sdk.reader.checkout.CurrencyCode");
            Class<?> moneyClass = Class.forName("com.squareup.sdk.reader.checkout.Money");
            // Worked example: "12.345" rounds HALF_UP to 12.35 and becomes 1235 cents; "5" becomes
            // 500. A non-numeric amount throws NumberFormatException, which the catch below
            // reports as a failed start.
            long cents = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
            // The currency comes from CurrencyCode.current(), not from the amount string.
            Object money = moneyClass.getConstructor(long.class, currencyClass).newInstance(cents, currencyClass.getMethod("current").invoke(null));
            Class<?> parametersClass = Class.forName("com.squareup.sdk.reader.checkout.CheckoutParameters");
            Object builder = parametersClass.getMethod("newBuilder", moneyClass).invoke(null, money);
            Object parameters = builder.getClass().getMethod("build").invoke(builder);

            Class<?> callbackClass = Class.forName("com.squareup.sdk.reader.checkout.CheckoutActivityCallback");
            Object callback = Proxy.newProxyInstance(loader, new Class<?>[]{callbackClass}, (proxy, method, args) -> {
                // Calls such as toString, equals or hashCode on the proxy are answered by this
                // CheckoutStarter instead of being taken as a checkout result.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // Any other call is treated as the result callback, with the result as its first
                // argument.
                onResult(args[0]);
                return null;
            });
            Method add = checkoutManager.getClass().getMethod("addCheckoutActivityCallback", callbackClass);
            // The reference is kept so onResult can clear the callback once the one result has
            // arrived.
            activity.callbackRef = (CallbackReference) add.invoke(checkoutManager, callback);
            checkoutManager.getClass().getMethod("startCheckoutActivity", Context.class, parametersClass)
                    .invoke(checkoutManager, activity, parameters);
        } catch (Exception e) {
            Log.e("fujifilm.spa.sdk", "Square checkout could not start", e);
            activity.onPaymentDataReady(new ApiResponse(false, "Square checkout could not start"), null);
        }
    }

    /** One checkout result: the callback is cleared and the outcome goes to the page. */
    private void onResult(Object result) throws Exception {
        CallbackReference reference = activity.callbackRef;
        if (reference != null) {
            reference.getClass().getMethod("clear").invoke(reference);
            activity.callbackRef = null;
        }
        // isSuccess returns a boxed Boolean through reflection, so it is cast and unboxed here.
        if ((Boolean) result.getClass().getMethod("isSuccess").invoke(result)) {
            activity.onPaymentDataReady(new ApiResponse(true, ""), null);
        } else {
            Object error = result.getClass().getMethod("getError").invoke(result);
            activity.onPaymentDataReady(new ApiResponse(false, (String) error.getClass().getMethod("getMessage").invoke(error)), null);
        }
    }
}
