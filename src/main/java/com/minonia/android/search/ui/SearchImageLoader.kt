/*
 * Declares loading of file and person images into ImageViews, plus starting share, edit and search
 * flows from an Activity under a request code.
 */
package com.minonia.android.search.ui

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.minonia.android.search.api.provider.SearchFile
import com.minonia.android.search.api.provider.SearchPerson

interface SearchImageLoader {

  fun loadImage(file: SearchFile, image: ImageView, container: View)

  fun loadPreview(file: SearchFile, image: ImageView)

  /**
   * isCenterCrop is the only scaling option this interface exposes.
   */
  fun loadCachedImage(file: SearchFile, image: ImageView, isCenterCrop: Boolean)

  fun clearImage(file: SearchFile, image: ImageView)

  fun loadFileIcon(file: SearchFile, image: ImageView)

  fun loadPersonImage(person: SearchPerson, image: ImageView)

  fun loadPersonThumbnail(person: SearchPerson, image: ImageView)

  /**
   * Takes the requestCode and resultCode pair an Activity result delivers; the start methods below
   * each take a requestCode.
   */
  fun isValidRequest(requestCode: Int, resultCode: Int): Boolean

  /**
   * Files are an ArrayList, not a List, and album and path are nullable.
   */
  fun startShare(activity: Activity, requestCode: Int, files: ArrayList<SearchFile>,
                 album: String?, path: String?)

  fun startEdit(activity: Activity, requestCode: Int, files: ArrayList<SearchFile>,
                preferredMediaId: String?, viewingMode: String?, packageName: String?)

  fun startSearch(activity: Activity, requestCode: Int, files: ArrayList<SearchFile>,
                  album: String?, path: String?, isVideo: Boolean)
}
