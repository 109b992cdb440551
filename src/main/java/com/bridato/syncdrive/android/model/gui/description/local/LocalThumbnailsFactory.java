/*
 * Builds thumbnail bitmaps for local pictures and videos. Video thumbnails come either from a
 * frame read by MediaMetadataRetriever or from ThumbnailUtils, depending on the device
 * manufacturer and the file name. createThumbnail first tries MediaStore's getThumbnail, reached
 * by reflection, but skips that step for a picture when both storages are mounted. It then falls
 * back to the picture helper for pictures only and passes any result through the oriented renderer
 * and an optional extra rotation. Every createThumbnail call ends by resetting the hidden
 * MiniThumbFile cache, whether or not a bitmap was made.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.StorageDirectories;
import com.bridato.syncdrive.android.model.configuration.storage.HandsetStorageHandler;
import com.bridato.syncdrive.android.model.thumbnails.OrientedBitmapRenderer;
import com.bridato.syncdrive.android.model.util.PictureHelper;
import com.minonia.android.logging.Logger;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LocalThumbnailsFactory {

    private final OrientedBitmapRenderer thumbnailProcessor;

    private final PictureHelper bitmapLoader;

    private final StorageDirectories storageHandler;

    private final Logger logger;

    private ApiConfigManager apiConfigManager;

    private Context context;

    public LocalThumbnailsFactory(Logger logger,
                                  Context context,
                                  ApiConfigManager apiConfigManager,
                                  PictureHelper pictureHelper,
                                  StorageDirectories storageHandler,
                                  OrientedBitmapRenderer thumbnailProcessor) {
        super();
        this.logger = logger;
        this.storageHandler = storageHandler;
        this.apiConfigManager = apiConfigManager;
        bitmapLoader = pictureHelper;
        this.context = context;
        this.thumbnailProcessor = thumbnailProcessor;
    }

    /**
     * Returns the input unchanged when the bitmap or rotation is null, or when rotation is exactly
     * "0". Otherwise it parses rotation as float degrees and builds a new filtered bitmap, so "90"
     * turns a 200x100 bitmap into 100x200. A non-numeric string throws NumberFormatException, and
     * "0.0" or "360" still produce a rotated copy.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, String rotation) {
        if (bitmap == null || rotation == null || "0".equals(rotation)) {
            return bitmap;
        }

        Matrix rotationMatrix = new Matrix();
        rotationMatrix.postRotate(Float.parseFloat(rotation));

        Bitmap resultImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), rotationMatrix, true);

        return resultImage;
    }

    /**
     * Creates a video thumbnail. On LG devices, "rt_" videos are read through MediaMetadataRetriever.
     *
     * @param videoPath path to the video file
     * @return resulting thumbnail bitmap
     */
    public Bitmap createVideoThumbnail(String videoPath) {


        Bitmap resultImage = null;
        String manufacturer = Build.MANUFACTURER;
        File videoFile = new File(videoPath);
        String videoName = videoFile.getName();

        // The manufacturer is compared ignoring case, but the "rt_" prefix must match case
        // exactly.
        if ("LGE".equalsIgnoreCase(manufacturer) && videoName.startsWith("rt_")) {

            logger.debug("LocalThumbnailsFactory", "createVideoThumbnail()");
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(videoPath);


                // getFrameAtTime takes microseconds, so 4 * 1,000,000 asks for the frame at the 4
                // second mark.
                long frameCaptureTimeInMicros = 4 * 1000000L; // 4 seconds

                resultImage = mediaMetadataRetriever.getFrameAtTime(frameCaptureTimeInMicros);


                mediaMetadataRetriever.release();

            } catch (Exception e) {
                // The exception is swallowed and resultImage stays null, so the caller gets null
                // rather than an exception.
                logger.debug("LocalThumbnailsFactory", "%s caught when trying to retrieve thumbnail from mediaMetadataRetriever", e.getClass().getSimpleName());
            }
        } else {
            // All other videos use the platform's full-screen thumbnail kind, which may return
            // null when no frame can be decoded.
            resultImage = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        }

        return resultImage;
    }

    /**
     * Returns a thumbnail in cloud thumbnail dimensions, or null when every source fails. The
     * reflection exceptions declared here come only from finding getThumbnail or the kind field. A
     * failure inside the invoked method is caught below instead.
     */
    @SuppressWarnings("unchecked")

    public Bitmap createThumbnail(Uri uri,
                                  long id,
                                  boolean isPicture,
                                  String orientation,
                                  byte[] size) throws ClassNotFoundException, IllegalAccessException,
                                  NoSuchFieldException, NoSuchMethodException {

        Bitmap sourceBmp = null;
        boolean isRotationNeeded = false;

        // Default decode options, used only by the reflective getThumbnail call.
        BitmapFactory.Options opts = new BitmapFactory.Options();

        // Pictures skip the MediaStore lookup when both storages are mounted
        if (!isPicture
                || storageHandler.getPhoneStorageFile(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS) == null
                || storageHandler.getSecondaryStorageFile(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS) == null
                || !storageHandler.getPhoneStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS).equalsIgnoreCase("mounted") ||
                !storageHandler.getExternalStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS).equals(Environment.MEDIA_MOUNTED)) {
            // Both the image and video Thumbnails classes are searched for a static
            // getThumbnail(ContentResolver, long, int, Options).
            Class<?>[] paramTypes = new Class<?>[]{
                    ContentResolver.class, long.class, int.class, BitmapFactory.Options.class};

            Method getThumbnailsMethod = null;
            int typeVersion = 0;

            if (isPicture) {
                Class<MediaStore.Images.Thumbnails> thumbnailsClass = MediaStore.Images.Thumbnails.class;

                getThumbnailsMethod = thumbnailsClass.getMethod("getThumbnail", paramTypes);
                typeVersion = apiConfigManager.getPictureThumbnailKind();
                // Marks the MediaStore picture path so the orientation rotation is applied again
                // after the renderer step below.
                isRotationNeeded = true;
            } else {
                Class<?> thumbnailsClass = Class.forName("android.provider.MediaStore$Video$Thumbnails");

                getThumbnailsMethod = thumbnailsClass.getMethod("getThumbnail", paramTypes);

                // The field name comes from configuration and is read as a static int to get the
                // thumbnail kind. If no such field exists, NoSuchFieldException is thrown out of
                // this method.
                Field windowManagerProviderField = thumbnailsClass.getField(apiConfigManager.windowManagerProvider());

                typeVersion = windowManagerProviderField.getInt(null);
            }

            Object[] paramsOfGetThumbnails = new Object[]{context
                    .getContentResolver(), id, typeVersion, opts};


            logger.verbose(LocalThumbnailsFactory.class.getSimpleName(), "getThumbnailsMethod.invoke>>");

            try {
                // The method is static, so the receiver is null. An InvocationTargetException is
                // only printed, which leaves sourceBmp null and, for pictures, sends control to
                // the fallback below.
                sourceBmp = (Bitmap) getThumbnailsMethod.invoke(null, paramsOfGetThumbnails);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            logger.verbose(LocalThumbnailsFactory.class.getSimpleName(), "<<getThumbnailsMethod.invoke");
        }

        // Only pictures have a fallback, so a video without a MediaStore thumbnail ends up as
        // null. The fallback rotates right away and clears isRotationNeeded, so the rotation is
        // not applied a second time below.
        if (sourceBmp == null && isPicture) {
            logger.verbose(LocalThumbnailsFactory.class.getSimpleName(), "createPictureThumbnail>>");
            ContentResolver contentResolver = context.getContentResolver();
            sourceBmp = bitmapLoader.createPictureThumbnail(contentResolver, uri, apiConfigManager.getCloudThumbnailWidth(), apiConfigManager.getCloudThumbnailHeight(), null);
            if (sourceBmp != null) {
                sourceBmp = rotateBitmap(sourceBmp, orientation);
            }
            logger.verbose(LocalThumbnailsFactory.class.getSimpleName(), "<<createPictureThumbnail");
            isRotationNeeded = false;
        }

        if (sourceBmp != null) {
            int orientationValue = 0;

            // For example, "270" becomes 270 for the renderer. Null or empty means 0, and a
            // non-numeric value throws NumberFormatException.
            if (!TextUtils.isEmpty(orientation)) {
                orientationValue = Integer.valueOf(orientation);
            }

            sourceBmp = thumbnailProcessor.createOrientedBitmap(sourceBmp, apiConfigManager.getCloudThumbnailWidth(), apiConfigManager.getCloudThumbnailHeight(), orientationValue, sourceBmp.getConfig(), null);
            // The second rotation happens only on the MediaStore picture path. A null orientation
            // passes through rotateBitmap unchanged.
            if (sourceBmp != null && isRotationNeeded && !"0".equals(orientation)) {
                sourceBmp = rotateBitmap(sourceBmp, orientation);
            }
        }

        // Reset the hidden MiniThumbFile cache by reflection
        Class<?> cls;
        // Failures to find or call reset are logged as warnings and never reach the caller.
        try {
            cls = Class.forName("android.media.MiniThumbFile");
            Method m = cls.getMethod("reset");
            m.invoke(null);
        } catch (ClassNotFoundException | SecurityException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            logger.warn(LocalThumbnailsFactory.class.getSimpleName(), "e: %s", e);
        }

        return sourceBmp;
    }

}
