/*
 * Empty class; the provider factories in this package hold an instance and null-check it before
 * returning anything.
 */
package com.bridato.syncdrive.android.ui.application;

public class ApplicationModule {
}
