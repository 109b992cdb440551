/*
 * A type and subtype pair, the two values PlaylistMatcher compares.
 */
package com.bridato.syncdrive.android.model.cs.dto;

public interface TypedContent {

    String getType();

    String getSubType();
}
