package com.minonia.android.resources;

/**
 * Access point for the app's texts, handed to PermissionManager. Its callers only pass it on; no
 * member is read yet.
 */
public class StringResources {
}
