/*
 * Builds the Intent that opens the destination for one deep link.
 */
package ui.deeplink

import android.content.Context
import android.content.Intent

interface DeepLinkHandler {
  fun createIntent(context: Context): Intent
}
