package com.norvezo.lib.garagesale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;

import publisher.PublisherServer;

/**
 * Plays the Android system's part for the start and the tests: it brings up the publisher's
 * server replacement, launches the app through its manifest, runs the services that the app
 * started and delivers what they broadcast.
 */
public final class AppHost {
    private AppHost() {
    }

    public static PublisherServer startServer() throws IOException {
        // The feed comes from this file; DataServiceTest compares its modified time with the
        // imported date.
        PublisherServer server = new PublisherServer(new File(PublisherServer.DEFAULT_DATA_FILE));
        server.start();
        return server;
    }

    /**
     * AsyncTasks run in line when started; what they post waits for the main looper.
     */
    public static void runTasksInLine() {
        // Without this, background work would stay queued and the data services would not finish
        // at start.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Launches the manifest's MAIN/LAUNCHER activity, as the home screen does. */
    public static Activity launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launcher);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's component, so an intent without one fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup drives create, start, resume and making the window visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Idled before returning, so work posted during start has run.
        idle();
        return controller.get();
    }

    /** Starts the activity that the given one asked for last, or returns null. */
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each request is started once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : AppHost.<T>start(intent);
    }

    /** Runs each data service intent that the app started, then delivers its broadcasts. */
    public static int runStartedServices() {
        int ran = 0;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Loops until the queue is empty, so services started while another runs are also handled.
        for (Intent intent; (intent = app.getNextStartedService()) != null; ran++) {
            runDataService(intent);
        }
        return ran;
    }

    public static void runDataService(Intent intent) {
        // handleIntent calls onHandleIntent on this thread, so the service is done before idle.
        Robolectric.buildIntentService(ListingsDataIntentService.class, intent).create().handleIntent();
        idle();
    }

    /** Fills the database as the splash's data service does. */
    public static void loadSales() {
        Context app = RuntimeEnvironment.getApplication();
        runDataService(new Intent(app, ListingsDataIntentService.class)
                .putExtra(ListingsDataIntentService.EXTRA_URL, app.getString(R.string.data_url)));
    }

    public static void setSaved(long... extIds) {
        ListingsDbAdapter db = new ListingsDbAdapter(RuntimeEnvironment.getApplication()).open(true);
        for (long extId : extIds) {
            db.setSaved(extId, true);
        }
        db.close();
    }

    /** The options menu as the system builds it before showing it. */
    public static Menu menu(Activity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // Prepare runs after create, as the system does, so enabled states reflect current data.
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    /** Picks a menu item, then starts the activity that it asked for, if any. */
    public static <T extends Activity> T pick(Activity activity, int itemId) throws ClassNotFoundException {
        // findItem gives null for an id that is not in the menu.
        activity.onOptionsItemSelected(menu(activity).findItem(itemId));
        return next(activity);
    }

    public static void idle() {
        // Runs only what is due now; delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
