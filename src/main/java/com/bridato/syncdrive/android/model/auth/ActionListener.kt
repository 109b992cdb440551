package com.bridato.syncdrive.android.model.auth

interface ActionListener {
    fun onAction()
}
