/*
 * Declares a Dagger module that has no provider methods of its own.
 */
package com.minonia.android.share.ux.di

import dagger.Module

@Module
class ShareLauncherModule
