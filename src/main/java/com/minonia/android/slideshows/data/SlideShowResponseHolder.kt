package com.minonia.android.slideshows.data

/**
 * Class contains the status code of a service response and the slide show URL.
 *
 * @property: statusCode - the status code of service response
 * */
data class SlideShowResponseHolder(val statusCode: Int) {

    /**
     * Declared outside the constructor, so equals and hashCode compare statusCode only.
     */
    var slideShowUrl: String? = null
}
