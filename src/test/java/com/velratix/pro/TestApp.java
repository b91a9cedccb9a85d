package com.velratix.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.velratix.pro.player.GoldenPlayerService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Starts the app as Robolectric hosts it: GoldenPlayerService created and handed to whoever binds
 * it (Robolectric binds no service by itself), then MainActivity. On a machine without ObjectBox's
 * native library the store can't open: the test then stops by an assumption.
 */
public final class TestApp {

    private TestApp() {
    }

    public static ActivityController<MainActivity> controller;
    /** The player service of the last start (destroy it to end the app as the system does). */
    public static ServiceController<GoldenPlayerService> service;

    public static MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    public static MainActivity start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Intent serviceIntent = new Intent(app, GoldenPlayerService.class);
        service = Robolectric.buildService(GoldenPlayerService.class, serviceIntent).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GoldenPlayerService.class), service.get().onBind(serviceIntent));
        try {
            controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        } catch (Throwable e) {
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof UnsatisfiedLinkError || cause instanceof LinkageError && String.valueOf(cause.getMessage()).toLowerCase().contains("objectbox"))
                    Assume.assumeNoException(cause);
            }
            throw e;
        }
        idle();
        return controller.get();
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds or about maxMillis pass. */
    public static boolean pump(BooleanSupplier done, long maxMillis) throws InterruptedException {
        for (long t = 0; t < maxMillis; t += 10) {
            if (done.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }
}
