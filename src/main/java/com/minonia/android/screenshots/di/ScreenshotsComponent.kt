/*
 * Empty class in the screenshots di package with no members or state.
 */
package com.minonia.android.screenshots.di

class ScreenshotsComponent
