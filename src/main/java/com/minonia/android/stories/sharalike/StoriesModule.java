/*
 * Declares no members; the factories here only test it for null.
 */
package com.minonia.android.stories.sharalike;

public class StoriesModule {}
