/*
 * An empty class with no members; both factories store an instance as module.
 */
package com.minonia.android.image.editor.imgly.di

class ImglyEditorData
