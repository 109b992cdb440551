/*
 * Declares an empty class with no members or behavior.
 */
package com.minonia.android.storage.helpers

class StorageManagementUtils
