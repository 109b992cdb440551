/*
 * Declares an empty class with no members, passed into SetupModeProvider's constructor.
 */
package com.minonia.android.fragments.di

class SetupModeModule
