/*
 * Supplies one non-null access token string through a read-only property.
 */
package com.minonia.android.familyshare.sdk

interface AccessTokenProvider {
   val accessToken: String
}
