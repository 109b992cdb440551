/*
 * Declares an empty marker interface with no methods or constants.
 */
package com.bridato.syncdrive.android.model.thumbnails;

public interface ThumbnailMarker
{

}
