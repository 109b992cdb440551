/*
 * Declares a class with no body, members or behaviour of its own.
 */
package com.minonia.android.album.name.validation

class NameValidators
