/*
 * Hands Stetho an initializer that supplies the default dumper plugins and the inspector modules
 * built by StethoInspectorModules; initialize must be called once a Context is available.
 */
package com.bridato.syncdrive.android.ui.util.stetho

import android.content.Context
import com.facebook.stetho.Stetho
import com.facebook.stetho.dumpapp.DumperPlugin
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain

class StethoSetup(
    private val stethoWrapper: StethoWrapper,
    private val stethoDependenciesProvider: StethoDependencies
) {

    fun initialize(context: Context) {
        // Both constructor dependencies are held but only the dependencies object reaches the
        // initializer, which does not read it.
        Stetho.initialize(AppStethoInitializer(context,
            stethoDependenciesProvider))
    }

    class AppStethoInitializer(private val context: Context,
                               private val stethoDependenciesProvider: StethoDependencies) : Stetho.Initializer(context) {

        override fun getDumperPlugins(): Iterable<DumperPlugin> =
            with(Stetho.DefaultDumperPluginsBuilder(context).finish()) {
                // The with block returns the built default plugins unchanged.
                this
            }

        override fun getInspectorModules(): Iterable<ChromeDevtoolsDomain> =
            StethoInspectorModules(context).createInspectorModules()
    }
}
