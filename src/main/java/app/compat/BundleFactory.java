package app.compat;

import android.os.Bundle;

/**
 * Injected where activities and builders prepare intent bundles.
 */
public class BundleFactory {
    public Bundle create() {
        return new Bundle();
    }
}
