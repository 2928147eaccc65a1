/*
 * Defines what an activity hands off for its action bar: creation hooks, menu creation, title
 * changes, the refresh indicator, menu inflation and hiding the icon. The factory always builds
 * ActionBarHelperBase, and every subclass reaches the host activity through the field the
 * constructor sets.
 */
package com.example.android.actionbarcompat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * The action bar work that an ActionBarActivity hands on, whatever draws the bar.
 */
public abstract class ActionBarHelper {

    /**
     * Host activity, set once by the constructor; subclasses read it.
     */
    protected Activity mActivity;

    /**
     * The bar this app draws itself, on every platform version.
     */
    public static ActionBarHelper createInstance(Activity activity) {
        return new ActionBarHelperBase(activity);
    }

    protected ActionBarHelper(Activity activity) {
        mActivity = activity;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostCreate(Bundle savedInstanceState);

    /**
     * Rebuilds the bar from the activity's current options menu.
     */
    public abstract void initActionBar();

    public abstract boolean onCreateOptionsMenu(Menu menu);

    protected abstract void onTitleChanged(CharSequence title, int color);

    public abstract void setRefreshActionItemState(boolean refreshing);

    public abstract MenuInflater getMenuInflater(MenuInflater superMenuInflater);

    public abstract void hideIcon();
}
