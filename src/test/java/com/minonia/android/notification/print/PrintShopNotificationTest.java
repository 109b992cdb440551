/*
 * Checks that the print shop notification, once registered on channel 102 of a controller built
 * from real factories, posts the expected title, text, content intent and actions. It also checks
 * that nothing is posted for a channel that was never registered or while notifications are off.
 * Each `showNotification` argument carries the channel in its top byte (0x66 is 102, 0x65 is 101)
 * and the platform notification id in bits 8-15, so both posts land on id 0x30.
 */
package com.minonia.android.notification.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.compat.OreoChecker;
import app.options.Options;
import app.token.Token;

import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity;
import com.minonia.android.logging.Logger;
import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.notification.factory.NotificationServiceFactory;
import com.minonia.android.notifications.NotificationController;
import com.minonia.android.notifications.NotificationControllerFactory;
import com.tracfone.simple.cloud.R;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

/** The print shop's notifications, posted through the controller on channel 102 as the channel scheduler registers it. */
@RunWith(RobolectricTestRunner.class)
public class PrintShopNotificationTest {
    /**
     * A logger that does nothing: the proxy returns 0 for int methods and false for boolean
     * methods, because returning null there would throw on unboxing, and null for every other
     * method.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    @Test
    public void uploadAndNonPrintableNotificationsCarryTheirTextAndOpenThePrintShop() {
        Application context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = Shadows.shadowOf(manager);
        // The factory is given suppliers rather than instances; the manager supplier returns the
        // shadowed system manager, so every post can be read back through `shadow`.
        NotificationController controller = (NotificationController) new NotificationControllerFactory(() -> manager,
                () -> new NotificationServiceFactory(context, new OreoChecker(), LOG),
                NotificationBuildServices::new, NotificationActionServices::new).get();
        // Registration must come before `showNotification`; the no-op handler means the test only
        // sees what is posted, not what happens on a click.
        controller.registerNotification(102, new PrintShopNotification(context, new Options(), new Token(), null),
                new NoOpNotificationHandler(context));
        // Registering builds and caches the channel's notification, and its id is later compared
        // with the posted channel id.
        assertNotNull(controller.getCachedNotification(102));

        // 0x663011: upload complete; the platform id is bits 8-15 (0x30).
        controller.showNotification(6696977);
        // The second post below uses the same platform id 0x30, so it replaces this one rather
        // than adding a second entry.
        Notification done = shadow.getNotification(0x30);
        assertEquals(context.getText(R.string.application_label_notification).toString(),
                done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(context.getText(R.string.print_shop_upload_complete).toString(),
                done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The posted notification uses the channel whose id the controller cached for 102.
        assertEquals(controller.getCachedNotification(102).getId(), done.getChannelId());
        assertEquals(PrintShopCloudActivity.class.getName(),
                Shadows.shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());

        // 0x663014: non-printable items: a warning with OK and Cancel; dismissing cancels.
        controller.showNotification(6696980);
        Notification warning = shadow.getNotification(0x30);
        assertEquals(context.getString(R.string.warning), warning.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(2, warning.actions.length);
        assertEquals(context.getString(R.string.ok), warning.actions[0].title.toString());
        assertEquals(context.getString(R.string.cancel), warning.actions[1].title.toString());
        // The delete intent is the Cancel action's own intent, so swiping the warning away acts
        // the same as tapping Cancel.
        assertEquals(warning.actions[1].actionIntent, warning.deleteIntent);

        // An unregistered channel (101) posts nothing; nor does any channel once notifications are off.
        manager.cancelAll();
        // The manager was just emptied, so a size of 0 proves that this call for channel 0x65
        // (101) posted nothing.
        controller.showNotification(0x650100);
        assertEquals(0, shadow.size());
        // With notifications disabled in the shadow, the registered channel must also post
        // nothing.
        shadow.setNotificationsEnabled(false);
        controller.showNotification(6696977);
        assertEquals(0, shadow.size());
        // While notifications are disabled, the controller does not build a notification at all
        // and returns null instead.
        assertNull(controller.createNotification(6696977));
    }
}
