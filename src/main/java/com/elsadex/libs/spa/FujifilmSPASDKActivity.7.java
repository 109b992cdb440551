package com.elsadex.libs.spa;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elsadex.libs.spa.listeners.DragTarget;
import com.elsadex.libs.spa.listeners.PaymentListener;
import com.elsadex.libs.spa.listeners.SdkListener;
import com.elsadex.libs.spa.listeners.SelectionListener;
import com.elsadex.libs.spa.listeners.ThumbnailListener;
import com.elsadex.libs.spa.models.ContactInfo;
import com.elsadex.libs.spa.models.FFImageUploadStatus;
import com.elsadex.libs.spa.models.FFUploadPhase;
import com.elsadex.libs.spa.models.LocationFixFailReason;
import com.elsadex.libs.spa.models.PaymentType;
import com.elsadex.libs.spa.utils.ContactDataProjection;
import com.elsadex.libs.spa.utils.SdkUtils;
import com.elsadex.libs.spa.utils.ThumbnailGenerator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Activity that hosts the web checkout and exposes a JavaScript bridge to it.
public class FujifilmSPASDKActivity extends AppCompatActivity implements SdkListener,
        ThumbnailListener,
        DragTarget,
        SelectionListener,
        PaymentListener,
        ToolbarManager.ToolbarHost {

    private String configValue;
    private String secondaryValue;
    private JSONArray apertureBoundaries;
    private LinkedHashMap<String, FFImage> imagesByIdentifier;
    private ThumbnailGenerator imageUploader;
    private String addressPickerTarget;
    private Context appContext;
    private FFUploadPhase uploadPhase;
    private ToolbarManager flowState;
    private boolean isGpsEnabled;
    private FujifilmSPA.SdkEnvironment environment;
    private String sdkValue;
    private Timer locationTimer;
    private PaymentType paymentType;
    private LocationManager locationManager;
    private boolean hasLocationFix;
    private boolean retainUserInfo;
    private List<FFImage> images = new ArrayList<>();
    private String lastErrorMessage = "";
    boolean isEnabled = true;
    private int promoCodeErrorCode = -1;
    private boolean cartFetchPending = false;
    private final Object cartFetchLock = new Object();
    private String savedValue = "";
    private String pendingValue = "";
    private boolean pendingFlag = false;
    private boolean stateFlag = false;

    public class AnalyticsBridge {

        private View overlayView = null;

        @JavascriptInterface
        public void init() {
            resumeThumbnails();
        }

        @JavascriptInterface
        public void handleError(String json, String message, int reasonCode) {
            Log.e("fujifilm.spa.sdk", String.format("handleError\nerrorCode: %d\nmessage: %s\nerrorLevel: %s", reasonCode, json, message));
            handleStatusError(FFSDKStatusCode.values()[reasonCode]);
        }

        @JavascriptInterface
        public void invalidPromoCode(int errorCode) {
            promoCodeErrorCode = errorCode;
        }

        @JavascriptInterface
        public void orderComplete(String orderId) {
            Log.d("fujifilm.spa.sdk", "orderComplete: " + orderId);
            lastErrorMessage = orderId;
        }

        @JavascriptInterface
        public void onCancel() {
            finishActivityWithCode(FujifilmSPASDKActivity.this, FFSDKStatusCode.USER_CANCELED);
        }

        @JavascriptInterface
        public void scanCreditCard() {
            if (ContextCompat.checkSelfPermission(FujifilmSPASDKActivity.this,
                    android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FujifilmSPASDKActivity.this,
                        new String[]{android.Manifest.permission.CAMERA},
                        300);
            } else {
                launchCardScanner();
            }
        }

        @JavascriptInterface
        public void imagesAddedToCart(String identifierList, String fromWhere) {

            if (identifierList == null || identifierList.equals("")) {
                String jsInterface = String.format(Locale.US, "fromAppImagesAddedToCart(%s)", JSONObject.quote(fromWhere));
                evaluateScript(jsInterface);
                return;
            }

            // A comma-delimited list of image UIDs was passed; collect the
            // known images whose upload has not started yet.

            String[] identifierArray = identifierList.split(",");
            LinkedList<FFImage> imagesToProcess = new LinkedList<>();
            boolean didIgnoreSomeImages = false;
            for (String identifier : identifierArray) {
                // First, need to ensure we can decode the UID
                try {
                    identifier = URLDecoder.decode(identifier, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    Log.d("fujifilm.spa.sdk", "Could not decode UID for image: " + identifier);
                }

                // UIDs already in the map count as ignored; unknown UIDs are skipped
                if (!imagesByIdentifier.containsKey(identifier)) {
                    for (FFImage image : images) {
                        if (image.getUniqueIdentifier().equals(identifier)) {
                            if (image.imageUploadStatus != FFImageUploadStatus.NOT_STARTED) {
                                didIgnoreSomeImages = true;
                            } else {
                                imagesToProcess.add(image);
                            }
                            break;
                        }
                    }
                } else {
                    didIgnoreSomeImages = true;
                }
            }

            // If we see some images that we've already processed...
            if (didIgnoreSomeImages && imagesToProcess.size() == 0) {
                String jsInterface = String.format("fromAppImagesAddedToCart(%s)", JSONObject.quote(fromWhere));
                evaluateScript(jsInterface);
                return;
            }

            if (isGpsEnabled) {
                Intent intent = new Intent("ACTION_REQUEST_DATA_FOR_UPLOAD");
                intent.putExtra("EXTRA_REQUEST_DATA_FOR_UPLOAD_IMAGES", imagesToProcess);
                intent.putExtra("INTERNAL_ADDING_FROM", fromWhere);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
            }
            else {
                ArrayList<FFImage> imagesCopy = new ArrayList<>(imagesToProcess.size());
                imagesCopy.addAll(imagesToProcess);
                onAddToCartResult(imagesCopy, fromWhere, imagesCopy);
            }
        }

        @JavascriptInterface
        public void removeUserImagesFromSet(String indexArray, String name) {
            if (indexArray == null || indexArray.equals(""))
                return;

            String[] indices = indexArray.split(",");
            for (String str : indices) {
                try {
                    Integer i = Integer.parseInt(str);
                    FFImage img = images.get(i);
                    if (img != null) {
                        Set<String> sets = img.getUserImageSet();
                        if (sets.contains(name))
                            img.getUserImageSet().remove(name);
                    }
                } catch (NumberFormatException ex) {
                    continue; // Problem parsing the integer
                }
            }
        }

        @JavascriptInterface
        public void replaceImageSet(String indexArray, String sets) {
            if (indexArray == null || indexArray.equals(""))
                return;

            String[] setArray;
            if (sets == null || sets.equals(""))
                setArray = new String[0];
            else
                setArray = sets.split(",");

            String[] indices = indexArray.split(",");
            for (String str : indices) {
                try {
                    Integer i = Integer.parseInt(str);
                    FFImage img = images.get(i);
                    img.userImageSet = new HashSet<>();
                    for (String set : setArray) {
                        img.addUserImageSet(set);
                    }
                } catch (NumberFormatException ex) {
                    continue; // Problem parsing the integer
                }
            }
        }

        @JavascriptInterface
        public void fromWebsiteSetApertureBounds(float minX, float minY, float maxX, float maxY) {
            fromWebsiteSetApertureBounds(minX, minY, maxX, maxY, "");
        }

        @JavascriptInterface
        public void fromWebsiteSetBoundsOfApertures(String json) throws JSONException {
            JSONObject boundsData = new JSONObject(json);
            apertureBoundaries = boundsData.getJSONArray("boundaries");
        }

        @JavascriptInterface
        public void saveData(String key, String value) {
            if (!retainUserInfo &&
                    (key.equals("FujifilmSPAShippingInfo") || key.equals("FujifilmSPABillingInfo")))
                return;

            KeystoreCipher cipher = new KeystoreCipher(getApplicationContext());
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();

            if (key.endsWith("FujifilmSPAPreferredStore")) {
                JsonObject storeInfo;
                String storeInfoString = prefs.getString("FujifilmSPAPreferredStore", "");
                storeInfoString = cipher.decrypt(storeInfoString);
                if (TextUtils.isEmpty(storeInfoString))
                    storeInfo = new JsonObject();
                else
                    storeInfo = new JsonParser().parse(storeInfoString).getAsJsonObject();
                String store = key.replaceAll("FujifilmSPAPreferredStore", "");
                if (value.equals("")) {
                    storeInfo.remove(store);
                    editor.putString("FujifilmSPAPreferredStore", String.format(Locale.US, "%s", storeInfo));
                }
                else {
                    JsonObject newStore = new JsonParser().parse(value).getAsJsonObject();
                    if (newStore != null) {
                        if (storeInfo.has(store))
                            storeInfo.remove(store);
                        storeInfo.add(store, newStore);
                        editor.putString("FujifilmSPAPreferredStore", cipher.encrypt(String.format(Locale.US, "%s", storeInfo)));
                    }
                }
            } else {
                editor.putString(key, cipher.encrypt(value));
            }

            editor.apply();
        }

        @JavascriptInterface
        public void getData(String key) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String value = prefs.getString(key, "");
            if (value.equals("")) return;

            KeystoreCipher cipher = new KeystoreCipher(getApplicationContext());
            value = cipher.decrypt(value);
            String jsInterface = String.format("fromAppGetData(%s,%s)", JSONObject.quote(key), JSONObject.quote(value));
            evaluateScript(jsInterface);
        }

        @JavascriptInterface
        public void getGPSCoordinates() {
            Log.d("fujifilm.spa.sdk", "getGPSCoordinates");
            boolean sdkCanGetCoordinates;
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(appContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
                sdkCanGetCoordinates = locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                sdkCanGetCoordinates = false;
            }

            if (sdkCanGetCoordinates) {
                String permission = android.Manifest.permission.ACCESS_FINE_LOCATION;
                if (ContextCompat.checkSelfPermission(FujifilmSPASDKActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    Location lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                    if (lastLocation != null && lastLocation.getTime() > Calendar.getInstance().getTimeInMillis() - 2 * 60 * 1000) {
                        String jsInterface = String.format("fromAppGetGPSCoordinates(%s, %s)", lastLocation.getLatitude(), lastLocation.getLongitude());
                        evaluateScript(jsInterface);
                    } else {
                        locationTimer = new Timer();
                        hasLocationFix = false;
                        locationTimer.schedule(new LocationTimeoutTask(), 1000L * 5);
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0, locationListener);
                    }
                } else {
                    ActivityCompat.requestPermissions(FujifilmSPASDKActivity.this, new String[]{permission},
                            200);
                }
            } else {
                showLocationFixFailure(LocationFixFailReason.SERVICES_DISABLED);
            }

        }

        @JavascriptInterface
        public void getPaymentData(String paymentJsonData) throws JSONException {
            if (!paymentJsonData.isEmpty()) {
                showHideProcessing2(true, -1, null, null);
                JSONObject paymentData = new JSONObject(paymentJsonData);
                paymentType = PaymentType.valueOf(paymentData.getString("paymentMethod").toUpperCase());
                if (paymentType == PaymentType.PAYPALEXPRESS) {
                    String amount = paymentData.getString("amount");
                    String tokenizationKey = paymentData.getString("tkey");
                    if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(tokenizationKey)) {
                        runOnUiThread(new BraintreeSetupTask(FujifilmSPASDKActivity.this, tokenizationKey, amount));
                    } else {
                        showHideProcessing2(false, -1, null, null);
                    }
                } else if (paymentType == PaymentType.SQUARECREDITCARDECOM) {
                    boolean sdkExists;
                    try {
                        Class.forName("com.squareup.sdk.reader.ReaderSdk");
                        sdkExists = true;
                    } catch (ClassNotFoundException e) {
                        sdkExists = false;
                    }

                    if (sdkExists) {
                        String amount = paymentData.getString("amount");
                        runOnUiThread(new CheckoutStarter(FujifilmSPASDKActivity.this, amount));
                    } else {
                        Log.e("fujifilm.spa.sdk", "Attempted to checkout with Square, but Square SDK is missing");
                        showHideProcessing2(false, -1, null, null);
                    }
                } else {
                    showHideProcessing2(false, -1, null, null);
                }
            }
        }

        @JavascriptInterface
        public void getRotationFlags() {
            sendRotationFlags(FujifilmSPASDKActivity.this);
        }

        @JavascriptInterface
        public void openAddressPicker(String target) {
            addressPickerTarget = target;
            boolean hasContactsPerm = ContextCompat.checkSelfPermission(FujifilmSPASDKActivity.this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            if (hasContactsPerm) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(FujifilmSPASDKActivity.this);
                builder.title(com.tracfone.simple.cloud.R.string.address_picker_title);
                builder.items(com.tracfone.simple.cloud.R.array.address_picker_options);
                builder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence text) {
                        if (i == 1) {
                            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            contactPickerIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                            startActivityForResult(contactPickerIntent, 2);
                        } else if (i == 0) {
                            ContentResolver cr = getContentResolver();
                            Cursor cur = cr.query(Uri.withAppendedPath(android.provider.ContactsContract.Profile.CONTENT_URI,
                                    android.provider.ContactsContract.Contacts.Data.CONTENT_DIRECTORY),
                                    ContactDataProjection.DATA_COLUMNS,
                                    "mimetype=? OR mimetype=? OR mimetype=? OR mimetype=?", new String[]{
                                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
                                    },
                                    ContactsContract.CommonDataKinds.Email.IS_PRIMARY + " DESC");

                            String email = "";
                            String streetAddress = "";
                            String city = "";
                            String region = "";
                            String postalCode = "";
                            String phoneNumber = "";
                            String firstName = "";
                            String lastName = "";
                            if (cur != null) {
                                while (cur.moveToNext()) {
                                    // Populate the fields from each row of the matching kind
                                    String mime = cur.getString(10);
                                    if (mime.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {
                                        email = cur.getString(0);
                                    } else if (mime.equals(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)) {
                                        firstName = cur.getString(3);
                                        lastName = cur.getString(2);
                                    } else if (mime.equals(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)) {
                                        streetAddress = cur.getString(6);
                                        city = cur.getString(7);
                                        region = cur.getString(8);
                                        postalCode = cur.getString(9);
                                    } else if (mime.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                                        phoneNumber = cur.getString(4);
                                    }
                                }
                                cur.close();
                            }

                            ContactInfo info = new ContactInfo(email, streetAddress, city,
                                    region, postalCode, phoneNumber, firstName, lastName);
                            sendContactInfo(info);
                        }
                    }
                });
                builder.show();
            } else {
                SdkUtils.showContactsPermissionDialog(FujifilmSPASDKActivity.this, getResources());
            }
        }

        @JavascriptInterface
        public void getHiResForUniqueIdentifiers(String uidJSON) {

            Gson gson = new Gson();
            JsonArray array = gson.fromJson(uidJSON, JsonArray.class);

            List<String> cartUids = new ArrayList<String>();

            for (JsonElement jelem : array) {
                JsonObject imageObj = jelem.getAsJsonObject();
                String str = imageObj.getAsJsonPrimitive("uniqueIdentifier").getAsString();
                boolean isCloudImage = imageObj.getAsJsonPrimitive("isCustomIdentifier").getAsBoolean();
                String imageType = imageObj.getAsJsonPrimitive("imageType").getAsString();

                if (isCloudImage) {
                    cartUids.add(str);
                }
                else {
                    try {

                        FFImage image;
                        if (!imageType.equalsIgnoreCase("local")) {
                            image = new FFImage(new URL((str)));

                        }
                        else {
                            String decodedStr = str.replace("%QUOT%", "'");
                            if (!(new File(decodedStr).exists())) {
                                String jsInterface = String.format(Locale.US,
                                        "fromAppImageNoLongerAvailableForUniqueIdentifier(%s)", JSONObject.quote(str));
                                evaluateScript(jsInterface);
                                continue;
                            }
                            image = new FFImage(str);
                        }
                        FujifilmSPASDKActivity.addImage(FujifilmSPASDKActivity.this, image);
                        imageUploader.enqueue(FujifilmSPASDKActivity.this, image, true);

                    } catch (MalformedURLException e) {
                        e.printStackTrace();

                        String jsInterface = String.format(Locale.US,
                                "fromAppImageNoLongerAvailableForUniqueIdentifier(%s)", JSONObject.quote(str));
                        evaluateScript(jsInterface);
                    }
                }
            }

            if (imagesByIdentifier.size() > 0 && (uploadPhase == FFUploadPhase.COMPLETE || uploadPhase == FFUploadPhase.NOT_STARTED)) {
                moveQueuedToActive();
            }

            if (cartUids.size() > 0) {
                synchronized (cartFetchLock) {
                    cartFetchPending = true;
                }
                Intent intent = new Intent("FUJIFILM_ACTION_GET_IMAGES_BY_UIDS");
                intent.putExtra("EXTRA_UIDS", (ArrayList<String>) cartUids);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);

                Log.d("fujifilm.spa.sdk", "Preserved cartImages need to be fetched");
            }
        }

        @JavascriptInterface
        public void getHiResImageData(String uniqueIdentifier, boolean isCloudImage) {
            getHiResImageData(uniqueIdentifier, isCloudImage, 0);
        }

        @JavascriptInterface
        public void hideNavigationBarOverlay() {
            FujifilmSPASDKActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (overlayView == null) return;
                    ViewGroup decorView = (ViewGroup) FujifilmSPASDKActivity.this.getWindow().getDecorView().getRootView();
                    decorView.removeView(overlayView);
                    overlayView = null;
                }
            });
        }

        @JavascriptInterface
        public void resetStatusBar(boolean homeHidden, boolean cartHidden, double completedPct) {
            FujifilmSPASDKActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FujifilmSPASDKActivity.this.flowState.configure(homeHidden, cartHidden, completedPct);
                }
            });
        }
    }

    private final class LocationTimeoutTask extends TimerTask {
        @Override
        public void run() {
            Log.w("fujifilm.spa.sdk", "Location request timed out :(");
            if (!hasLocationFix) {
                showLocationFixFailure(LocationFixFailReason.ERROR);
            }
            stopLocationUpdates(FujifilmSPASDKActivity.this);
            locationTimer.cancel();
            locationTimer.purge();
        }
    }

}
