// Stand-in for Stetho (com.facebook.stetho), the debug bridge; only the members the app calls.
package com.facebook.stetho;

import android.content.Context;

import com.facebook.stetho.dumpapp.DumperPlugin;
import com.facebook.stetho.inspector.elements.DocumentProviderFactory;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the dumper plugins and inspector modules an initializer supplies. This stand-in opens
 * no debug socket: it keeps what was collected, for the last initializer started.
 */
public final class Stetho {
    private static final List<DumperPlugin> dumperPlugins = new ArrayList<>();
    private static final List<ChromeDevtoolsDomain> inspectorModules = new ArrayList<>();

    private Stetho() {
    }

    public static void initialize(Initializer initializer) {
        // Only records the initializer's plugins and modules; the library also starts its debug
        // server here, which this stub never opens.
        initializer.start();
    }

    public static synchronized List<DumperPlugin> getDumperPlugins() {
        return new ArrayList<>(dumperPlugins);
    }

    public static synchronized List<ChromeDevtoolsDomain> getInspectorModules() {
        return new ArrayList<>(inspectorModules);
    }

    public abstract static class Initializer {
        private final Context context;

        protected Initializer(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        protected Context getContext() {
            return context;
        }

        protected abstract Iterable<DumperPlugin> getDumperPlugins();

        protected abstract Iterable<ChromeDevtoolsDomain> getInspectorModules();

        final void start() {
            synchronized (Stetho.class) {
                dumperPlugins.clear();
                inspectorModules.clear();
                Iterable<DumperPlugin> plugins = getDumperPlugins();
                if (plugins != null) {
                    for (DumperPlugin plugin : plugins) {
                        dumperPlugins.add(plugin);
                    }
                }
                Iterable<ChromeDevtoolsDomain> modules = getInspectorModules();
                if (modules != null) {
                    for (ChromeDevtoolsDomain module : modules) {
                        inspectorModules.add(module);
                    }
                }
            }
        }
    }

    /** Builds the default dumper plugin list; the stand-in has no built-in plugins. */
    public static final class DefaultDumperPluginsBuilder {
        private final List<DumperPlugin> plugins = new ArrayList<>();

        public DefaultDumperPluginsBuilder(Context context) {
        }

        public DefaultDumperPluginsBuilder provide(DumperPlugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public Iterable<DumperPlugin> finish() {
            // Returns only the provided plugins; the library's builder also adds its default
            // plugins.
            return new ArrayList<>(plugins);
        }
    }

    /** Builds the default inspector modules; the stand-in has none to build. */
    public static final class DefaultInspectorModulesBuilder {
        private DocumentProviderFactory documentProviderFactory;

        public DefaultInspectorModulesBuilder(Context context) {
        }

        public DefaultInspectorModulesBuilder documentProvider(DocumentProviderFactory factory) {
            this.documentProviderFactory = factory;
            return this;
        }

        public Iterable<ChromeDevtoolsDomain> finish() {
            // Always empty, and the document provider set above is ignored; the library returns
            // its standard inspector modules.
            return new ArrayList<>();
        }
    }
}
