/*
 * Declares an empty class with no members or behaviour.
 */
package com.minonia.android.applogs

class LogWriterConfig
