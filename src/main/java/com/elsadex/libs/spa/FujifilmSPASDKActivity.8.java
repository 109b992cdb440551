package com.elsadex.libs.spa;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elsadex.libs.spa.listeners.DragTarget;
import com.elsadex.libs.spa.listeners.PaymentListener;
import com.elsadex.libs.spa.listeners.SdkListener;
import com.elsadex.libs.spa.listeners.SelectionListener;
import com.elsadex.libs.spa.listeners.ThumbnailListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkListener,
        ThumbnailListener,
        DragTarget, SelectionListener,
        PaymentListener, ToolbarManager.ToolbarHost {

    /**
     * These fields hold the last values reported by an "exit" event. They start at 0 or "" until
     * such an event arrives.
     */
    private int itemsPurchased = 0;
    private String exitPoint = "";

    private String promoCode = "";
    private String exitMethod = "";
    private String deliveryType = "";
    private String pickupLocation = "";
    private int addressValidationErrors = 0;

    private String userId;
    /**
     * These fields are only declared and read here. Nothing in this bridge assigns them.
     */
    private FujifilmSPA.SdkEnvironment environment;
    private Context appContext;

    // Receives analytics events from the web view, reads their attributes and broadcasts them to the host app.
    public class AnalyticsBridge {


        /**
         * Runs when page script calls the bridge, on the WebView's background bridge thread rather
         * than the main thread. Only methods carrying this annotation are visible to script. Every
         * failure is caught below, so script never sees an exception and gets no return value.
         */
        @JavascriptInterface
        public void sendAnalytics(String jsActionKey, String jsDataPackage) {

            try {

                String responseStatus = "";
                String imageSource = "";
                String itemAdded = "";
                String screen = "";
                String productPurchased = "";
                String purchasedDelivery = "";
                String purchasePickup = "";

                String composedDelivery = "";
                String composedPickup = "";
                String composedSource = "";

                String productComposed = "";

                String productViewed = "";

                String productRemoved = "";
                String productCodeRemoved = "";

                String currencyType = "";
                String orderRetailer = "";
                String orderServiceType = "";
                String detailedPickup = "";
                String detailedSource = "";
                String detailedDelivery = "";

                String addedDelivery = "";
                String addedPickup = "";

                String orderPaymentType = "";
                String storeNumber = "";
                String orderDeliveryMethod = "";

                String favoritedStoreNumber = "";

                // A value of -1 means no duration was received. Any parsed value of 0 or more
                // counts as present.
                long addToCartDuration = -1L;

                String addedProductCode = "";


                // The package must be a JSON array of objects, each with "attribute" and "value"
                // keys. Text that is not an array throws, and no broadcast is sent for this call.
                // An object missing "attribute" throws inside any loop below and drops the whole
                // event, even when its other entries are valid.
                JSONArray dataList = new JSONArray(jsDataPackage);

                Intent analyticsIntent;

                // Action keys match case-sensitively, while attribute names below match ignoring
                // case. An unknown key matches no case and sends nothing. A null key throws and is
                // caught below.
                switch (jsActionKey) {


                    case "storeFavorited":

                        favoritedStoreNumber = "";

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            // When an attribute appears more than once, the last entry wins.
                            if (jsonObject.getString("attribute").equalsIgnoreCase("favoritedStoreNumber")) {
                                favoritedStoreNumber = jsonObject.getString("value");
                            }
                        }

                        // Every event shares this one action string. Receivers must tell events
                        // apart by the FUJI_ANALYTICS_EVENT extra.
                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_STORE_FAVORITED");
                        analyticsIntent.putExtra("EXTRA_FAVORITED_STORE_NUMBER", favoritedStoreNumber);

                        // The local broadcast stays inside this process. appContext must be set
                        // before the page can call in.
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;

                    // Always broadcast, even when neither attribute is present, in which case both
                    // extras are "".
                    case "removedFromCart":

                        productRemoved = "";

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("productRemoved")) {
                                productRemoved = jsonObject.getString("value");
                                continue;
                            }
                            if (jsonObject.getString("attribute").equalsIgnoreCase("productCodeRemoved")) {
                                productCodeRemoved = jsonObject.getString("value");
                                continue;
                            }
                        }

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRODUCT_REMOVED");
                        analyticsIntent.putExtra("EXTRA_PRODUCT_CODE", productRemoved);
                        analyticsIntent.putExtra("EXTRA_PRODUCT_ID", productCodeRemoved);

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;



                    // Carries no attributes, yet the package was already parsed above, so
                    // malformed data still suppresses this broadcast.
                    case "productEdited":

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRODUCT_EDITED");

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;



                    // Exit sends no broadcast. It only stores values on the enclosing activity,
                    // and they persist across calls. Only attributes present in this package are
                    // overwritten. Entries are applied in order, so a failure part way through
                    // keeps the values already stored from earlier entries.
                    case "exit":

                        for (int i = 0; i < dataList.length(); i++) {

                            JSONObject jsonObject = dataList.getJSONObject(i);

                            String attribute = jsonObject.getString("attribute");
                            // Matching on the lowercased attribute keeps these cases in step with
                            // the case-insensitive matching used elsewhere.
                            switch (attribute.toLowerCase()) {
                                case "itemspurchased":
                                    // The value is read as text and then parsed. A JSON 3 gives
                                    // "3" and parses, but 3.0 gives "3.0" and throws
                                    // NumberFormatException. That stops the loop and skips every
                                    // later entry.
                                    itemsPurchased = Integer.parseInt(jsonObject.getString("value"));
                                    break;
                                case "exitpoint":
                                    exitPoint = jsonObject.getString("value");
                                    break;
                                case "promocode":
                                    promoCode = jsonObject.getString("value");
                                    break;
                                case "exitmethod":
                                    exitMethod = jsonObject.getString("value");
                                    break;
                                case "deliverytype":
                                    deliveryType = jsonObject.getString("value");
                                    break;
                                case "pickuplocation":
                                    pickupLocation = jsonObject.getString("value");
                                    break;
                                case "addressvalidationerrors":
                                    addressValidationErrors = Integer.parseInt(jsonObject.getString("value"));
                                    break;
                                default:
                                    break;
                            }

                        }


                        break;


                    case "continueShopping":

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("screen")) {
                                screen = jsonObject.getString("value");
                            }
                        }

                        // Sent only when a non-empty screen was supplied. Otherwise the event is
                        // silently ignored.
                        if (!screen.isEmpty()) {

                            analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CONTINUE_SHOPPING");
                            analyticsIntent.putExtra("EXTRA_CONTINUE_SHOPPING_SCREEN", screen);

                            Log.d("fujifilm.spa.sdk", "Continue Shopping Broadcast Sent");

                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);
                        }

                        break;


                    case "photoEdited":

                        boolean edited = false;

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("hasBeenEdited")) {
                                // getBoolean accepts true/false or the strings "true"/"false" in
                                // any case. Any other value throws and drops the event.
                                edited = jsonObject.getBoolean("value");
                            }
                        }

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_PRINT_EDITED");
                        analyticsIntent.putExtra("EXTRA_HAS_BEEN_EDITED", edited);

                        Log.d("fujifilm.spa.sdk", "Print Edited Broadcast Sent");

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;

                    case "addToCart":

                        for (int i = 0; i < dataList.length(); i++) {

                            JSONObject jsonObject = dataList.getJSONObject(i);

                            // Each entry sets at most one field. Names outside the recognised set
                            // are ignored.
                            if (jsonObject.getString("attribute").equalsIgnoreCase("status")) {
                                responseStatus = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("duration")) {
                                // A duration of "1500" becomes 1500L. "1.5" or a non-numeric value
                                // throws and drops the whole event, and no partial broadcast is
                                // sent.
                                addToCartDuration = Long.parseLong(jsonObject.getString("value"));
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("itemAdded")) {
                                itemAdded = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("addedDelivery")) {
                                addedDelivery = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("addedPickup")) {
                                addedPickup = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("addedProductCode")) {
                                addedProductCode = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("imageSource")) {
                                imageSource = jsonObject.getString("value");
                            }

                        }

                        // Duration, item, delivery, pickup and status are all required. If any is
                        // missing or empty, nothing is sent. Product code and image source are
                        // optional and go out as "" when absent.
                        if (addToCartDuration > -1 && !itemAdded.isEmpty() && !addedDelivery.isEmpty() && !addedPickup.isEmpty() && !responseStatus.isEmpty()) {

                            analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_ADDED_TO_CART");
                            analyticsIntent.putExtra("EXTRA_ITEMS_ADDED_TO_CART_SUCCESS", responseStatus);
                            analyticsIntent.putExtra("EXTRA_ITEMS_ADDED_TO_CART_DURATION", addToCartDuration);
                            analyticsIntent.putExtra("EXTRA_PRODUCT_CODE", itemAdded);
                            analyticsIntent.putExtra("EXTRA_DELIVERY_TYPE", addedDelivery);
                            analyticsIntent.putExtra("EXTRA_PICKUP_LOCATION", addedPickup);
                            analyticsIntent.putExtra("EXTRA_PRODUCT_ID", addedProductCode);
                            analyticsIntent.putExtra("EXTRA_SOURCE", imageSource);

                            Log.d("fujifilm.spa.sdk", "Add to Cart Broadcast Sent");

                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);
                        }

                        break;
                    case "itemComposed":

                        for (int i = 0; i < dataList.length(); i++) {

                            JSONObject jsonObject = dataList.getJSONObject(i);

                            if (jsonObject.getString("attribute").equalsIgnoreCase("productComposed")) {
                                productComposed = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("composedSource")) {
                                composedSource = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("composedDelivery")) {
                                composedDelivery = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("composedPickup")) {
                                composedPickup = jsonObject.getString("value");
                            }

                        }

                        // All four fields are required. Missing any one suppresses the broadcast
                        // without logging.
                        if (!productComposed.isEmpty() && !composedSource.isEmpty() && !composedDelivery.isEmpty() && !composedPickup.isEmpty()) {

                            analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_COMPOSED");

                            analyticsIntent.putExtra("EXTRA_PRODUCT_CODE", productComposed);
                            analyticsIntent.putExtra("EXTRA_SOURCE", composedSource);
                            analyticsIntent.putExtra("EXTRA_DELIVERY_TYPE", composedDelivery);
                            analyticsIntent.putExtra("EXTRA_PICKUP_LOCATION", composedPickup);

                            Log.d("fujifilm.spa.sdk", "Item Composed Broadcast Sent");

                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);
                        }

                        break;


                    case "itemPurchased":

                        int intItemsPurchased = 0;
                        String productId = "";
                        double unitPrice = 0.0;

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("productPurchased")) {
                                productPurchased = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("quantityPurchased")) {
                                intItemsPurchased = Integer.parseInt(jsonObject.getString("value"));
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("purchasedDelivery")) {
                                purchasedDelivery = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("purchasePickup")) {
                                purchasePickup = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("productCodePurchased")) {
                                productId = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("purchasedUnitPrice")) {
                                // getDouble accepts a JSON number or a numeric string, such as
                                // "4.99". Anything else throws and drops the event.
                                unitPrice = jsonObject.getDouble("value");
                            }
                        }

                        // A quantity of 0 or less, or any empty product, delivery or pickup field,
                        // suppresses the broadcast. Product id and unit price are optional and
                        // default to "" and 0.0.
                        if (!productPurchased.isEmpty() && intItemsPurchased > 0 && !purchasedDelivery.isEmpty() && !purchasePickup.isEmpty()) {

                            analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_PURCHASED");
                            analyticsIntent.putExtra("EXTRA_PRODUCT_CODE", productPurchased);
                            analyticsIntent.putExtra("EXTRA_QTY_OF_ITEM_PURCHASED", intItemsPurchased);
                            analyticsIntent.putExtra("EXTRA_DELIVERY_TYPE", purchasedDelivery);
                            analyticsIntent.putExtra("EXTRA_PICKUP_LOCATION", purchasePickup);
                            analyticsIntent.putExtra("EXTRA_PRODUCT_ID", productId);
                            analyticsIntent.putExtra("EXTRA_PRODUCT_UNIT_PRICE", unitPrice);

                            Log.d("fujifilm.spa.sdk", "Item Purchased Broadcast Sent");

                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);
                        }

                        break;


                    case "detailsViewed":

                        for (int i = 0; i < dataList.length(); i++) {

                            JSONObject jsonObject = dataList.getJSONObject(i);

                            if (jsonObject.getString("attribute").equalsIgnoreCase("itemDetailsViewed")) {
                                productViewed = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("detailedSource")) {
                                detailedSource = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("detailedDelivery")) {
                                detailedDelivery = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("detailedPickup")) {
                                detailedPickup = jsonObject.getString("value");
                            }

                        }

                        // The product code arrives under "itemDetailsViewed". All four fields are
                        // required for the broadcast.
                        if (!productViewed.isEmpty() && !detailedSource.isEmpty() && !detailedDelivery.isEmpty() && !detailedPickup.isEmpty()) {

                            analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                            analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ITEM_DETAILS_VIEWED");

                            analyticsIntent.putExtra("EXTRA_PRODUCT_CODE", productViewed);
                            analyticsIntent.putExtra("EXTRA_SOURCE", detailedSource);
                            analyticsIntent.putExtra("EXTRA_DELIVERY_TYPE", detailedDelivery);
                            analyticsIntent.putExtra("EXTRA_PICKUP_LOCATION", detailedPickup);

                            Log.d("fujifilm.spa.sdk", "Details Viewed Broadcast Sent");

                            LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);
                        }

                        break;
                    // Always broadcast, even with an empty package. Missing numbers go out as 0 or
                    // 0.0 and missing strings as "". Each amount is passed through as sent, and
                    // the total is never computed from subtotal, tax, shipping and discount.
                    case "orderComplete":


                        int intNumOfItems = 0;
                        int intNumOfDistinctItems = 0;
                        double dblOrderSubtotal = 0.0;
                        double dblOrderTax = 0.0;
                        double dblOrderDiscount = 0.0;
                        double dblOrderTotal = 0.0;
                        double dblOrderShipping = 0.0;


                        // These accumulators are declared per call, so values never carry over
                        // between events except the exit fields on the activity.
                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("numberOfItems")) {
                                // getInt accepts a number or numeric string and truncates toward
                                // zero. For example, 2.7 or "2.7" becomes 2.
                                intNumOfItems = jsonObject.getInt("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("numberOfDistinctItems")) {
                                intNumOfDistinctItems = jsonObject.getInt("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderPaymentType")) {
                                orderPaymentType = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderCurrencyType")) {
                                currencyType = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderSubtotal")) {
                                dblOrderSubtotal = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderTax")) {
                                dblOrderTax = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderShipping")) {
                                dblOrderShipping = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderDiscount")) {
                                dblOrderDiscount = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderTotal")) {
                                dblOrderTotal = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderRetailer")) {
                                orderRetailer = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderServiceType")) {
                                orderServiceType = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderDeliveryMethod")) {
                                orderDeliveryMethod = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("storeNumber")) {
                                storeNumber = jsonObject.getString("value");
                            }
                        }

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_ORDER_COMPLETED");

                        analyticsIntent.putExtra("EXTRA_NUMBER_OF_ITEMS_PURCHASED", intNumOfItems);
                        analyticsIntent.putExtra("EXTRA_NUMBER_OF_DISTINCT_ITEMS", intNumOfDistinctItems);
                        analyticsIntent.putExtra("EXTRA_ORDER_PAYMENT_TYPE", orderPaymentType);
                        analyticsIntent.putExtra("EXTRA_ORDER_CURRENCY_TYPE", currencyType);

                        analyticsIntent.putExtra("EXTRA_ORDER_SUBTOTAL", dblOrderSubtotal);
                        analyticsIntent.putExtra("EXTRA_ORDER_TAX", dblOrderTax);
                        analyticsIntent.putExtra("EXTRA_ORDER_SHIPPING", dblOrderShipping);
                        analyticsIntent.putExtra("EXTRA_ORDER_DISCOUNT", dblOrderDiscount);
                        analyticsIntent.putExtra("EXTRA_ORDER_TOTAL", dblOrderTotal);

                        analyticsIntent.putExtra("EXTRA_ORDER_RETAILER", orderRetailer);
                        analyticsIntent.putExtra("EXTRA_ORDER_SERVICE_TYPE", orderServiceType);
                        analyticsIntent.putExtra("EXTRA_ORDER_DELIVERY_METHOD", orderDeliveryMethod);
                        analyticsIntent.putExtra("EXTRA_STORE_NUMBER", storeNumber);

                        Log.d("fujifilm.spa.sdk", "Order Complete Broadcast Sent");

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;


                    // Always broadcast, with missing counts and subtotal sent as 0 and missing
                    // strings as "".
                    case "checkoutStarted":

                        int intNumOfItemsCheckout = 0;
                        int intNumOfDistinctItemsCheckout = 0;
                        double dblOrderSubTotalCheckout = 0;
                        boolean isPreservedCartCheckout = false;

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            if (jsonObject.getString("attribute").equalsIgnoreCase("numberOfItems")) {
                                intNumOfItemsCheckout = jsonObject.getInt("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("numberOfDistinctItems")) {
                                intNumOfDistinctItemsCheckout = jsonObject.getInt("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderCurrencyType")) {
                                currencyType = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderSubtotal")) {
                                dblOrderSubTotalCheckout = jsonObject.getDouble("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("isPreservedCart")) {
                                isPreservedCartCheckout = jsonObject.getBoolean("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("storeNumber")) {
                                storeNumber = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderRetailer")) {
                                orderRetailer = jsonObject.getString("value");
                            } else if (jsonObject.getString("attribute").equalsIgnoreCase("orderServiceType")) {
                                orderServiceType = jsonObject.getString("value");
                            }
                        }

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_CHECKOUT_STARTED");

                        analyticsIntent.putExtra("EXTRA_NUMBER_OF_ITEMS_PURCHASED", intNumOfItemsCheckout);
                        analyticsIntent.putExtra("EXTRA_NUMBER_OF_DISTINCT_ITEMS", intNumOfDistinctItemsCheckout);
                        analyticsIntent.putExtra("EXTRA_ORDER_CURRENCY_TYPE", currencyType);
                        analyticsIntent.putExtra("EXTRA_ORDER_SUBTOTAL", dblOrderSubTotalCheckout);
                        analyticsIntent.putExtra("EXTRA_IS_PRESERVED_CART", isPreservedCartCheckout);
                        analyticsIntent.putExtra("EXTRA_STORE_NUMBER", storeNumber);
                        analyticsIntent.putExtra("EXTRA_ORDER_RETAILER", orderRetailer);
                        analyticsIntent.putExtra("EXTRA_ORDER_SERVICE_TYPE", orderServiceType);

                        Log.d("fujifilm.spa.sdk", "Checkout Started Broadcast Sent");

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;

                    case "storesSearched":

                        // Double.MIN_VALUE marks a coordinate that was not sent
                        double searchedLatitude = Double.MIN_VALUE;
                        double searchedLongitude = Double.MIN_VALUE;
                        String searchedZip = "";
                        int searchedRadius = 0;
                        int searchedResultCount = 0;

                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject jsonObject = dataList.getJSONObject(i);
                            // Null latitude, longitude or zip entries are skipped and keep their
                            // defaults. Radius and result count have no null check, so a JSON null
                            // there makes getInt throw and drops the event.
                            if (jsonObject.getString("attribute").equalsIgnoreCase("searchLatitude") && !jsonObject.isNull("value")) {
                                searchedLatitude = jsonObject.getDouble("value");
                            }
                            else if (jsonObject.getString("attribute").equalsIgnoreCase("searchLongitude") && !jsonObject.isNull("value")) {
                                searchedLongitude= jsonObject.getDouble("value");
                            }
                            else if (jsonObject.getString("attribute").equalsIgnoreCase("searchZip") && !jsonObject.isNull("value")) {
                                searchedZip = jsonObject.getString("value");
                            }
                            else if (jsonObject.getString("attribute").equalsIgnoreCase("searchRadius")) {
                                searchedRadius = jsonObject.getInt("value");
                            }

                            else if (jsonObject.getString("attribute").equalsIgnoreCase("searchResultsCount")) {
                                searchedResultCount = jsonObject.getInt("value");
                            }

                        }

                        analyticsIntent = new Intent("com.elsadex.libs.spa.Analytics.Event");
                        analyticsIntent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_STORE_SEARCHED");

                        // The coordinate extras are left out entirely when not received, so
                        // receivers see their own default from getDoubleExtra. Zip, radius and
                        // count are always put, as "" or 0 when absent.
                        if(searchedLatitude != Double.MIN_VALUE)
                            analyticsIntent.putExtra("EXTRA_STORE_SEARCH_LATITUDE", searchedLatitude);

                        if(searchedLongitude != Double.MIN_VALUE)
                            analyticsIntent.putExtra("EXTRA_STORE_SEARCHED_LONGITUDE", searchedLongitude);

                        analyticsIntent.putExtra("EXTRA_STORE_SEARCH_RADIUS", searchedRadius);
                        analyticsIntent.putExtra("EXTRA_STORE_SEARCH_ZIP_CODE", searchedZip);
                        analyticsIntent.putExtra("EXTRA_STORE_SEARCH_RESULT_COUNT", searchedResultCount);

                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(analyticsIntent);

                        break;
                }

            } catch (Exception e) {
                // Any failure ends up here, including JSON errors, bad numbers and a null action
                // key. The event is logged only with a generic message, and no broadcast is sent
                // for it.
                e.printStackTrace();
                Log.e("fujifilm.spa.sdk", "Analytics Logging Error");
            }

        }


    }

}
