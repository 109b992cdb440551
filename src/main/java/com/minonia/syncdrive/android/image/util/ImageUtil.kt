/*
 * Declares ImageUtil, an empty class with no members or state.
 */
package com.minonia.syncdrive.android.image.util

class ImageUtil
