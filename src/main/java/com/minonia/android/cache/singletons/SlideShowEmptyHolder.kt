/*
 * Declares a class with no members, state or behaviour.
 */
package com.minonia.android.cache.singletons

class SlideShowEmptyHolder
