/*
 * Empty class whose instance UserValidationManagerProvider takes as its first constructor
 * argument.
 */
package com.minonia.android.userauth.di

class UserValidationModule
