/*
 * ViewInjector subtype that adds one callback, onImageEdited, which receives the editor's
 * analytics object.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.image.editor.imgly.ImglyAnalytics;
import com.minonia.android.injection.ViewInjector;

public interface ImageEditCallback<T> extends ViewInjector<T> {
    void onImageEdited(ImglyAnalytics imglyAnalytics);
}
