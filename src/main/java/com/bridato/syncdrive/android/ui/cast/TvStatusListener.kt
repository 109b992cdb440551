/*
 * Callback contract that receives a CastControllerListener.TVStatus value.
 */
package com.bridato.syncdrive.android.ui.cast

interface TvStatusListener {
    fun onTVStatusChanged(tvStatus: CastControllerListener.TVStatus)
}
