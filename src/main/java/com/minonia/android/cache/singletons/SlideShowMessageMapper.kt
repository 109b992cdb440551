/*
 * Maps message type codes to string resource IDs.
 */
package com.minonia.android.cache.singletons

import com.tracfone.simple.cloud.R

class SlideShowMessageMapper {

    // message type to string resource
    private val messages: HashMap<Int, Int> = hashMapOf(
        1 to R.string.slideshows_save_msg,
        2 to R.string.slideshows_error_msg,
        3 to R.string.slideshows_update_msg,
        4 to R.string.slideshows_update_error_msg,
        5 to R.string.slideshows_update_identiacl_metadata,
        6 to R.string.slideshows_warning_msg
    )

    /**
     * Codes 1 to 6 have their own string; any other code, such as 0 or 9, gets the common error
     * string.
     */
    fun getMessageResId(key: Int): Int {
        return messages[key] ?: R.string.slideshows_common_error_msg
    }
}
