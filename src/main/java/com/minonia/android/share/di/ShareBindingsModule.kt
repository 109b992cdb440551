/*
 * Declares an empty class with no members, state or behavior.
 */
package com.minonia.android.share.di

class ShareBindingsModule
