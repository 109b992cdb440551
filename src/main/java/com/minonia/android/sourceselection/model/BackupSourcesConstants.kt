/*
 * Declares BackupSourcesConstants as an empty class with no members.
 */
package com.minonia.android.sourceselection.model

class BackupSourcesConstants
