/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.minonia.android.trashcan.util

class TrashCanHolder
