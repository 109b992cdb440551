package com.bridato.syncdrive.android.ui.util;

/**
 * Injected where Android framework objects are made, so that tests can swap the maker. Its holders
 * (the deep link router, the cast-all command policy) keep it without calling it yet.
 */
public class AndroidClassesProvider {
}
