package auth.sso.api

/**
 * Marker type with no members; AccountManager2 gets it through an InstanceProvider.
 */
interface SilentSignOnApi
