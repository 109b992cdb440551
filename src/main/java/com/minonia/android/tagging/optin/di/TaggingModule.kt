/*
 * Stateless module type passed to each provider factory in this package.
 */
package com.minonia.android.tagging.optin.di

class TaggingModule
