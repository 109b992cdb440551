package com.minonia.android.trash.di

/** Module instance handed to the trash factories in this package. */
class TrashModule
