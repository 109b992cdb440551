/*
 * Shows one incoming SMS or MMS that a notification pointed at, built from the launching intent's
 * extras: message URI, address, body, display name and type. onCreate reads the message's date
 * column through the content resolver and fills the sender, body, timestamp and status views. It
 * then wires the call and change-default-app buttons, cancels the notification and marks the
 * message read. The call button goes through permissionManager: placeCall runs at once when the
 * check passes, and onRequestPermissionsResult either places the call or falls back to the dialer.
 * onResume shows the change-default-app section only while this app is the default SMS package.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.appfeedback.system.FeedbackUtils;
import com.bridato.syncdrive.android.model.injection.preferences.PreferencesStore;
import com.bridato.syncdrive.android.model.messaging.MessagingAppInfo;
import com.bridato.syncdrive.android.model.permission.PermissionGroups;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.ConverterUtil;
import com.minonia.mobilecomponents.android.messageminder.factory.MmsMessageStore;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsMessageStore;
import com.tracfone.simple.cloud.R;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@SuppressLint("NewApi")
public class DisplayMessageActivity extends InjectableActivity {

    private TextView senderView;
    private TextView bodyView;
    private TextView timestampView;
    private TextView statusView;
    private View changeAppLayout;

    @Inject
    ConverterUtil converterUtil;

    @Inject
    PermissionManager permissionManager;

    @Inject
    NotificationManager notificationManager;

    @Inject
    PreferencesStore preferences;

    /**
     * Reads the address from the launching intent itself, not from onCreate's locals, so the click
     * listener and the permission callback can both call it.
     */
    void placeCall() {                /*
        * Invoked when certain types of permissions are already allowed,
        * or allowed by the user
        */
        Intent intent = getIntent();
        final String messageAddress = intent.getStringExtra("MESSAGE_ADDRESS");
        Intent dialIntent = new Intent(android.content.Intent.ACTION_CALL);
        dialIntent.setData(Uri.parse("tel:" + messageAddress));
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(dialIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms);

        eventLogger.d("DisplayMessageActivity", "onCreate");
        changeAppLayout = findViewById(R.id.change_app_layout);

        senderView = (TextView)findViewById(R.id.sms_sender);
        bodyView = (TextView)findViewById(R.id.sms_text);
        timestampView = (TextView)findViewById(R.id.sms_timestamp);
        statusView = (TextView) findViewById(R.id.restore_status_2);

        // Get the intent which launched this activity.  It carries the message URI,
        // the message body and the sender information

        Bundle extras = getIntent().getExtras();
        // The URI names the message's row in the telephony provider; onCreate later reuses its
        // last path segment as the notification id and updates the same URI to mark the message
        // read.
        Uri messageUri = (Uri)extras.get("MESSAGE_URI");
        String address = getIntent().getStringExtra("MESSAGE_ADDRESS");
        String body = getIntent().getStringExtra("MESSAGE_BODY");
        String displayName = getIntent().getStringExtra("MESSAGE_DISPLAY_NAME");
        String messageType = getIntent().getStringExtra("MESSAGE_TYPE");

        eventLogger.d("DisplayMessageActivity", "messageUri: " + messageUri);
        eventLogger.d("DisplayMessageActivity", "address: " + address);
        eventLogger.d("DisplayMessageActivity", "body: " + body);
        eventLogger.d("DisplayMessageActivity", "displayName: " + displayName);
        eventLogger.d("DisplayMessageActivity", "messageType: " + messageType);

        // Stays 0 when the query finds no row or throws; new Date(0) is then not today, so the
        // date-and-time format is chosen below.
        long timestamp = 0L;
        try {
            // The SMS branch keeps the stored value as is; every other type goes to the else
            // branch, where only NEW_MMS_NOTIFICATION is scaled.
            if (messageType.equals("NEW_SMS_NOTIFICATION")) {
                // Query the SMS message database using the URI from the intent
                Cursor cursor = getContentResolver().query(messageUri, new String[] {"date"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // Get the timestamp of the message, which will be used in the
                    // display of the message in the UI
                    timestamp = cursor.getLong(0);
                    eventLogger.d("DisplayMessageActivity", "timestamp: " + timestamp);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            else {
                Cursor cursor = getContentResolver().query(messageUri, new String[] {"date"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // Get the timestamp of the message, which will be used in the
                    // display of the message in the UI
                    // Note that with MMS, the timestamp in the Telephony database is in seconds
                    // while in SMS, the timestamp is in milliseconds.
                    timestamp = cursor.getLong(0);
                    if (messageType.equals("NEW_MMS_NOTIFICATION")) {
                        // Seconds to milliseconds, e.g. 1700000000 becomes 1700000000000, so
                        // DateUtils.isToday and Date below get the same unit as for SMS.
                        timestamp *= 1000;
                    }
                    eventLogger.d("DisplayMessageActivity", "timestamp: " + timestamp);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        catch (Exception e) {
            // A failed query only prints the stack trace; the screen is still filled in, with
            // timestamp left at 0.
            e.printStackTrace();
        }
        // Update the views of the message to the user

        senderView.setText(displayName);

        bodyView.setText(body);

        Date date = new Date(timestamp);
        /**
         * If the message is received from today then display time else display
         * date as well as time
         */
        String timeString = DateUtils.isToday(timestamp) ?
                converterUtil.formatTime(date) :
                converterUtil.formatDateTime(date);
        timestampView.setText(timeString);

        // SDK_INT above P means API 29 or newer, which gets one status string resource; older
        // versions get the other.
        boolean isApiLevel29 = Build.VERSION.SDK_INT > Build.VERSION_CODES.P;

        if (isApiLevel29) {
            statusView.setText(R.string.restore_status_text_all_pending_will_be_canceled);
        }
        else
            statusView.setText(R.string.restore_status_text_SMS_MMS_will_be_canceled);

        Button callButton = (Button)findViewById(R.id.call_button);

        callButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When the check fails nothing happens here; the call is placed from
                // onRequestPermissionsResult once the call-phone permission group is granted.
                if (permissionManager.checkAdditionalPermission(DisplayMessageActivity.this)) {
                    placeCall();
                }
            }
        });


        // button to change default SMS application
        Button changeSmsApp = (Button)findViewById(R.id.change_sms_app);

        changeSmsApp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The click only acts while this app is the default SMS package; otherwise it does
                // nothing.
                String currentSmsPackage = Telephony.Sms.getDefaultSmsPackage(DisplayMessageActivity.this);
                // If the currently configured default SMS app is this app ...
                if (getPackageName().equals(currentSmsPackage)) {
                    // ... then lets open a activity page to change default SMS application
                    String previousDefaultSmsApp = preferences.getString("previousDefaultSmsApp");
                    // An empty stored value triggers a search of the SMS apps for the first
                    // package that is not this app; a null value skips both the search and the
                    // change request.
                    if (previousDefaultSmsApp != null && previousDefaultSmsApp.isEmpty()) {
                        Iterable<MessagingAppInfo> smsAppInfos = FeedbackUtils.getSmsAppInfos(DisplayMessageActivity.this);
                        for (MessagingAppInfo smsApplicationData : smsAppInfos) {
                            eventLogger.d("DisplayMessageActivity", "smsApplicationData = %s", smsApplicationData);
                            // Don't pick this app itself as the default SMS app again ...
                            if (!getPackageName().equals(smsApplicationData.packageName)) {
                                previousDefaultSmsApp = smsApplicationData.packageName;
                                break;
                            }
                        }
                    }
                    // Only a non-empty package name, stored or found, opens the system dialog for
                    // changing the default SMS app; if every listed app is this one, nothing
                    // starts.
                    if (previousDefaultSmsApp != null && !previousDefaultSmsApp.isEmpty()) {
                        Intent defApp = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
                        defApp.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, previousDefaultSmsApp);
                        defApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        defApp.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(defApp);
                    }
                }
            }
        });

        String notificationId = messageUri.getLastPathSegment();
        // A URI ending in /42 gives notification id 42; a non-numeric last segment makes
        // Integer.valueOf throw NumberFormatException.
        int notifId = Integer.valueOf(notificationId);
        eventLogger.d("DisplayMessageActivity", "Notification id: " + notifId);
        /**
         * cancel from notification manager with the message type as tag and the notification Id
         */
        notificationManager.cancel(messageType, notifId);

        // SMS and MMS use different read-column descriptors, so the column is picked by message
        // type before the same URI is updated.
        ContentValues valuesReadSMS = new ContentValues();
        if (messageType.equals ("NEW_SMS_NOTIFICATION")) {
            valuesReadSMS.put(SmsMessageStore.READ.columnName, true);
        }
        else {
            valuesReadSMS.put(MmsMessageStore.read.columnName, true);
        }
        ContentResolver contentResolver = getContentResolver();
        contentResolver.update(messageUri, valuesReadSMS, null, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the raw result to permissionManager before deciding: a grant places the call, a
        // permanent denial opens the dialer, and any other denial does nothing.
        permissionManager.onSyncPermissionResult(requestCode, grantResults);
        if (permissionManager.allPermissionsGranted(this, PermissionGroups.CALL_PHONE_PERMISSION)) {
            placeCall();
        }
        else if (permissionManager.hasDeniedPermanently(this)) {
            Intent intent = getIntent();
            final String messageAddress = intent.getStringExtra("MESSAGE_ADDRESS");
            // ACTION_DIAL only fills the number into the dialer and needs no call permission, so
            // the user can still call by hand.
            Intent dialIntent = new Intent(android.content.Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + messageAddress));
            dialIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(dialIntent);
        }
    }

    @Override
    protected void onResume() {
       super.onResume();

       // Checked on every resume, so coming back from the system default-app dialog updates the
       // section; INVISIBLE hides it but keeps its layout space.
       String currentSmsPackage = Telephony.Sms.getDefaultSmsPackage(this);
        if (!getPackageName().equals(currentSmsPackage)) {
            changeAppLayout.setVisibility(View.INVISIBLE);
        }
        else {
            changeAppLayout.setVisibility(View.VISIBLE);
        }
    }
}
