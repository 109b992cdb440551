package com.minonia.syncdrive.android.image.exception

/**
 * An image could not be loaded or cached.
 */
class ImageException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
