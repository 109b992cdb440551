package com.bridato.syncdrive.android.model.messaging;

/**
 * An installed app that can handle SMS, and the components it offers for that: the SMS and MMS
 * receivers, the respond-via-message service and the send activity. A component it lacks stays
 * null.
 */
public class MessagingAppInfo {

    public final String name;
    public final String packageName;
    public final int uid;
    public String smsReceiverClassName;
    public String mmsReceiverClassName;
    public String respondViaMessageClassName;
    public String sendToClassName;

    public MessagingAppInfo(String name, String packageName, int uid) {
        this.name = name;
        this.packageName = packageName;
        this.uid = uid;
    }
}
