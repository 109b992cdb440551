/*
 * Empty marker type, implemented by SsoAuthCallback and passed to SsoAccountManager.
 */
package auth.sso.callback

interface SsoCallback
