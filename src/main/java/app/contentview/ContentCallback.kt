/*
 * Declares a single callback signalling that content has become ready.
 */
package app.contentview

interface ContentCallback {
    fun onContentReady()
}
