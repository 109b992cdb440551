/*
 * Announces a newly arrived MMS. notifyNewMms reads the sender's address from the message's addr
 * rows and passes it to showNotification. showNotification plays the default notification sound,
 * then turns the address into a contact display name or a formatted number. It then posts the
 * notification through the injected controller and marks the message as seen in its provider.
 * Callers can also invoke showNotification directly, and the type string they pass decides which
 * seen column is written.
 */
package com.bridato.syncdrive.android.ui.messaging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import app.common.CommonHelpers;
import com.minonia.android.logging.Logger;
import com.minonia.android.notifications.NotificationController;
import com.minonia.mobilecomponents.android.messageminder.factory.MmsMessageStore;
import com.minonia.mobilecomponents.android.messageminder.sms.SmsMessageStore;
import com.tracfone.simple.cloud.R;

public class MessageNotifier {
    
    private final Logger logger;
    private final Context context;
    private final NotificationController notifier;
    
    public MessageNotifier(Context context, Logger log, NotificationController notifier){
        this.context=context;
        this.logger=log;
        this.notifier=notifier;
    }
    
    public void notifyNewMms(Uri uri) {
        String message = context.getString(R.string.mms_details);        
        
        // 137 marks the sender entry in the MMS address table
        String select = MmsMessageStore.type.name + "=137";
        Cursor cursor = context.getContentResolver().query(
                Uri.parse(CommonHelpers.newBuilder("content://mms/").append(uri.getLastPathSegment()).append("/").append("addr").toString()), 
                new String[]{"address"}, 
                select, 
                null, 
                null);
        // The address stays empty when the query returns null or no rows, and the notification is
        // still shown with that empty address.
        String address = "";
        if ((cursor != null) && cursor.moveToFirst()) {
            address = cursor.getString(0);
        }
        if (cursor != null) {
            cursor.close();
        }
        String type = "NEW_MMS_NOTIFICATION";
        
        showNotification(uri, address, message, type);

        
    }
    
    /**
     * The steps run in a fixed order: sound, name lookup, posting, and finally the seen update.
     * The message is therefore flagged seen only after the controller call has returned.
     */
    public void showNotification(Uri noteUri, String address, String message, String type){
        try{
            // Any exception while fetching or playing the ringtone is caught, so posting goes on
            // without sound.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch(Exception e){}
        String displayu = address;
        boolean displayuFound = false;
        
        try{
            
            Context ctx = context;
            // The PhoneLookup filter uri matches the number against contacts. The address is
            // uri-encoded so that characters such as + survive inside the path segment.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address));
            Cursor names = ctx.getContentResolver().query(uri, new String[]{ContactsContract.Data.DISPLAY_NAME}, null,null, null);
            if((names!=null)&&(names.moveToFirst())){
                displayu = names.getString(0);
                // An empty display name falls back to the raw address and leaves displayuFound
                // false, so the number is formatted below.
                if(!TextUtils.isEmpty(displayu)){
                    displayuFound=true;
                }else{
                    displayu=address;
                }
            }
            if(names!=null){
                names.close();
            }
        }catch(Exception e){e.printStackTrace();}
        
        // no contact name found, so show the formatted number instead
        if(!displayuFound){
            displayu = PhoneNumberUtils.formatNumber(displayu, "US");
        }
        
        logger.debug("MessagingNotification", CommonHelpers.concatStrings("Display name: ", displayu));
        logger.debug("MessagingNotification", CommonHelpers.newBuilder("notificationId: ").append(noteUri.getLastPathSegment()).toString());
        
        // The controller gets the resolved name for display and the raw address alongside it.
        notifier.showNotification(6566144, message, noteUri, displayu, address, type);
        ContentValues values = new ContentValues();
        // The SMS seen column is chosen only when the type is exactly NEW_SMS_NOTIFICATION. Every
        // other type, including NEW_MMS_NOTIFICATION, writes the MMS seen column.
        if("NEW_SMS_NOTIFICATION".equals(type)){
            values.put(SmsMessageStore.SEEN.name, Boolean.TRUE);
        } else{
            values.put(MmsMessageStore.seen.name, Boolean.TRUE);
        }
        // No selection is given, so the update applies to the row that noteUri itself identifies.
        context.getContentResolver().update(noteUri, values, null, null);
    }
}
