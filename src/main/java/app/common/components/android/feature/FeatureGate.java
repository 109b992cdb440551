package app.common.components.android.feature;

/**
 * Handed to the vault sync helper, which keeps it without calling any member; no methods are
 * declared.
 */
public class FeatureGate {
}
