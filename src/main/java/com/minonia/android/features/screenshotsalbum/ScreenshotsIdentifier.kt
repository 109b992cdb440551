package com.minonia.android.features.screenshotsalbum

import android.media.ExifInterface
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.minonia.android.logging.Logger
import java.io.IOException

internal class ScreenshotsIdentifier(private val log: Logger,
    private val apiConfigManager: ApiConfigManager
) {

    companion object {
        private val TAG: String = ScreenshotsIdentifier::class.java.simpleName
    }

    fun identify(filePath: String?, descriptionItem: PictureDescriptionItem) {

        log.d(TAG, "File path : $filePath")

        filePath?.let {
            val absolutePathItems = it.split("file://")
            var absolutePath = it
            if (absolutePathItems.size >= 2) {
                absolutePath = absolutePathItems[1]
            }
            val indexOfLastPeriod = it.lastIndexOf('.')
            var fileExtension = ""
            // Requires a period that is not the first character and at least two characters after
            // it: "a.png" gives "png", while "a.j" leaves the extension empty. The extension comes
            // from the raw string, not from absolutePath.
            if ((indexOfLastPeriod >= 1) && (indexOfLastPeriod < it.length - 2)) {
                fileExtension = it.substring(indexOfLastPeriod + 1)
            }

            if (absolutePath.contains("/Screenshots", ignoreCase = true)) {
                if (fileExtension.endsWith(
                        "png", ignoreCase = true
                    )
                ) {
                    setStatus(descriptionItem, 1.toString())
                    return
                } else if (fileExtension.endsWith("jpg", ignoreCase = true) || fileExtension.endsWith(
                        "jpeg", ignoreCase = true
                    )
                ) {
                    // JPEGs without a capture date or without a usable location count as screenshots
                    val exif: ExifInterface? = try {
                        // An unreadable file yields a null exif, which makes dateTaken null below
                        // and so gives status "1".
                        ExifInterface(absolutePath)
                    } catch (exception: IOException) {
                        log.d(TAG, "exception getting Exif : $exception")
                        null
                    }
                    val dateTaken = exif?.getAttribute(ExifInterface.TAG_DATETIME)
                    log.d(TAG, "hasValidDateTaken called with $dateTaken")
                    if (dateTaken.isNullOrBlank()) {
                        setStatus(descriptionItem, 1.toString())
                        return@identify
                    }

                    val latitude = exif?.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
                    val longitude = exif?.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
                    log.d(TAG, "hasValidGeoLocation called with $latitude and $longitude")
                    // Geo is invalid when either coordinate is missing or either one equals the
                    // literal "0.0"; a JPEG with both a date and valid geo falls through to "0".
                    val validGeo = !(latitude.isNullOrEmpty() or longitude.isNullOrEmpty() or
                            (!(latitude != "0.0") or !(longitude != "0.0")))

                    if (!validGeo) {
                        setStatus(descriptionItem, 1.toString())
                        return@identify
                    }
                }
            }
        }
        setStatus(descriptionItem, 0.toString())
    }

    fun setStatus(descriptionItem: PictureDescriptionItem, status: String) {
        descriptionItem.setSystemAttributes(apiConfigManager.systemAttributesValue, status)
    }
}
