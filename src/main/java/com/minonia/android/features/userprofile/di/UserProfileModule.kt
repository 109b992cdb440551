/*
 * An empty Dagger module class that declares no provider methods.
 */
package com.minonia.android.features.userprofile.di

import dagger.Module

@Module
class UserProfileModule
