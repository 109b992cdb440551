/*
 * Declares two integer counts, a primary one and a secondary one.
 */
package com.bridato.syncdrive.android.ui.adapters;

interface CountSource {
    int getPrimaryCount();

    int getSecondaryCount();
}
