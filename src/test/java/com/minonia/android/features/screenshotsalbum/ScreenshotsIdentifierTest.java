/*
 * Checks which picture paths the screenshots identifier marks as screenshots, reading the verdict
 * from the system attribute it writes into a PictureDescriptionItem. The identifier is built from
 * the app's own factory, with the app's configuration and a logger that does nothing. JPEG cases
 * use small files written on the fly with chosen EXIF fields.
 */
package com.minonia.android.features.screenshotsalbum;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.ui.application.SyncDriveApplication;
import com.minonia.android.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Which pictures the screenshots album takes: folder, extension, and for JPEGs their EXIF date and place. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotsIdentifierTest {
    /**
     * A Logger proxy that answers 0 for int methods, false for boolean ones and null for all
     * others, so logging calls have no effect.
     */
    private static final Logger LOG = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(),
            new Class<?>[] {Logger.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 0
                    : method.getReturnType() == boolean.class ? (Object) false : null);

    private ApiConfigManager config;
    private ScreenshotsIdentifier identifier;

    private String status(String path) {
        PictureDescriptionItem item = new PictureDescriptionItem();
        identifier.identify(path, item);
        // The verdict is stored under the attribute key the configuration names: "1" for a
        // screenshot, "0" otherwise.
        return item.getSystemAttributes().get(config.getSystemAttributesValue());
    }

    /**
     * Writes an 8 by 8 JPEG, then sets its EXIF date and uses the same value for both GPS latitude
     * and longitude; a null value leaves the picture with no place.
     */
    private String jpeg(File dir, String name, String date, String latitude) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME, date);
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitude);
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, latitude);
        exif.saveAttributes();
        return file.getPath();
    }

    @Test
    public void screenshotsAreImagesInAScreenshotsFolderWithoutCameraData() throws Exception {
        // Takes the configuration instance the application holds, so the identifier reads the same
        // settings the app does.
        Field field = SyncDriveApplication.class.getDeclaredField("apiConfigManager");
        field.setAccessible(true);
        config = (ApiConfigManager) field.get(RuntimeEnvironment.getApplication());
        // The factory receives suppliers for the logger and the configuration, and get() builds
        // the identifier from them.
        identifier = new ScreenshotsAlbumTaskFactory(() -> LOG, () -> config).get();
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Pictures/screenshots");
        dir.mkdirs();

        // An upper-case PNG extension in a Screenshots folder still counts.
        assertEquals("1", status("/sdcard/DCIM/Screenshots/s1.PNG"));
        // The same file name in a Camera folder does not count.
        assertEquals("0", status("/sdcard/DCIM/Camera/s1.png"));
        // Neither does a GIF in a Screenshots folder, nor a null path on the next line.
        assertEquals("0", status("/sdcard/DCIM/Screenshots/s1.gif"));
        assertEquals("0", status(null));
        // An unreadable JPEG has no capture date: a screenshot.
        assertEquals("1", status("file:///sdcard/DCIM/Screenshots/missing.jpg"));
        // A JPEG with a date but no place is a screenshot; with both it is a photo.
        assertEquals("1", status("file://" + jpeg(dir, "a.jpeg", "2024:03:05 10:00:00", null)));
        assertEquals("0", status(jpeg(dir, "b.jpg", "2024:03:05 10:00:00", "40/1,26/1,0/1")));
    }
}
