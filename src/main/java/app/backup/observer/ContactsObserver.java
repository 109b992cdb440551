/*
 * Watches the raw-contacts table through a ContentObserver and flags its source as changed.
 * register subscribes only when not yet registered and when permissions are granted; unregister
 * reverses it. Registration and each change both call setUpdatedContactCount on the listener. The
 * Listener interface declares no methods, so the listener must be an AbstractSyncSource or the
 * cast throws.
 */
package app.backup.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.ContactsContract;
import app.permission.base.PermissionBase;
import com.minonia.android.logging.Logger;

public class ContactsObserver extends ContentObserver {
    private static final String TAG = ContactsObserver.class.getSimpleName();
    private final Context context;
    private final Listener listener;
    private final Logger logger;
    private final PermissionBase permissionChecker;
    /**
     * Set before the resolver call and reset if registration throws, so a failed attempt can be
     * retried by a later register.
     */
    boolean registered;

    public ContactsObserver(Handler mainHandler, Logger logger, Context context,
                            PermissionBase permissionBase, Listener listener) {
        super(mainHandler);
        this.logger = logger;
        this.context = context;
        this.permissionChecker = permissionBase;
        this.listener = listener;
    }

    public void register() {
        if (!registered && ContactPermissions.hasContactPermissions(context, permissionChecker)) {
            logger.debug(TAG, "ContactContentObserver, register");
            registered = true;

            try {
                // Passing false limits notifications to the RawContacts URI itself, not its
                // descendant URIs. A throw here or in the following cast is caught and leaves the
                // observer unregistered.
                context.getContentResolver().registerContentObserver(ContactsContract.RawContacts.CONTENT_URI, false, this);
                ((AbstractSyncSource)listener).setUpdatedContactCount();
            } catch (Throwable error) {
                this.logger.error(TAG, "register error: %s", error, new Object[0]);
                this.registered = false;
            }
        }

    }

    public void unregister() {
        if (registered) {
            logger.debug(TAG, "ContactContentObserver, unregister");

            try {
                context.getContentResolver().unregisterContentObserver(this);
            } catch (Throwable error) {
                this.logger.error(TAG, "unregister error: %s", error, new Object[0]);
            }

            // Cleared even if the resolver call threw, so a second unregister does nothing.
            registered = false;
        }

    }

    //called back when there is a change in contancts
    @Override
    public synchronized void onChange(boolean selfChange) {
        // Runs on the Handler given to the constructor. selfChange is ignored, and every
        // notification raises the source's flag.
        logger.debug(TAG, "ContactContentObserver, onChange");
        ((AbstractSyncSource)listener).setUpdatedContactCount();
    }

    /**
     * Declares no methods; callers rely on the implementor being an AbstractSyncSource.
     */
    public interface Listener {

    }
}
