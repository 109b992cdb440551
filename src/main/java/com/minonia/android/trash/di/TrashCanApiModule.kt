package com.minonia.android.trash.di

/** Module instance handed to [TrashCanApiFactory]. */
class TrashCanApiModule
