/*
 * Reads a media item's duration metadata from a content URI string, using a new
 * MediaMetadataRetriever for each call and releasing it before returning.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

public class DurationExtractor {
	
	private final Context context;

	public DurationExtractor(Context context) {
		this.context = context;
	}

	public String extractDuration(String contentValue) throws IOException {
		Uri contentUri = Uri.parse(contentValue);
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(context, contentUri);
			// Yields the duration as a millisecond string, or null when the source has no duration
			// entry.
			return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		} finally {
			retriever.release();
		}
	}
}
