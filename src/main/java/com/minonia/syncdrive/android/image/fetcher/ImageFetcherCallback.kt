package com.minonia.syncdrive.android.image.fetcher

/**
 * Implemented by a screen that injects the [ImageRetriever] of its image views.
 */
interface ImageFetcherCallback {
    fun injectImageView(retriever: ImageRetriever)
}
