/*
 * Drives the whole app inside Robolectric for tests. It clears static state left by earlier tests,
 * runs Splash with its background work run inline, opens HomeView with the intent Splash started,
 * then clicks tabs, bar buttons, list rows and dialogs. After each action it idles the main
 * looper, so queued work has run before the test checks the views.
 */
package com.sellavio.cityguide.scl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sellavio.cityguide.scl.app.FavMgr;
import com.sellavio.cityguide.scl.service.HotelsService;
import com.sellavio.cityguide.scl.service.PlacesService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app the way its user does: Splash, its background task, then the HomeView it opens.
 */
public class AppDriver {

    /** Clears the static caches of the services and FavMgr, which outlive one test in the same sandbox. */
    public static void resetServices() throws Exception {
        // Every name is tried on every class and missing ones are skipped, so a field such as meta
        // only needs to exist on the classes that have it.
        for (String name : new String[] { "places", "hotels", "meta", "favs" }) {
            for (Class<?> c : new Class<?>[] { PlacesService.class, HotelsService.class, FavMgr.class }) {
                try {
                    Field f = c.getDeclaredField(name);
                    // Instance fields that happen to share a name are left alone; only statics are
                    // reset.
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
            // Unlike the names above, currentSort must exist on both services; getDeclaredField
            // throws otherwise and the reset fails.
            Field f = c.getDeclaredField("currentSort");
            f.setAccessible(true);
            f.setInt(null, 0);
        }
        // Cleared so that HomeView only opens after Splash has set it again.
        HomeView.initialized = false;
    }

    /** Runs Splash until it has finished and returns the intent it started. */
    public static Intent runSplash(ActivityController<Splash> splash) {
        // Runs each AsyncTask's background work on the calling thread, so it happens during
        // setup() instead of on another thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        splash.setup();
        // Runs what the finished task posted back to the main thread before the started intent is
        // read.
        idle();
        // Null if Splash started nothing; reading the intent also takes it off the shadow's queue.
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    public static HomeView startHome() throws Exception {
        resetServices();
        Intent next = runSplash(Robolectric.buildActivity(Splash.class));
        HomeView home = Robolectric.buildActivity(HomeView.class, next).setup().get();
        idle();
        return home;
    }

    /** Clicks the tab indicator of that tag. */
    public static void tab(HomeView home, String tag) {
        // Finds the indicator by the tag HomeView put on it, so tag must be one of its TAGS.
        home.findViewById(android.R.id.tabs).findViewWithTag(tag).performClick();
        idle();
    }

    /** The compat bar's buttons other than home, by their description (the menu item's title). */
    public static List<String> barButtons(Activity activity) {
        List<String> res = new ArrayList<String>();
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.actionbar_compat);
        for (int i = 0; i < bar.getChildCount(); i++) {
            CharSequence title = bar.getChildAt(i).getContentDescription();
            if (bar.getChildAt(i) instanceof Button && title != null && title.length() > 0) {
                res.add(title.toString());
            }
        }
        return res;
    }

    public static void clickBar(Activity activity, String title) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.actionbar_compat);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // String.valueOf turns a missing description into the text null rather than throwing.
            if (title.contentEquals(String.valueOf(bar.getChildAt(i).getContentDescription()))) {
                bar.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no bar button " + title + " in " + barButtons(activity));
    }

    /** The list shown in the tab content. */
    public static ListView list(Activity activity) {
        View content = activity.findViewById(R.id.realtabcontent);
        // A tab's fragment view may be the list itself or may hold one under android.R.id.list;
        // with neither, the lookup gives null.
        return (ListView) (content instanceof ListView ? content : content.findViewById(android.R.id.list));
    }

    /** The texts of each row of the list, as its adapter draws them. */
    public static List<String> rows(ListView list) {
        List<String> res = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no view to recycle, so it shows what the adapter draws
            // for that position now.
            res.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return res;
    }

    /** The first line (the title) of each row. */
    public static List<String> titles(ListView list) {
        List<String> res = new ArrayList<String>();
        for (String row : rows(list)) {
            // The first collected text comes from the row's first visible nonempty TextView; a row
            // with no text gives an empty string.
            res.add(row.split("\n")[0]);
        }
        return res;
    }

    public static void clickRow(ListView list, int position) {
        // Passes the position as the item id too, so listeners that read the id see the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** A location fix from both providers, as LocationMgr reads it. */
    public static void locate(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is set, enabled and given the fix, stamped with the current clock
        // time.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** The resource a bar button's icon was loaded from. */
    public static int barIcon(Activity activity, String title) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.actionbar_compat);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (title.contentEquals(String.valueOf(bar.getChildAt(i).getContentDescription()))) {
                // Slot 0 is the left compound drawable, where SimpleMenuItem.updateView puts the
                // icon; the shadow reports the resource it was created from.
                return shadowOf(((Button) bar.getChildAt(i)).getCompoundDrawables()[0]).getCreatedFromResId();
            }
        }
        throw new AssertionError("no bar button " + title);
    }

    /** Ticks the rows of the latest multi-choice dialog at these positions, then accepts it. */
    public static void choose(int... positions) {
        // Idles first so that a dialog just requested is showing before the latest one is read.
        idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.getListView();
        for (int p : positions) {
            list.getAdapter().getView(p, null, list).performClick();
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks an entry of the latest single-choice dialog. */
    public static void pick(int position) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        idle();
    }

    /** Starts the app and opens the tab of that tag. */
    public static HomeView startHome(String tag) throws Exception {
        HomeView home = startHome();
        tab(home, tag);
        return home;
    }

    public static void idle() {
        // Runs every task already queued on the main looper, including ones those tasks post,
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** All texts shown under a view, in order. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // An INVISIBLE or GONE view hides its whole subtree, even children marked visible.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, so they leave no blank lines.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Depth-first, with a newline after each text: a row showing A and then B gives A, a
            // newline, B and a newline.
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
