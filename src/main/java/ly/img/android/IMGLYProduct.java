package ly.img.android;

/**
 * Which editor a set of settings belongs to. UNKNOWN is a settings object not yet tied to one.
 */
public enum IMGLYProduct {
    UNKNOWN, PESDK, VESDK;

    /** The product of the editor the context belongs to; UNKNOWN outside an editor. */
    public static IMGLYProduct getProductOfContext(android.content.Context context) {
        try {
            return ly.img.android.pesdk.backend.model.state.manager.StateHandler.findInContext(context).getProduct();
        } catch (ly.img.android.pesdk.backend.model.state.manager.StateHandler.StateHandlerNotFoundException e) {
            return UNKNOWN;
        }
    }

    /** Exports finished with this product since the app started. */
    private final java.util.concurrent.atomic.AtomicInteger savedEdits = new java.util.concurrent.atomic.AtomicInteger();

    /** Called when an export of this product is written: counts it. */
    public void saveEdit() {
        savedEdits.incrementAndGet();
    }

    /**
     * Whether the editor's preview carries the SDK's branding: an editor product does unless a
     * licence removes it, and no licence is loaded here.
     */
    public boolean hasBranding() {
        return this != UNKNOWN;
    }

    public boolean hasFeature(Feature feature) {
        switch (this) {
            case PESDK:
                return feature != Feature.TRIM;
            case VESDK:
                return true;
            default:
                return false;
        }
    }
}
