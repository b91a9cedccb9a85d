package com.velratix.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.material.navigation.NavigationView;
import com.velratix.pro.player.GoldenItem;
import com.velratix.pro.player.GoldenPlayerService;
import com.velratix.pro.ui.PlayerFragment;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPopupMenu;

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

    /**
     * Ends the app started last (a test that started none ends none), once the channel fetches it
     * started have run: they store and announce their channels from AsyncTask's serial executor, and
     * an announcement that came late would move the next test's screen.
     */
    public static void stop() {
        if (controller != null) {
            FutureTask<Void> fetched = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(fetched);
            try {
                fetched.get(30, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new AssertionError("channel fetches still running", e);
            }
            controller.destroy();
        }
        controller = null;
    }

    /** The nav controller of the activity's nav host. */
    public static NavController nav(MainActivity activity) {
        return host(activity).getNavController();
    }

    /** The screen the nav host shows. */
    public static Fragment shown(MainActivity activity) {
        return host(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static NavHostFragment host(MainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Opens a screen from the drawer, as a user does, and returns it. */
    public static Fragment open(MainActivity activity, int drawerItem) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        idle();
        return shown(activity);
    }

    /** Runs the main looper, then lays the list out tall enough for all its rows. */
    public static RecyclerView laidOut(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Lays the list out and returns the row at position. */
    public static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The player in the activity's bottom sheet. */
    public static PlayerFragment player(MainActivity activity) {
        return (PlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.playerFragment);
    }

    /** What the player plays now: the GoldenItem tag of its current MediaItem, or null. */
    public static GoldenItem playing(MainActivity activity) {
        MediaItem item = player(activity).getPlayer().getPlayer().getCurrentMediaItem();
        return item == null ? null : (GoldenItem) item.localConfiguration.tag;
    }

    /** Picks an item of the popup menu shown last, as a tap on it does. */
    public static void pick(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }
}
