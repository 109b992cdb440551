/*
 * Declares SsoManager, built from an SsoAccountManager that it does not keep.
 */
package auth.sso

import auth.sso.account.SsoAccountManager

class SsoManager(accountManager: SsoAccountManager)
