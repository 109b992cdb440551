package app.providers;

import e.b.d_2;

public final class HelperProvider implements d_2 {
    private static final class HelperHolder {
        private static final HelperProvider INSTANCE = new HelperProvider();
    }

    public static HelperProvider getInstance() {
        return HelperHolder.INSTANCE;
    }

    @Override
    public Object get() {
        // Each get builds a new Helper; only the provider itself is a singleton.
        return new Helper();
    }
}
