/*
 * Declares an empty class that holds no members, fields or parameters.
 */
package com.minonia.android.privatefolder.di

class PrivateFolderSettings
