package auth.sso.api

/**
 * Marker type with no members; SsoAccountManager gets it through an InstanceProvider.
 */
interface SilentSignOnApi
