/*
 * Each static method writes one dependency straight into the matching field of the given
 * PromoCardContainer. The methods do not depend on each other, so they can run in any order, and a
 * second call for the same field replaces the earlier value.
 */
package com.bridato.syncdrive.android.ui.gui.widget.promocard;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.SellaLio;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.util.FileTypeHelper;

/**
 * Sets PromoCardContainer's protected injected fields, which the object graph cannot reach from
 * its own package.
 */
public final class PromoCardContainer_MembersInjector {
    /**
     * The private constructor keeps the class from being instantiated, since it only holds static
     * methods.
     */
    private PromoCardContainer_MembersInjector() {
    }

    public static void injectConfigManager(PromoCardContainer instance, ApiConfigManager configManager) {
        instance.configManager = configManager;
    }

    public static void injectPrefs(PromoCardContainer instance, PreferenceManager prefs) {
        instance.prefs = prefs;
    }

    public static void injectPreferenceCache(PromoCardContainer instance, FileTypeHelper preferenceCache) {
        instance.preferenceCache = preferenceCache;
    }

    public static void injectSellaLio(PromoCardContainer instance, SellaLio sellaLio) {
        instance.sellaLio = sellaLio;
    }
}
