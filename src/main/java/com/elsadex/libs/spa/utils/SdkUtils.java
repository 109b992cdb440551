/*
 * Stateless helpers for images, connectivity and the contacts permission, sharing no state. The
 * image helpers turn bitmaps into base64 data URIs, copy files with their EXIF orientation reset,
 * and convert EXIF rotation codes to degrees.
 */
package com.elsadex.libs.spa.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.tracfone.simple.cloud.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SdkUtils {

    /**
     * Uses quality 100, the highest JPEG quality.
     */
    public static String encodeBase64(Bitmap bm) {
        return encodeBase64WithQuality(bm, 100);
    }

    public static String encodeBase64WithQuality(Bitmap bm, int quality) {
        Log.d("photolab.spa.sdk", "EncodeToBase64");

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG is tried first. An empty result falls back to PNG, whose compression ignores the
        // quality value.
        bm.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        String mimeType = "image/jpeg";
        if (byteArray.length == 0) {
            bm.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream);
            byteArray = byteArrayOutputStream.toByteArray();
            mimeType = "image/png";
        }

        // The bitmap is recycled here, so callers must not draw or reuse it after encoding.
        bm.recycle();
        // NO_WRAP keeps the base64 on one line, so the result is a single-line URI of the form
        // data:image/jpeg;base64,... .
        return "data:" + mimeType + ";base64," + Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    /**
     * Copies the source into the app's files directory under its name plus _temp.jpg, so photo.jpg
     * becomes photo.jpg_temp.jpg, overwriting any earlier copy. The copy then gets a normal
     * orientation tag. Any IOException during the copy or the EXIF write returns the source file
     * itself.
     */
    public static File copyFileResetOrientation(File sourceFile, Context ctx) {
        File tempImage = sourceFile;
        int bytesRead;

        try {
            File outFile = new File(ctx.getFilesDir(), sourceFile.getName() + "_temp.jpg");
            try (InputStream in = new FileInputStream(sourceFile);
                 OutputStream out = new FileOutputStream(outFile)) {

                byte[] buf = new byte[1024];
                while ((bytesRead = in.read(buf)) > 0) {
                    out.write(buf, 0, bytesRead);
                }
            }

            ExifInterface exif = new ExifInterface(outFile.getPath());
            // Only the EXIF tag is rewritten and the pixel data stays as stored, so a viewer that
            // honored the old rotation now shows the image unrotated.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            exif.saveAttributes();

            tempImage = outFile;

        } catch (IOException e) {
            // fall back to the original file
        }

        return tempImage;
    }

    /**
     * Looks only at the active network. True means that network is connected now; it says nothing
     * about whether a given server is reachable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Shows a settings dialog when the system says a rationale should be shown. Otherwise it asks
     * for READ_CONTACTS with request code 100, and the result comes back to the activity's
     * permission-result callback.
     */
    public static void showContactsPermissionDialog(final Activity activity, Resources resources) {
        // Permission has been denied before
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {

            // Check the settings to manually set the permission
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle(activity.getApplicationContext()
                    .getString(com.tracfone.simple.cloud.R.string.app_name) + " " + resources.getString(R.string.contacts_permissions_denied_title));
            dialog.setMessage(resources.getString(R.string.contacts_permissions_denied_body));

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(R.string.cancel_txt),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(R.string.go_to_settings_txt),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Intent intent = new Intent();
                            // Opens this app's details page in system settings, where the user can
                            // grant the permission by hand.
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", activity.getPackageName(),
                                    null);
                            intent.setData(uri);
                            activity.startActivity(intent);
                        }
                    });
            // Not cancelable, so the back key or a touch outside cannot close it, and the user
            // must pick a button.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // No permission has been granted yet
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    100);
        }
    }

    /**
     * Maps the three pure rotation codes to degrees. Every other code, including normal, flips and
     * transposes, gives 0.
     */
    public static int exifOrientationToDegrees(int exifOrientation)   {
        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)  {
            return 90;
        }
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)  {
            return 180;
        }
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)   {
            return 270;
        }

        return 0;
    }
}
