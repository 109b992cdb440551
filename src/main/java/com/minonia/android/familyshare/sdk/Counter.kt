/*
 * Declares one operation that returns a count as an Int.
 */
package com.minonia.android.familyshare.sdk

interface Counter {
    fun count(): Int
}
