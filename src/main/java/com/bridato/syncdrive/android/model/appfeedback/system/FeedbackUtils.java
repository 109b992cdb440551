/*
 * Unrelated static helpers that share no state. Each one works from its arguments and, for some,
 * from the device's package manager, its window service, or the default clock, time zone and
 * locale. One builds the set of installed apps that have every component a full SMS/MMS app needs:
 * it first collects SMS receivers and then fills in the other components for each package. The
 * rest do small arithmetic, string or date work, and two of them guard adding to and removing from
 * an ItemSource collection with a lock.
 */
package com.bridato.syncdrive.android.model.appfeedback.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.DvUserFileUploader;
import com.bridato.syncdrive.android.model.messaging.MessagingAppInfo;
import com.bridato.syncdrive.android.model.util.ItemSource;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackUtils {

    /**
     * Divides the file size evenly across upload threads, rounding up, then clamps the result to
     * the max chunk size and then to the min. The min is applied last, so it wins if it exceeds
     * the max. Example: size 10 with 3 threads gives ceil(3.33)=4. With min 2 and max 8 the result
     * is 4; with max 3 it is 3.
     */
    public static int getPageCount(DvUserFileUploader.UploadState state) {
        return (int) Math.max(
                Math.min(
                        (long) Math.ceil((double) state.getFileSize() / state.getUploadThreadCount()),
                        state.getMaxChunkSize()),
                state.getMinChunkSize());
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatTimestamp(long timestamp) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the default time zone and locale, and Z appends an offset such as +0000.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        return dateFormat.format(new Date(timestamp));
    }

    /**
     * Returns the apps that have all four components Android looks for in a default SMS app: an
     * SMS_DELIVER receiver, an MMS WAP push receiver, a respond-via-message service and a SENDTO
     * smsto activity. The result is the values view of a local HashMap, so its order is
     * unspecified and it may be empty.
     */
    public static Collection<MessagingAppInfo> getSmsAppInfos(Context context) {
        PackageManager pm = context.getPackageManager();
        // To determine which apps are *available* for SMS we look at
        // which apps can *receive* SMS messages
        Intent smsReceivedIntent = new Intent("android.provider.Telephony.SMS_DELIVER");
        List<ResolveInfo> smsReceivers = pm.queryBroadcastReceivers(smsReceivedIntent, 0);
        // Keyed by package name, so each app appears once even if it declares several matching
        // receivers.
        Map<String, MessagingAppInfo> appMap = new HashMap<String, MessagingAppInfo>();
        for (ResolveInfo resolveInfo : smsReceivers) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            // Only receivers that require the BROADCAST_SMS permission from their sender are
            // counted.
            if (activityInfo != null && "android.permission.BROADCAST_SMS".equals(activityInfo.permission)) {
                // resolved, had BROADCAST_SMS permission
                String packageName = activityInfo.packageName;
                // The first qualifying receiver in a package is kept, and later ones from the same
                // package are ignored.
                if (!appMap.containsKey(packageName)) {
                    String name = resolveInfo.loadLabel(pm).toString();
                    MessagingAppInfo info = new MessagingAppInfo(name, packageName, activityInfo.applicationInfo.uid);
                    info.smsReceiverClassName = activityInfo.name;
                    appMap.put(packageName, info);
                }
            }
        }

        // check for wap push receivers
        Intent wapPushReceivedIntent = new Intent("android.provider.Telephony.WAP_PUSH_DELIVER");
        // The MMS MIME type makes the query match only receivers filtered for MMS WAP push
        // content.
        wapPushReceivedIntent.setDataAndType(null, "application/vnd.wap.mms-message");
        List<ResolveInfo> wapPushReceivers = pm.queryBroadcastReceivers(wapPushReceivedIntent, 0);
        for (ResolveInfo resolveInfo : wapPushReceivers) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null && "android.permission.BROADCAST_WAP_PUSH".equals(activityInfo.permission)) {
                // resolved, had BROADCAST_WAP_PUSH permission
                MessagingAppInfo info = appMap.get(activityInfo.packageName);
                // Only packages already found as SMS receivers are filled in. If a package has
                // several matching receivers, the last one wins.
                if (info != null) {
                    info.mmsReceiverClassName = activityInfo.name;
                }
            }
        }

        // check for "Respond via message" service
        Intent smsToIntent = new Intent(TelephonyManager.ACTION_RESPOND_VIA_MESSAGE, Uri.fromParts("smsto", "", null));
        // Respond-via-message is handled by a service, so this uses queryIntentServices instead of
        // the broadcast-receiver query.
        List<ResolveInfo> respondViaMsgReceivers = pm.queryIntentServices(smsToIntent, 0);
        for (ResolveInfo resolveInfo : respondViaMsgReceivers) {
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo != null && "android.permission.SEND_RESPOND_VIA_MESSAGE".equals(serviceInfo.permission)) {
                // resolved, had SEND_RESPOND_VIA_MESSAGE permission
                MessagingAppInfo info = appMap.get(serviceInfo.packageName);
                if (info != null) {
                    info.respondViaMessageClassName = serviceInfo.name;
                }
            }
        }

        // check for SMS send activity
        Intent sendToIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", "", null));
        List<ResolveInfo> sendSmsReceivers = pm.queryIntentActivities(sendToIntent, 0);
        // Unlike the other checks, this one requires no permission on the SENDTO activity; any
        // matching activity in a known package is taken.
        for (ResolveInfo sendSmsReceiver : sendSmsReceivers) {
            ActivityInfo activityInfo = sendSmsReceiver.activityInfo;
            if (activityInfo != null) {
                MessagingAppInfo info = appMap.get(activityInfo.packageName);
                if (info != null) {
                    info.sendToClassName = activityInfo.name;
                }
            }
        }

        // Walks the original receiver list instead of the map, so entries can be removed without
        // iterating the map being changed. Every map key came from this list, so all of them are
        // checked, and a repeated package simply finds null the second time.
        for (ResolveInfo resolveInfo : smsReceivers) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null) {
                // remove apps if not supporting all required interfaces
                String packageName = activityInfo.packageName;
                MessagingAppInfo info = appMap.get(packageName);
                if (info != null) {
                    // An app missing any one of the four class names is dropped, for example one
                    // with SMS and MMS receivers but no SENDTO activity.
                    boolean removeFlag = (info.smsReceiverClassName == null) || (info.mmsReceiverClassName == null)
                            || (info.respondViaMessageClassName == null) || (info.sendToClassName == null);

                    if (removeFlag) {
                        appMap.remove(packageName);
                    }
                }
            }
        }

        return appMap.values();
    }

    /**
     * Returns null for null input, and an empty string when there is no dot in the last path
     * segment; otherwise it returns the text after the last dot. So a/b.tar.gz gives gz,
     * dir.v2/readme gives an empty string, file. gives an empty string, and .hidden gives hidden.
     */
    public static String getFileExtension(final String filename) {
        if (filename == null) {
            return null;
        }
        int index = -1;
        if (filename != null) {
            index = filename.lastIndexOf('.');
            // Both slash and backslash count as separators, so a dot in a directory name is not
            // taken for an extension.
            int lastSeparator = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
            if (lastSeparator > index) {
                index = -1;
            }
        }
        return (index == -1 ? "" : filename.substring(index + 1));
    }

    /**
     * Writes the full display size reported by getRealSize, including areas used by system bars,
     * into the caller's Point. In landscape it swaps the two values so that x is the portrait
     * width: a landscape reading of 1920x1080 becomes x 1080, y 1920.
     */
    @SuppressWarnings("deprecation")
    public static void getScreenSize(Context ctx, Point point) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // A temporary Point is used because the swap needs both original values after they have
        // been read.
        Point size = new Point();
        display.getRealSize(size);
        point.x = size.x;
        point.y = size.y;
        if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            point.x = size.y;
            point.y = size.x;
        }
    }

    /**
     * Sets a Calendar in the default zone to Sunday 00:00:00 of the current week, adds exactly one
     * week, then adds the offset in minutes. Which Sunday belongs to the current week depends on
     * the locale's first day of the week. Example: an offset of 90 adds 5,400,000 ms, giving 01:30
     * one week after that Sunday.
     */
    public static long getWeekOffsetMillis(long offsetInMinutes) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        // MILLISECOND is not reset, so the result keeps the current time's milliseconds, from 0 to
        // 999.
        cal.set(Calendar.SECOND, 0);

        long millis = cal.getTimeInMillis();
        /* add one week in milliseconds */
        millis += 604800000L;
        // 604800000 is 7 × 86,400,000 ms. The offset is multiplied as a long, and a negative
        // offset moves the result earlier.
        millis += (offsetInMinutes * 60 * 1000);
        return millis;
    }

    /**
     * Adds data only if it is not null and not already present. The contains check and the add
     * both run under a lock on the collection object itself, so callers that lock the same object
     * cannot slip in a duplicate between them. This relies on getItems returning the same instance
     * on every call.
     */
    public static <T> void addToSyncList(ItemSource<T> source, T data) {
        if (data == null) {
            return;
        }
        synchronized (source.getItems()) {
            if (!source.getItems().contains(data)) {
                source.getItems().add(data);
            }
        }
    }

    /**
     * Works like addToSyncList in reverse: it ignores null and, under the same lock, removes data
     * if present. remove(Object) takes out one matching element per call.
     */
    public static <T> void removeFromSyncList(ItemSource<T> source, T data) {
        if (data == null) {
            return;
        }
        synchronized (source.getItems()) {
            if (source.getItems().contains(data)) {
                source.getItems().remove(data);
            }
        }
    }

}
