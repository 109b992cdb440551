package ly.img.android;

import android.content.Context;
import android.content.res.Resources;

/**
 * The application context of the process, for code of the editor that has no context of its own.
 * It is read once from the running application.
 */
public class AppContext {
    private static Context context;

    protected AppContext() {
    }

    public static synchronized Context getAppContext() {
        if (context == null) {
            try {
                // The running Application, as the framework's activity thread holds it.
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app == null) {
                    throw new IllegalStateException("No application is running yet");
                }
                context = ((Context) app).getApplicationContext();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("The application context can not be read", e);
            }
        }
        return context;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Resources getAppResources() {
        return getAppContext().getResources();
    }

    public static Resources getAppResource() {
        return getAppResources();
    }

    public static Resources getResources() {
        return getAppResources();
    }

    public static Object getSystemService(String name) {
        return getAppContext().getSystemService(name);
    }

    public static Object getService(String name) {
        return getSystemService(name);
    }
}
