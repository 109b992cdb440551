/*
 * Empty internal module type that is handed to the provider factories along with their providers.
 */
package com.minonia.android.userprofilesdk.di

internal class UserProfileModule
