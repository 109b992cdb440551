package auth.callback

import auth.sso.callback.SsoCallback

/**
 * An SsoCallback with no body; both constructor arguments are accepted but not stored.
 */
class SsoAuthCallback(authSdkCallbackWrapper: AuthSdkCallbackWrapper, atpConfigurableWrapper: AtpConfigurableWrapper) : SsoCallback
