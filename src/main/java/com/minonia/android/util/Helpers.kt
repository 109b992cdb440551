/*
 * Declares an empty class; it holds no members or code.
 */
package com.minonia.android.util

class Helpers
