/*
 * Maps an exact deep link URL string to its handler; a URL with no handler yields a null Intent.
 */
package ui.deeplink

import android.content.Context
import android.content.Intent

class DeepLinkRouter {

  /**
   * Keys match only as whole strings, so a differing query or letter case misses.
   */
  private val handlers = HashMap<String, DeepLinkHandler>()

  fun resolveIntent(context: Context, deepLinkUrl: String): Intent? {
    return if (handlers.containsKey(deepLinkUrl)) {
      handlers[deepLinkUrl]?.createIntent(context)
    } else {
      null
    }
  }
}
