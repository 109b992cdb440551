package com.minonia.android.search.api.exceptions

/**
 * A file shows the person more than once; removing several faces of one person is not supported.
 */
class RemoveMultipleFacesException : Exception("The person has more than one face on this file")
