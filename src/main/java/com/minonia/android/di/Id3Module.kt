/*
 * An empty Dagger module, and the Id3 factories receive an instance of it.
 */
package com.minonia.android.di

import dagger.Module

@Module class Id3Module
