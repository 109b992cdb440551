/*
 * Pairs the FileProvider URI handed to the camera with its backing File.
 */
package com.minonia.android.camera.capture

import android.net.Uri
import java.io.File

data class CapturedImageFileContainer(val fileUri: Uri,
                                      val file: File)
