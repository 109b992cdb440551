package com.minonia.android.slideshows.di

/**
 * Responsible for slide show component instantiating and assembling.
 * */
class SlideShowModule
