/*
 * Builds the Chrome DevTools inspector modules for Stetho from the default builder, replacing its
 * element document provider with a factory whose methods return nothing, do nothing, or report
 * false.
 */
package com.bridato.syncdrive.android.ui.util.stetho

import android.content.Context
import com.facebook.stetho.Stetho
import com.facebook.stetho.common.UncheckedCallable
import com.facebook.stetho.inspector.elements.DocumentProvider
import com.facebook.stetho.inspector.elements.DocumentProviderFactory
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain

class StethoInspectorModules(context: Context) {

    /**
     * The application context is kept instead of the given one, so this object never holds on to
     * an Activity.
     */
    private val appContext: Context = context.applicationContext

    fun createInspectorModules(): Iterable<ChromeDevtoolsDomain> =
        Stetho.DefaultInspectorModulesBuilder(appContext)
            .apply {
                // Document provider that provides nothing
                documentProvider(NoOpDocumentProviderFactory())
            }.finish()

    // Document provider factory that creates no provider and runs nothing
    class NoOpDocumentProviderFactory: DocumentProviderFactory {
        // No provider is created, so no element tree is supplied to the inspector.
        override fun create(): DocumentProvider? = null

        // The callable is never run and null is returned in its place.
        override fun <V : Any?> postAndWait(callable: UncheckedCallable<V>?): V? = null

        override fun verifyThreadAccess() {
            // Empty
        }

        // Reports that the caller is never on the provider's thread.
        override fun checkThreadAccess(): Boolean = false

        override fun postDelayed(runnable: Runnable?, delayMillis: Long) {
            // Empty
        }

        override fun removeCallbacks(runnable: Runnable?) {
            // Empty
        }

        override fun postAndWait(runnable: Runnable?) {
            // Empty
        }
    }
}
