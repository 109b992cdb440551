package ly.img.android;

/**
 * Which editor a set of settings belongs to. UNKNOWN is a settings object not yet tied to one.
 */
public enum IMGLYProduct {
    UNKNOWN, PESDK, VESDK;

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
