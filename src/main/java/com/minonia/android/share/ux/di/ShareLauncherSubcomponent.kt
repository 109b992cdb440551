/*
 * Declares an empty class with no members or annotations.
 */
package com.minonia.android.share.ux.di

class ShareLauncherSubcomponent
