/*
 * Abstract ContentProvider base that adds no members; subclasses implement everything.
 */
package com.minonia.android.injection.base;

import android.content.ContentProvider;

public abstract class InjectingContentProvider extends ContentProvider {
}
