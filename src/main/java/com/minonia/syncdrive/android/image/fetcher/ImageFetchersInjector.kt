package com.minonia.syncdrive.android.image.fetcher

/**
 * Implemented by the application: gives an [ImageRetriever] its logger and fetcher factory.
 */
interface ImageFetchersInjector {
    fun inject(retriever: ImageRetriever)
}
