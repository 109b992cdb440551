/*
 * Declares a view type that adds nothing to ProgressView's methods.
 */
package com.minonia.android.share.view

interface ShareStatusView: ProgressView {
}
