package com.minonia.android.image.editor.imgly.di

/**
 * Listener for the ImgLy photo editor.
 */
interface ImglyResultListener
