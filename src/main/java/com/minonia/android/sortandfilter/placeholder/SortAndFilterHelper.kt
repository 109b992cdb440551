/*
 * Declares an empty class that has no members or behaviour of its own.
 */
package com.minonia.android.sortandfilter.placeholder

class SortAndFilterHelper
