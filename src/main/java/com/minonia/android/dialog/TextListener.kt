/*
 * Declares one callback that receives a text string to show.
 */
package com.minonia.android.dialog

interface TextListener {
     fun showText(text: String)
}
