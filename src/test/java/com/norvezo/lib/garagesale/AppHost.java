package com.norvezo.lib.garagesale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        PublisherServer server = new PublisherServer(new File(PublisherServer.DEFAULT_DATA_FILE));
        server.start();
        return server;
    }

    /**
     * AsyncTasks run in line when started; what they post waits for the main looper.
     */
    public static void runTasksInLine() {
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
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the activity that the given one asked for last, or returns null. */
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : AppHost.<T>start(intent);
    }

    /** Runs each data service intent that the app started, then delivers its broadcasts. */
    public static int runStartedServices() {
        int ran = 0;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent; (intent = app.getNextStartedService()) != null; ran++) {
            Robolectric.buildIntentService(ListingsDataIntentService.class, intent).create().handleIntent();
            idle();
        }
        return ran;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
