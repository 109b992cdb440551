/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.minonia.android.photopuzzle.di

class PhotoPuzzleModule
