/*
 * Launches the system camera to write a photo into a new app-specific file, and tracks whether a
 * capture was started. startImageCapture checks camera permission, creates a temporary .jpg under
 * the external pictures directory, and wraps it in a FileProvider URI whose authority is the
 * package name plus ".provider". It then starts the capture intent for a result, and the returned
 * container is the caller's only handle to that file.
 */
package com.minonia.android.camera.capture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.bridato.syncdrive.android.model.permission.PermissionManager
import com.bridato.syncdrive.android.model.util.AppVersionInfo
import com.bridato.syncdrive.android.model.util.WifiStatusProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ImageCaptureManager(private val permissionManager: PermissionManager,
                          private val packageNameHelper: AppVersionInfo,
                          private val networkStatusProvider: WifiStatusProvider) {

  /**
   * Set true once permission passes, and reset only when no app resolves the capture intent.
   */
  var capturing = false
    private set

  /**
   * Returns null when camera permission is not granted or no camera app can take the capture;
   * otherwise the URI and file the camera writes into.
   */
  fun startImageCapture(context: Context): CapturedImageFileContainer? {
    with(context as Activity) {
      if (permissionManager.checkCameraPermission(this)) {
        capturing = true
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The prefix holds the time, e.g. pic_142305 at 14:23:05; createTempFile adds more
        // characters, so captures in the same second get separate files.
        val name = "pic_${SimpleDateFormat("HHmmss").format(Date())}"
        val file = File.createTempFile(name, ".jpg", storageDir)
        val uri = run {
          FileProvider.getUriForFile(context, "${packageNameHelper.packageName}.provider", file)
        }
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
          if (resolveActivity(context.packageManager) != null) {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
          }
        }.also {
          if (it.resolveActivity(context.packageManager) == null) {
            capturing = false
            return null
          }
          // 101 is the request code of the camera capture result
          startActivityForResult(it, 101)
          return CapturedImageFileContainer(uri, file)
        }
      }
    }

    return null
  }

  val isNetworkAvailable: Boolean
    get() = networkStatusProvider.hasConnectedNetwork()

}
