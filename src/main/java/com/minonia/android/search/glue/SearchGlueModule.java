/*
 * Carries no state; the factories here that take it only check it for null.
 */
package com.minonia.android.search.glue;

public class SearchGlueModule {
}
