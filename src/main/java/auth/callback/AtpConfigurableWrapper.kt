/*
 * Keeps AtpConfigurable instances in a list wrapped by Collections.synchronizedList, so each
 * single list call locks the list, while iterating still needs a synchronized block on it.
 */
package auth.callback

import com.minonia.android.logging.Logger
import provider.gateway.callback.AtpConfigurable
import java.util.ArrayList
import java.util.Collections

class AtpConfigurableWrapper(log: Logger) {

  private val atpConfigurables: MutableList<AtpConfigurable> = Collections.synchronizedList(ArrayList<AtpConfigurable>())

  private companion object {
    val TAG = AuthSdkCallbackWrapper::class.java.simpleName
  }
}
