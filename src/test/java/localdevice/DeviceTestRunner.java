package localdevice;

import android.os.Environment;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaScanner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Security;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Robolectric as a device: the device's own key store is there before the app starts, as the
 * system provides it (the app keeps a key store that was missing at its first use missing), and
 * uncaught exceptions reach the runtime's default handler, which the app's crash handler hands on to,
 * and fail the test, as they end the app on a phone;
 * its shared storage is mounted and has room (4 GB of 8), as on a phone; its runtime is named Dalvik
 * to Retrofit, which then answers on the main thread. As the app starts, the device creates each
 * content provider its manifest declares before the app's own code runs, as a phone does for
 * each process (Robolectric creates one only when first asked); its battery is charged
 * (DeviceBattery), and a requested sync runs (DeviceSyncManager).
 */
public class DeviceTestRunner extends RobolectricTestRunner {

    public DeviceTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("FATAL EXCEPTION: " + thread.getName());
                e.printStackTrace();
                if (!EARLIER.contains(thread)) UNCAUGHT.add(new AssertionError("FATAL EXCEPTION: " + thread.getName(), e));
            });
        }
    }

    /** What ended a thread during the test: on a phone it ends the app's process, so it fails the test. */
    private static final java.util.List<Throwable> UNCAUGHT = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Threads that ran before the test: an earlier test's app, a process a phone would have ended, so they fail no later test. */
    private static final java.util.Set<Thread> EARLIER = java.util.concurrent.ConcurrentHashMap.newKeySet();

    @Override
    protected Statement methodBlock(FrameworkMethod method) {
        Statement test = super.methodBlock(method);
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                UNCAUGHT.clear();
                EARLIER.clear();
                EARLIER.addAll(Thread.getAllStackTraces().keySet());
                try {
                    test.evaluate();
                } finally {
                    if (!UNCAUGHT.isEmpty()) {
                        throw UNCAUGHT.get(0);
                    }
                }
            }
        };
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(ShadowEnvironment.class).getMethod("setExternalStorageState", String.class)
                .invoke(null, Environment.MEDIA_MOUNTED);
        sandbox.bootstrappedClass(ShadowStatFs.class).getMethod("registerStats", String.class, int.class, int.class, int.class)
                .invoke(null, "/", 2_000_000, 1_000_000, 1_000_000);
        // Each test is a new process: the media scanner's static receiver of an earlier run's app is gone,
        // and so are its scanner, scan thread and readiness, and the settings database it opened.
        String scanner = LocalMediaScanner.class.getName();
        forget(sandbox, scanner, "mediaMountReceiver", null);
        forget(sandbox, scanner, "instance", null);
        forget(sandbox, scanner, "scanThread", null);
        forget(sandbox, scanner, "scanReady", false);
        forget(sandbox, scanner + "$ScanThread", "handler", null);
        forget(sandbox, "com.minonia.android.settings.provider.settings.SettingsDatabaseHelper", "instance", null);
        // and so is the image loader that an earlier run's app started.
        sandbox.bootstrappedClass(com.bumptech.glide.Glide.class).getMethod("tearDown").invoke(null);
        // The device's runtime is Dalvik: Retrofit, which tells the platform by that name, hands
        // the replies of services with no executor of their own to the main thread, as on a phone.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, sandbox.getRobolectricClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** Sets a static field of the sandbox's copy of the named class, as a new process has it. */
    private static void forget(Sandbox sandbox, String className, String name, Object value) throws Exception {
        Field field = sandbox.bootstrappedClass(Class.forName(className)).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return DeviceBattery.class;
    }

    /** The phone's file observer (DeviceFileObserver): a missing folder is left unwatched; its sync manager (DeviceSyncManager). */
    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        Class<?>[] shadows = super.getExtraShadows(method);
        Class<?>[] all = java.util.Arrays.copyOf(shadows, shadows.length + 2);
        all[shadows.length] = DeviceFileObserver.class;
        all[shadows.length + 1] = DeviceSyncManager.class;
        return all;
    }
}
