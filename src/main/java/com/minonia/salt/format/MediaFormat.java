/*
 * Names a format; LinkBuilder appends a non-empty name as the last path segment. Two shared
 * constants are predefined.
 */
package com.minonia.salt.format;

public interface MediaFormat {

	public static final MediaFormat MP3 = new NamedMediaFormat("MP3");
	public static final MediaFormat MPEG4 = new NamedMediaFormat("MPEG4w480f20h360AAC");
	
	public String getName();
}
