package platform.shared.util.android.content

/**
 * Injected into screens that register broadcast receivers; it carries no state.
 */
class IntentFilterFactory
