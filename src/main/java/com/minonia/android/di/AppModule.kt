/*
 * Empty module type; each provider factory here takes one in its constructor.
 */
package com.minonia.android.di

class AppModule
