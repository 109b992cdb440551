/*
 * Declares an empty public class with no fields or methods.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

public class WidgetPlaceholder
{
}
