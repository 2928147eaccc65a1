package com.sellavio.cityguide.scl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellavio.cityguide.scl.service.HotelsService;
import com.sellavio.cityguide.scl.service.PlacesService;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app the way its user does: Splash, its background task, then the HomeView it opens.
 */
public class AppDriver {

    /** Clears the services' static caches, which outlive one test in the same sandbox. */
    public static void resetServices() throws Exception {
        for (String name : new String[] { "places", "hotels", "meta" }) {
            for (Class<?> c : new Class<?>[] { PlacesService.class, HotelsService.class }) {
                try {
                    Field f = c.getDeclaredField(name);
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                } catch (NoSuchFieldException e) {
                    // not a field of this service
                }
            }
        }
        for (Class<?> c : new Class<?>[] { PlacesService.class, HotelsService.class }) {
            Field f = c.getDeclaredField("currentSort");
            f.setAccessible(true);
            f.setInt(null, 0);
        }
        HomeView.initialized = false;
    }

    /** Runs Splash until it has finished and returns the intent it started. */
    public static Intent runSplash(ActivityController<Splash> splash) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        splash.setup();
        idle();
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    public static HomeView startHome() throws Exception {
        resetServices();
        Intent next = runSplash(Robolectric.buildActivity(Splash.class));
        HomeView home = Robolectric.buildActivity(HomeView.class, next).setup().get();
        idle();
        return home;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All texts shown under a view, in order. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
