/*
 * Declares an empty Dagger module that both factory classes take as a constructor argument.
 */
package com.minonia.android.familyshare.sdk.di

import dagger.Module

@Module
class FamilyShareModule
