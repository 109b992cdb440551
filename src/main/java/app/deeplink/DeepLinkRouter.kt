/*
 * Routes deep links carried in an intent extra to handlers registered by path. Registration turns
 * each handler's path into a URI under the internal authority, gives it a fresh match code and
 * stores the handler under that code. Dispatch parses the extra, matches it and calls the stored
 * handler; a missing extra or unmatched URI does nothing.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.content.UriMatcher
import android.net.Uri
import android.util.SparseArray
import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider
import kotlin.text.Regex

/**
 *  Helper class for sending received deep link to proper destination
 */
class DeepLinkRouter(
    private val androidClassesProvider: AndroidClassesProvider
) {
    interface DeepLinkHandler {
        fun handle(context: Context, uri: Uri)
        val path: String
    }
    private var nextMatchCode = 0
    private val handlers = SparseArray<DeepLinkHandler>()
    private val matcher = UriMatcher(UriMatcher.NO_MATCH)

    fun dispatch(context: Context, intent: Intent) {
        intent.getStringExtra("deepLinkUri")?.let{
            val uri = Uri.parse(it)
            matcher.match(uri).let { matched ->
                if (matched != UriMatcher.NO_MATCH) {
                    handlers[matched]?.handle(context, uri)
                }
            }
        }
    }

    fun register(handler: DeepLinkHandler) {
        if (handlers.indexOfValue(handler) < 0) {
            val code = ++nextMatchCode
            val path = handler.path
            val uri = Uri.parse("content://internal/${path.replace(Regex("^/"), "")}")
            matcher.addURI(uri.authority, uri.path, code)
            handlers.put(code, handler)
        }
    }
}
