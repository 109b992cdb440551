/*
 * Empty class. The print factories each hold an instance but never read it.
 */
package com.minonia.android.puzzle.print.di

class PrintModule
