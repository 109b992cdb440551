/*
 * Generic supplier of a mutable ArrayList of items of type T.
 */
package com.bridato.syncdrive.android.model.util

import java.util.ArrayList

interface ItemSource<T> {
    fun getItems(): ArrayList<T>
}
