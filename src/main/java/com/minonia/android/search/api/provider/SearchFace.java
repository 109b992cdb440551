package com.minonia.android.search.api.provider;

import android.graphics.Rect;

/**
 * A face on a file: the file's id and content token, plus where the face sits on the image.
 */
public interface SearchFace extends SearchFile {

    Rect getCoordinates();
}
