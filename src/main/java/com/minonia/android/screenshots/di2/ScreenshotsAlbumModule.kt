/*
 * Empty Dagger module; the headers factory stores an instance of it.
 */
package com.minonia.android.screenshots.di2

import dagger.Module

@Module
public class ScreenshotsAlbumModule
