// A stand-in for the phone's sync manager, where Robolectric only records a requested sync: the sync runs.
package localdevice;

import android.accounts.Account;
import android.app.Application;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.xmlpull.v1.XmlPullParser;

/**
 * As the phone's sync manager: soon after ContentResolver.requestSync it binds the app's sync
 * adapter service whose sync-adapter xml names the authority and the account's type, starts the
 * sync through the adapter's binder, as the system, with the request's own extras, and unbinds once
 * the adapter reports it finished. A sync the app made the authority unsyncable for does not run.
 */
@Implements(ContentResolver.class)
public class DeviceSyncManager extends ShadowContentResolver {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Implementation
    protected static void requestSync(Account account, String authority, Bundle extras) {
        ShadowContentResolver.requestSync(account, authority, extras);
        if (account == null || getIsSyncable(account, authority) == 0) {
            return;
        }
        Bundle own = new Bundle(extras);
        new Handler(Looper.getMainLooper()).post(() -> runSync(account, authority, own));
    }

    private static void runSync(Account account, String authority, Bundle extras) {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("android.content.SyncAdapter").setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(bind, PackageManager.GET_META_DATA)) {
            if (!info.serviceInfo.enabled || !adapts(app, info, account.type, authority)) {
                continue;
            }
            try {
                ServiceController<? extends Service> service = Robolectric.buildService(
                        Class.forName(info.serviceInfo.name).asSubclass(Service.class), bind.setClassName(app, info.serviceInfo.name)).create();
                Handler main = new Handler(Looper.getMainLooper());
                ShadowBinder.setCallingUid(Process.SYSTEM_UID);
                try {
                    ISyncAdapter.Stub.asInterface(service.get().onBind(bind)).startSync(new ISyncContext.Stub() {
                        @Override
                        public void sendHeartbeat() {
                        }

                        @Override
                        public void onFinished(SyncResult result) {
                            main.post(service::destroy);
                        }
                    }, authority, account, extras);
                } finally {
                    ShadowBinder.setCallingUid(Process.myUid());
                }
            } catch (ReflectiveOperationException | android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
    }

    /** Whether the service's sync-adapter xml names this account type and authority. */
    private static boolean adapts(Application app, ResolveInfo info, String accountType, String authority) {
        try (XmlResourceParser xml = info.serviceInfo.loadXmlMetaData(app.getPackageManager(), "android.content.SyncAdapter")) {
            if (xml == null) {
                return false;
            }
            while (xml.next() != XmlPullParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlPullParser.START_TAG && "sync-adapter".equals(xml.getName())) {
                    return authority.equals(value(app, xml, "contentAuthority")) && accountType.equals(value(app, xml, "accountType"));
                }
            }
            return false;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String value(Application app, XmlResourceParser xml, String name) {
        int id = xml.getAttributeResourceValue(ANDROID, name, 0);
        return id != 0 ? app.getString(id) : xml.getAttributeValue(ANDROID, name);
    }
}
