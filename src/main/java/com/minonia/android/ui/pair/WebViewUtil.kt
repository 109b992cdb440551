/*
 * Keeps Options and a Logger plus a class-name tag, and defines no methods.
 */
package com.minonia.android.ui.pair

import app.options.Options
import com.minonia.android.logging.Logger

class WebViewUtil(private val options: Options, private val log: Logger) {

    companion object {
        private val TAG = WebViewUtil::class.java.simpleName
    }
}
