/*
 * Declares one launch method that takes an optional Bundle of arguments.
 */
package com.minonia.android.fragment

import android.os.Bundle

interface FragmentLauncher {
    fun launch(args: Bundle?)
}
