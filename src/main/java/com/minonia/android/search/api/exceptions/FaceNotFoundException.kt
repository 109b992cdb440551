package com.minonia.android.search.api.exceptions

/**
 * The person has no face on the file that was chosen, e.g. as the person's cover.
 */
class FaceNotFoundException : Exception("The person has no face on this file")
