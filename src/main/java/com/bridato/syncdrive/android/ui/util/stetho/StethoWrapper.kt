package com.bridato.syncdrive.android.ui.util.stetho

/**
 * Empty placeholder held by [StethoSetup]
 */
class StethoWrapper
