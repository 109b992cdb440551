package dev.internal.storage.android.base;

/**
 * The storage helper that LocalMediaScanner receives from the object graph and keeps; its callers
 * use no members of it.
 */
public class StorageHelper {
}
