package com.bridato.syncdrive.android.model.errors

class NoOpErrorHandler : ErrorListener {
    override fun onError(code: String) {
    }
}
