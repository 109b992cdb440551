/*
 * Declares a single availability flag for network status.
 */
package com.minonia.android.network.status

interface NetworkStatusProvider {
  val isAvailable: Boolean
}
