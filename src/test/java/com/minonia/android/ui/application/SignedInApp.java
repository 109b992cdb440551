package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.gui.activities.MainMenuActivity;
import com.bridato.syncdrive.android.ui.musicplayer.MusicService;
import com.bridato.syncdrive.android.ui.nab.NabSplashLogoActivity;
import com.bridato.syncdrive.android.ui.nab.SignUpFlowStepDataClassesActivity;
import com.minonia.auth.wl.activities.AuthWebUiActivity;
import com.tracfone.simple.cloud.R;

import localserver.CloudServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A signed-in app for job tests: starts the local servers, then plays the user and the device.
 * The user opens the launcher, taps Get started, signs in on the login page and goes through the
 * screens the app opens until its main screen; the device runs the services the app starts.
 * Each screen passed is printed with its texts.
 */
public final class SignedInApp implements AutoCloseable {

    /** The cloud account's quota, in bytes. */
    public static final long QUOTA = 50L * 1024 * 1024;

    public final Application app = RuntimeEnvironment.getApplication();
    public final CloudServer server;
    public final List<Activity> screens = new ArrayList<>();
    public MainMenuActivity main;
    /** The user's answer to the app's permission requests: Allow, or (false) Deny. */
    public boolean allowPermissions = true;
    private final java.util.Map<String, ServiceController<? extends Service>> running = new java.util.HashMap<>();
    private int startId;
    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    @SuppressWarnings("unchecked")
    private SignedInApp(CloudServer server) throws ReflectiveOperationException {
        this.server = server;
        // The device drops a start the app stops before it runs (Robolectric only records both).
        Object device = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        java.lang.reflect.Field started = ShadowInstrumentation.class.getDeclaredField("startedServices");
        java.lang.reflect.Field stopped = ShadowInstrumentation.class.getDeclaredField("stoppedServices");
        started.setAccessible(true);
        stopped.setAccessible(true);
        List<Intent.FilterComparison> starts = (List<Intent.FilterComparison>) started.get(device);
        stopped.set(device, java.util.Collections.synchronizedList(new ArrayList<Intent.FilterComparison>() {
            @Override
            public boolean add(Intent.FilterComparison stop) {
                starts.removeIf(start -> stop.getIntent().getComponent().equals(start.getIntent().getComponent()));
                return super.add(stop);
            }
        }));
    }

    /** Starts the servers (configuration, sign-in and cloud) on the address the settings name; the app is not opened yet. */
    public static SignedInApp servers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        URL base = new URL(app.getString(R.string.sncBaseUrl));
        File contents = java.nio.file.Files.createTempDirectory("cloud").toFile();
        CloudServer server = new CloudServer(base.getHost(), base.getPort(), new File("stubs/snc-config"), contents, QUOTA);
        server.start();
        // The device's memory: 2 of 4 GB free (Robolectric's activity manager reports none).
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.availMem = 2048L << 20;
        memory.totalMem = 4096L << 20;
        Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Its storage: 16 GB, 8 free, under every path (Robolectric's StatFs reports none).
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 4 << 20, 2 << 20, 2 << 20);
        // Its media player plays what it is given: 3 minutes, ready 0.1 s after prepare.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(180_000, 100));
        if (System.getenv("DEBUGLOG") != null) { org.robolectric.shadows.ShadowLog.stream = System.out; java.lang.reflect.Field f = com.bridato.syncdrive.android.ui.application.SyncDriveApplication.class.getDeclaredField("logger"); f.setAccessible(true); ((com.minonia.android.logging.Logger) f.get(app)).setLogToLogCat(true); }
        return new SignedInApp(server);
    }

    /** Signs a new user in through the app's own screens and returns at its main screen. */
    public static SignedInApp signIn() throws Exception {
        return signIn(cloud -> { });
    }

    /** Signs a new user in, as signIn(), once the cloud is given what it holds for the user before. */
    public static SignedInApp signIn(java.util.function.Consumer<CloudServer> before) throws Exception {
        SignedInApp signedIn = servers();
        try {
            before.accept(signedIn.server);
            signedIn.signInFromLoginPage(signedIn.openLoginPage());
            return signedIn;
        } catch (Throwable e) {
            signedIn.close();
            throw e;
        }
    }

    /**
     * On the login page: signs a new user in and goes through the screens the app opens (the
     * choice of what to back up, where the user taps Next) to its main screen.
     */
    public void signInFromLoginPage(AuthWebUiActivity login) throws Exception {
        assertTrue(submitLogin(login, "ann", "secret"));
        Activity dataClasses = followTo(SignUpFlowStepDataClassesActivity.class, 120);
        assertNotNull("the choice of what to back up did not open; screens passed: " + screens, dataClasses);
        service(MusicService.class);
        tapMenuItem(dataClasses, R.id.menu_next);
        main = followTo(MainMenuActivity.class, 60);
        assertNotNull("the main screen did not open; screens passed: " + screens, main);
    }

    /** The launcher, Get started, and the login page that the app opens after the configuration download. */
    public AuthWebUiActivity openLoginPage() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(NabSplashLogoActivity.class, launch).setup().get();
        screens.add(splash);
        View button = splash.findViewById(R.id.getstartedbutton);
        for (int i = 0; i < 20 && !button.isShown(); i++) {
            idle(1000);
        }
        print(splash);
        assertTrue(button.performClick());
        return (AuthWebUiActivity) followTo(AuthWebUiActivity.class, 30);
    }

    /**
     * Posts the login page's form as its browser does and hands the redirect to the screen; true
     * when the screen took it.
     */
    public boolean submitLogin(AuthWebUiActivity login, String user, String password) throws Exception {
        WebView webView = login.findViewById(R.id.auth_wl_webview);
        Uri page = Uri.parse(Shadows.shadowOf(webView).getLastLoadedUrl());
        HttpURLConnection connection = (HttpURLConnection) new URL(page.buildUpon().clearQuery().build().toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("redirect_url=" + URLEncoder.encode(page.getQueryParameter("redirect_url"), "UTF-8")
                    + "&username=" + URLEncoder.encode(user, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, connection.getResponseCode());
        boolean taken = Shadows.shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, connection.getHeaderField("Location"));
        idle(100);
        return taken;
    }

    /**
     * Opens each screen the app starts, as the system does, until one of the given class opens;
     * null when none does within the given seconds.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T followTo(Class<T> target, int seconds) throws Exception {
        for (int i = 0; i < seconds * 5; i++) {
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next == null) {
                idle(200);
                continue;
            }
            Activity activity = open(next);
            if (target.isInstance(activity)) {
                return (T) activity;
            }
        }
        return null;
    }

    /** Taps a toolbar item once the screen enables it. */
    public void tapMenuItem(Activity activity, int id) throws Exception {
        for (int i = 0; i < 100; i++) {
            android.view.MenuItem item = Shadows.shadowOf(activity).getOptionsMenu().findItem(id);
            if (item != null && item.isEnabled()) {
                assertTrue(Shadows.shadowOf(activity).clickMenuItem(id));
                idle(200);
                return;
            }
            idle(200);
            activity.invalidateOptionsMenu();
        }
        throw new AssertionError("menu item not enabled on " + activity);
    }

    /** The back key on a screen opened here; a screen that finishes on it is closed as the system closes it. */
    public void back(Activity activity) throws Exception {
        activity.onBackPressed();
        idle(200);
        if (activity.isFinishing()) {
            controllers.remove(activity).pause().stop().destroy();
            idle(200);
        }
    }

    /** Builds the activity an intent resolves to, as the system starts it, and shows it. */
    public Activity open(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            assertNotNull("nothing resolves " + intent, info);
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity activity = controller.get();
        controllers.put(activity, controller);
        screens.add(activity);
        idle(200);
        print(activity);
        return activity;
    }

    /**
     * Lets the app run for a while: the main looper's due work, its background threads, and the
     * services it starts, run as the device runs them.
     */
    public void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Activity screen : new ArrayList<>(screens)) {
                answerPermissionRequest(screen, allowPermissions);
            }
            Intent service;
            while ((service = Shadows.shadowOf(app).getNextStartedService()) != null) {
                runService(service);
            }
            for (java.util.Iterator<ServiceController<? extends Service>> it = running.values().iterator(); it.hasNext(); ) {
                ServiceController<? extends Service> controller = it.next();
                if (Shadows.shadowOf(controller.get()).isStoppedBySelf()) {
                    it.remove();
                    controller.destroy();
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static final java.util.Set<Object> ANSWERED = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /**
     * The user answers the system's permission dialog for a request the screen made (if any, not
     * yet answered): Allow grants exactly the permissions asked for, Deny none; the system hands
     * the results back to the screen.
     */
    @SuppressWarnings("unchecked")
    public static void answerPermissionRequest(Activity screen, boolean allow) throws ReflectiveOperationException {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = Shadows.shadowOf(screen).getLastRequestedPermission();
        if (request == null || !ANSWERED.add(request)) {
            return;
        }
        java.lang.reflect.Field started = ShadowInstrumentation.class.getDeclaredField("startedActivities");
        started.setAccessible(true);
        List<Intent> starts = (List<Intent>) started.get(Shadow.extract(ShadowInstrumentation.getInstrumentation()));
        Intent dialog = null;
        for (Intent start : starts) {
            dialog = android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(start.getAction()) ? start : dialog;
        }
        starts.remove(dialog);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (allow) {
            Shadows.shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        }
        System.out.println("Screen " + screen.getClass().getSimpleName() + " asked for " + java.util.Arrays.toString(request.requestedPermissions) + ": " + (allow ? "Allow" : "Deny"));
        Shadows.shadowOf(screen).receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * Runs a started service as the device does: created once, then given each start command; its
     * binder goes to the app's connections.
     */
    public Service runService(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = new ComponentName(app, app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        }
        return service(Class.forName(component.getClassName()).asSubclass(Service.class))
                .withIntent(intent).startCommand(0, ++startId).get();
    }

    /** The device's running instance of a service, created on first use; bindService gets its binder. */
    public ServiceController<? extends Service> service(Class<? extends Service> cls) {
        return running.computeIfAbsent(cls.getName(), name -> {
            ServiceController<? extends Service> controller = Robolectric.buildService(cls).create();
            try {
                Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, cls),
                        new ComponentName(app, cls), controller.get().onBind(new Intent(app, cls)));
            } catch (UnsupportedOperationException startedOnly) {
                // A service that can only be started (its onBind throws) is never bound.
            }
            // The system lists the services it runs.
            List<android.app.ActivityManager.RunningServiceInfo> list = new ArrayList<>();
            for (String each : running.keySet()) {
                list.add(new android.app.ActivityManager.RunningServiceInfo());
                list.get(list.size() - 1).service = new ComponentName(app.getPackageName(), each);
            }
            list.add(new android.app.ActivityManager.RunningServiceInfo());
            list.get(list.size() - 1).service = new ComponentName(app, cls);
            Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(list);
            return controller;
        });
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    public static void print(Activity activity) {
        System.out.println("Screen " + activity.getClass().getSimpleName() + " shows: "
                + texts(activity.getWindow().getDecorView()));
    }

    public static void saveScreen(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Override
    public void close() {
        server.stop();
    }
}
