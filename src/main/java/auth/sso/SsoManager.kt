package auth.sso

import auth.sso.account.AccountManager2

/**
 * Has no members; the account manager is only a constructor parameter.
 */
class SsoManager(accountManager: AccountManager2)
