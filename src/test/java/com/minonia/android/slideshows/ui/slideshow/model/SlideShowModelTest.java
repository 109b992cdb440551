/*
 * Builds the real `DefaultSlideShowModel` through its factory, taking the logger, type recognizer,
 * data source, preferences, analytics and dispatchers from the application's own component. Only
 * the activity, the cloud repository and the presenter are supplied by the test. The repository
 * proxy records each call and answers from a queue the test fills beforehand; the presenter proxy
 * records each method called, which `waitFor` polls while running the main looper. One test stores
 * items, plays, and checks when full screen starts; the other walks the save flow through empty,
 * rejected, accepted, unchanged and renamed names.
 */
package com.minonia.android.slideshows.ui.slideshow.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bridato.syncdrive.android.ui.application.SyncDriveBaseApplication;
import com.evdavio.smartshow.events.LifecycleEvent;
import com.minonia.android.slideshows.data.SlideShowData;
import com.minonia.android.slideshows.data.SlideShowResponseHolder;
import com.minonia.android.slideshows.data.SlideshowItem;
import com.minonia.android.slideshows.database.SlideShowDataSource;
import com.minonia.android.slideshows.ui.slideshow.presenter.SlideShowPresenter;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import javax.inject.Provider;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The slideshow screen's model as the object graph builds it: loading the stored items, going
 *  full screen after five seconds of play, and saving under a name. Only the cloud's slideshow
 *  service is replaced. */
@RunWith(RobolectricTestRunner.class)
public class SlideShowModelTest {
    /**
     * Presenter method names in call order; `showMessage` also records its second argument.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Each repository call takes the head of this queue, so an answer must be queued before the
     * call that needs it; an empty queue makes `remove()` throw inside the proxy.
     */
    private final Deque<SlideShowResponseHolder> answers = new ArrayDeque<>();
    /**
     * Each repository call is recorded as the method name plus the slideshow id of its first
     * argument.
     */
    private final List<String> sent = new ArrayList<>();

    /**
     * Reads the application's private `appComponent` field and then a provider field by name, so
     * the model gets the same objects the app itself would; a renamed field makes
     * `getDeclaredField` throw NoSuchFieldException.
     */
    private static Provider<?> graph(String name) throws Exception {
        Field c = SyncDriveBaseApplication.class.getDeclaredField("appComponent");
        c.setAccessible(true);
        Object component = c.get(RuntimeEnvironment.getApplication());
        Field f = component.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (Provider<?>) f.get(component);
    }

    private DefaultSlideShowModel model(Intent intent) throws Exception {
        // A created activity that carries the test's intent, so the model can read its extras.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class, intent).create().get();
        SlideShowRepository server = (SlideShowRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SlideShowRepository.class}, (p, m, a) -> {
                    sent.add(m.getName() + ":" + ((SlideShowData) a[0]).getSlideShowId());
                    return answers.remove();
                });
        // The factory takes providers; the activity and repository come from the test, the rest
        // from the component.
        DefaultSlideShowModel model = (DefaultSlideShowModel) new SlideShowModelFactory(
                (Provider) graph("loggerProvider"), () -> activity, (Provider) graph("typeRecognizerProvider"),
                () -> server, (Provider) graph("slideShowDataSourceProvider"),
                (Provider) graph("sharedPreferencesProvider"), (Provider) graph("slideShowAnalyticsProvider"),
                (Provider) graph("dispatcherProviderProvider3")).get();
        // The presenter proxy returns null for every method, so only void methods can be answered
        // correctly.
        model.setMusicListener((SlideShowPresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SlideShowPresenter.class}, (p, m, a) -> {
                    calls.add(m.getName() + (m.getName().equals("showMessage") ? ":" + a[1] : ""));
                    return null;
                }));
        return model;
    }

    private void waitFor(String call) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus one looper pass, about five seconds; on timeout
        // it returns quietly, and the asserts that follow report the failure.
        for (int i = 0; i < 500 && !calls.contains(call); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsStoredItemsAndGoesFullScreenAfterFiveSecondsOfPlay() throws Exception {
        SlideShowDataSource store = (SlideShowDataSource) graph("slideShowDataSourceProvider").get();
        // `replaceSlideShows` is a suspend function, so it runs inside `runBlocking` on the IO
        // dispatcher, and the raw continuation is cast to the expected type.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> store.replaceSlideShows(
                Arrays.asList(new SlideshowItem("/p/a.jpg", "a"), new SlideshowItem("/p/b.mp4", "b")), (Continuation<? super kotlin.Unit>) cont));
        // An empty slideshow titled "zoom2" is passed as the "SlideShow_Items" extra.
        SlideShowData saved = new SlideShowData(new ArrayList<>());
        saved.setTitle("zoom2");
        DefaultSlideShowModel model = model(new Intent().putExtra("SlideShow_Items", saved));
        try {
            model.stop();
            waitFor("startPlayback");
            // The captions come from each file's type: the .jpg becomes "photo" and the .mp4
            // "video".
            assertEquals(Arrays.asList("photo", "video"),
                    Arrays.asList(model.getItems().get(0).getCaption(), model.getItems().get(1).getCaption()));
            assertEquals(2, model.getCurrentPosition());

            // five seconds of play (by the wall clock), but not while music is being chosen
            EventBus.getDefault().post(new LifecycleEvent(LifecycleEvent.PLAYING));
            model.setMusicEnabled(true);
            // The real sleep covers the five wall-clock seconds, while `idleFor` advances the
            // looper's own clock; both are needed for the delayed step to run.
            Thread.sleep(5100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // With music enabled, the full screen switch must not happen even after five seconds.
            assertTrue(!calls.contains("showSlideShow"));
            model.setMusicEnabled(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Once music is off, exactly one `showSlideShow` follows, not one per elapsed wait.
            assertEquals(1, calls.stream().filter("showSlideShow"::equals).count());
            // Loading again ends with the progress indicator hidden.
            model.loadItems();
            assertTrue(calls.contains("hideProgress"));
        } finally {
            // Pausing in `finally` stops the model's work even when an assert fails.
            model.pause();
        }
    }

    @Test
    public void savingNeedsANameAChangeAndTheServicesAnswer() throws Exception {
        DefaultSlideShowModel model = model(new Intent());
        try {
            // An empty name is rejected with message 6 before any request; no answer is queued,
            // and the `sent` list below confirms nothing was sent.
            model.setName("");
            waitFor("showMessage:6");
            // Answer 2 is queued first; the presenter is then shown message 2 for "Trip".
            answers.add(new SlideShowResponseHolder(2));
            model.setName("Trip");
            waitFor("showMessage:2");
            SlideShowResponseHolder created = new SlideShowResponseHolder(1);
            created.setSlideShowUrl("https://cloud/preview/1");
            answers.add(created);
            // The second "Trip" is answered with 1 plus a URL, which becomes the slideshow's
            // preview URL and fixes its name as "Trip".
            model.setName("Trip");
            waitFor("showMessage:1");
            assertEquals("https://cloud/preview/1", model.getSlideShowData().getPreviewUrl());
            assertEquals("Trip", model.getSlideShowName());
            // Giving the same name again yields message 5 and no request: `sent` holds no third
            // "Trip" call.
            model.setName("Trip");
            waitFor("showMessage:5");
            answers.add(new SlideShowResponseHolder(3));
            // A changed name after a save goes to `createSlideShowDraft` instead of
            // `createSlideShow`.
            model.setName("Trip 2");
            waitFor("showMessage:3");
            assertEquals(Arrays.asList("showMessage:6", "showMessage:2", "showMessage:1", "showMessage:5",
                    "showMessage:3"), calls);
            // Three requests in all: the empty and the unchanged names never reached the
            // repository.
            assertEquals(Arrays.asList("createSlideShow:Trip", "createSlideShow:Trip", "createSlideShowDraft:Trip 2"), sent);
        } finally {
            model.pause();
        }
    }
}
