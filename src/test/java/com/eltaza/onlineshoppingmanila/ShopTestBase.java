/*
 * Common setup for the app's Robolectric tests. Before each test it registers Picasso's provider,
 * turns ads off through static fields and starts a ShopBackend on a free port. It then points
 * WebLink's base URLs at that backend, and stops it again after the test. Screens are opened with
 * launchHome or loaded, which drive the main looper through waitFor until their asynchronous
 * loading shows. titles and texts then read back what the screen displays.
 */
package com.eltaza.onlineshoppingmanila;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltaza.onlineshoppingmanila.Content.Values;
import com.eltaza.onlineshoppingmanila.Content.WebLink;
import com.eltaza.onlineshoppingmanila.activity.shopping.MainActivity;
import com.eltaza.onlineshoppingmanila.activity.shopping.Splashscreen;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.ShopBackend;

/** Starts the backend stand-in for each test, points the app at it and resets its static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopBackend backend;
    /**
     * The parsed data is kept so that a test can change it and pass it to startBackend(JsonObject)
     * again.
     */
    protected JsonObject data;

    @Before
    public void startBackend() throws Exception {
        // Picasso takes its context from this provider, and under Robolectric it is only created
        // when registered here.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // These statics keep their values between tests, so each test resets them and starts with
        // ads turned off.
        Values.banner_show_adds = Values.intertestial_show_adds = Values.admobnativeid_show = false;
        Values.banner_home_footeradd = Values.admob_intertestial_id = Values.admobnativeid = " ";
        WebLink.addscounter_block = 0;
        data = ShopBackend.readData();
        startBackend(data);
    }

    /**
     * Any running server is stopped first, so a test can restart the backend with other data. Port
     * 0 lets the system pick a free port, and both base URLs are rewritten to that new address.
     */
    protected void startBackend(JsonObject data) throws Exception {
        if (backend != null) {
            backend.stop();
        }
        backend = new ShopBackend(data, 0);
        String base = backend.start();
        WebLink.Url = base + "api/";
        WebLink.Web_link = base + "web/";
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper (Volley answers, Picasso batches, delayed posts) until done holds. */
    protected static void waitFor(BooleanSupplier done) {
        // Gives up after 15 s of real time.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // This advances the looper's clock by 100 ms of virtual time per round, so delayed
            // posts run quickly. For example, a post delayed 3 s runs after 30 rounds. The real 10
            // ms sleep leaves time for network threads to deliver their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idleFor(int seconds) {
        // This moves the clock forward without waiting on any condition, to run posts due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda store the intent. It must be kept at once, because
        // getNextStartedActivity gives each intent only once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens a screen that loads its list, and waits until its content replaces the progress bar. */
    protected static <T extends Activity> T loaded(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume before the wait begins.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.nested_scroll_view).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The launch as the app does it: the splash screen, then the home screen it opens. */
    protected MainActivity launchHome() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        // The intent that the splash screen started is reused, so MainActivity receives whatever
        // extras the splash screen set.
        return Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup().get();
    }

    /** The product titles a grid shows, in order. */
    protected static List<String> titles(ViewGroup grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Children without a title view are skipped rather than counted as empty.
            TextView title = grid.getChildAt(i).findViewById(R.id.title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The texts of the visible TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Both GONE and INVISIBLE views are skipped, together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
