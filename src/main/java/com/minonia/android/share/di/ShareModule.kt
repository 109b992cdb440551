/*
 * Declares an empty class that each share factory takes as a constructor argument.
 */
package com.minonia.android.share.di

class ShareModule {

}
