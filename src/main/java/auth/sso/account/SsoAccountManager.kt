/*
 * The SilentSignOnApi arrives as a javax.inject Provider, which defers getting an instance until
 * get is called; no argument is kept.
 */
package auth.sso.account

import javax.inject.Provider as InstanceProvider
import app.text.TextComparer
import auth.sso.api.SilentSignOnApi
import auth.sso.callback.SsoCallback
import com.minonia.android.logging.Logger

class SsoAccountManager(
  log: Logger, silentSignOnApi: InstanceProvider<SilentSignOnApi>,
  textUtils: TextComparer, ssoCallback: SsoCallback
)
