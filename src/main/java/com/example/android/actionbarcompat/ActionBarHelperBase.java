/*
 * Draws an action bar for pre-Honeycomb devices as a custom window title filled with buttons. The
 * wrapped menu inflater first reads each menu XML to record every item's showAsAction flags and
 * group membership, then lets the real inflater build the items. initActionBar clears the bar,
 * adds the home button and title, has the activity fill a SimpleMenu, then adds ALWAYS items and
 * after them IF_ROOM items while their measured widths still fit the display width. Items that
 * don't fit, or have neither flag, add an overflow button that opens the options menu, and
 * onCreateOptionsMenu hides ids already shown as buttons from that menu.
 */
package com.example.android.actionbarcompat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavio.cityguide.scl.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class that implements action bar pattern for pre-Honeycomb devices.
 */
public class ActionBarHelperBase extends ActionBarHelper {

    private static final String MENU_ATTR_SHOW_AS_ACTION = "showAsAction";
    private static final String MENU_ATTR_ID = "id";
    private static final String MENU_RES_NAMESPACE = "http://schemas.android.com/apk/res/android";
    /**
     * Ids with SHOW_AS_ACTION_ALWAYS and SHOW_AS_ACTION_IF_ROOM, kept separate so ALWAYS items
     * claim width first.
     */
    protected Set<Integer> mActionItemIdsAlways = new HashSet<Integer>();
    protected Set<Integer> mActionItemIdsIfRoom = new HashSet<Integer>();
    /**
     * Ids placed in the bar as buttons; onCreateOptionsMenu hides them so they are not listed
     * twice.
     */
    protected Set<Integer> mToHide = new HashSet<Integer>();
    /**
     * Width in pixels used so far by the title and buttons; it is measured against availableSpace
     * and reset by setupActionBar.
     */
    private int consumedSpace;
    private boolean overflowRequired;
    /**
     * Raw showAsAction value per item id, as read from the menu XML.
     */
    Map<Integer, Integer> mActionItemFlags = new HashMap<Integer, Integer>();
    /**
     * Group id mapped to its member item ids, filled while parsing and handed to each SimpleMenu.
     */
    Map<Integer, Set<Integer>> groups = new HashMap<Integer, Set<Integer>>();
    private int availableSpace;

    protected ActionBarHelperBase(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the window content is set, which is why
        // ActionBarActivity calls this before super.onCreate.
        mActivity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Installs the actionbar_compat layout as the custom title; getActionBarCompat can find
        // the bar only after this.
        mActivity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.actionbar_compat);
        initActionBar();
    }

    @Override
    public void initActionBar() {
        ViewGroup actionBarCompat = getActionBarCompat();
        // Happens when called before onPostCreate has installed the title layout, for example from
        // a fragment attaching early.
        if (actionBarCompat == null) {
            return;
        }
        //Clear all previous views.
        setupActionBar();
        // Retrieves the menu buttons and add them into the
        // action bar to the action bar
        SimpleMenu menu = new SimpleMenu(mActivity, groups);
        // The activity inflates its menu here through the wrapped inflater; since setupActionBar
        // has already reset overflowRequired, items parsed without ALWAYS or IF_ROOM can still set
        // it.
        mActivity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        addItems(menu, mActionItemIdsAlways);
        addItems(menu, mActionItemIdsIfRoom);
        // Items left out of the bar are reached through the overflow button.
        if (overflowRequired) {
            addOverflowButton();
        }
        // Gives the activity its prepare pass on the SimpleMenu, whose placed items now hold their
        // bar buttons.
        mActivity.onPrepareOptionsMenu(menu);
    }

    private void addOverflowButton() {
        // Not measured against availableSpace, so it is appended even when the bar is already
        // full.
        Button overflowButton = buildActionButton(R.attr.actionbarCompatItemStyle, mActivity.getResources().getDrawable(R.drawable.ic_menu_sort_by_size));
        overflowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.openOptionsMenu();
            }
        });
        getActionBarCompat().addView(overflowButton);
    }

    private void addItems(SimpleMenu menu, Set<Integer> items) {
        // Walks the menu rather than the set, so buttons follow menu order and ids missing from
        // the menu are ignored.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (items.contains(item.getItemId())) {
                addActionItemCompatFromMenuItem(item);
            }
        }
    }

    private void setupActionBar() {
        ViewGroup actionBarCompat = getActionBarCompat();
        // Resetting the views, the width count and the overflow flag makes each rebuild start from
        // an empty bar.
        actionBarCompat.removeAllViews();
        consumedSpace = 0;
        overflowRequired = false;
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        int reservedWidth = 0;
        availableSpace = display.getWidth() - reservedWidth;
        // Zero width with weight 1 lets the title take all leftover width, which pushes later
        // buttons to the right end.
        LinearLayout.LayoutParams springLayoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT);
        springLayoutParams.weight = 1;
        // Throwaway menu that only owns the home item; it has no groups.
        SimpleMenu tempMenu = new SimpleMenu(mActivity, null);
        SimpleMenuItem homeItem = new SimpleMenuItem(tempMenu, android.R.id.home, 0, "");
        // The static defaultIcon overrides the application icon for every activity.
        if (ActionBarActivity.defaultIcon != null) {
            homeItem.setIcon(ActionBarActivity.defaultIcon);
        } else {
            PackageManager pm;
            try {
                pm = mActivity.getPackageManager();
                
                ComponentName cn = mActivity.getComponentName();
                ApplicationInfo ai = mActivity.getApplicationInfo();
                ActivityInfo info = pm.getActivityInfo(cn, PackageManager.GET_ACTIVITIES);
                
                Drawable icon = info.loadIcon(pm);
    
                icon = pm.getApplicationIcon(ai);
                homeItem.setIcon(icon);
                
            } catch (PackageManager.NameNotFoundException e) {
                // If the lookup fails the home item has no icon but is still added.
                e.printStackTrace();
            }
        }
        
        if (!hideHome) {
        addActionItemCompatFromMenuItem(homeItem);
        }
        TextView titleText = new TextView(mActivity, null, R.attr.actionbarCompatTitleStyle);
        // onTitleChanged finds the title by this id.
        titleText.setId(R.id.actionbar_compat_title);
        titleText.setLayoutParams(springLayoutParams);
        titleText.setText(mActivity.getTitle());
        titleText.setTextColor(mActivity.getResources().getColor(R.color.gris_texto));
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        // UNSPECIFIED measuring gives the title's natural text width, and that width counts
        // against the space left for buttons even though the weight lets it stretch.
        titleText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        consumedSpace += titleText.getMeasuredWidth();
        actionBarCompat.addView(titleText);

    }

    @Override
    public void setRefreshActionItemState(boolean refreshing) {
        // On pre-Honeycomb, we don't really have an Action Item, so we need to
        // do
        // a little extra work:

        View refreshButton = mActivity.findViewById(R.id.actionbar_compat_item_refresh);
        View refreshIndicator = mActivity.findViewById(R.id.actionbar_compat_item_refresh_progress);
        if (refreshButton != null) {
            // Swaps the refresh button for the progress indicator; a view that is not in the
            // layout is skipped.
            refreshButton.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        }
        if (refreshIndicator != null) {
            refreshIndicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Read only by setupActionBar, so a change takes effect on the next initActionBar.
     */
    public boolean hideHome;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Also runs for the SimpleMenu during initActionBar; it returns true so the menu is shown.
        realMenu = menu;
        for (Integer id : mToHide) {
            MenuItem findItem = menu.findItem(id);
            if (findItem != null) {
                findItem.setVisible(false);
            }
        }
        return true;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        // Finds the title by the id setupActionBar gave it; before the bar is built there is none
        // and nothing happens.
        TextView titleView = (TextView) mActivity.findViewById(R.id.actionbar_compat_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private Menu realMenu;
    private boolean hasStandardMenu;

    @Override
    public MenuInflater getMenuInflater(MenuInflater superMenuInflater) {
        // Every inflate through this wrapper also records showAsAction flags and groups from the
        // same XML.
        return new WrappedMenuInflater(mActivity, superMenuInflater);
    }

    private ViewGroup getActionBarCompat() {
        // Null until onPostCreate installs the actionbar_compat layout.
        return (ViewGroup) mActivity.findViewById(R.id.actionbar_compat);
    }

    /**
     * Returns the button even when it did not fit, or null when there is no bar; the item must be
     * a SimpleMenuItem because of the cast below.
     */
    private View addActionItemCompatFromMenuItem(final MenuItem item) {
        int itemId = item.getItemId();
        // Create the button
        ViewGroup bar = getActionBarCompat();
        Button actionButton = null;
        if (bar != null) {
            int style = R.attr.actionbarCompatItemStyle;
            if (itemId == android.R.id.home) {
                style = R.attr.actionbarCompatItemHomeStyle;
            }
            Drawable icon = item.getIcon();
            actionButton = buildActionButton(style, icon);
            ((SimpleMenuItem)item).setView(actionButton);
            Integer itemFlags = mActionItemFlags.get(item.getItemId());
            // Gives the refresh item's button the id that setRefreshActionItemState looks up.
            if (itemId == R.id.menu_refresh) {
                actionButton.setId(R.id.actionbar_compat_item_refresh);
            }
            // Text shows only with WITH_TEXT; ids never parsed have null flags, so test is false
            // and the button stays icon-only.
            if ((itemId != android.R.id.home) && test(itemFlags, MenuItem.SHOW_AS_ACTION_WITH_TEXT)) {
                actionButton.setText(item.getTitle());
            }
            // Attach a click listener that should call
            // Activity.onOptionsItemSelected
            actionButton.setContentDescription(item.getTitle());

            actionButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // A click is routed as if the item had been chosen from the options panel.
                    mActivity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                }
            });
            actionButton.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // Strict less-than: with availableSpace 480 and consumedSpace 400, a 79-pixel button
            // is added but an 80-pixel one is left out and turns on overflow.
            if ((consumedSpace + actionButton.getMeasuredWidth()) < availableSpace) {
                bar.addView(actionButton);
                consumedSpace += actionButton.getMeasuredWidth();
                if (itemId != android.R.id.home) {
                    // Home is not an options menu item, so only other ids are marked for hiding.
                    mToHide.add(itemId);
                }
            } else {
                overflowRequired = true;
            }
        }
        return actionButton;
    }

    private Button buildActionButton(int style, Drawable icon) {
        // The third argument is a theme style attribute; the icon sits left of any text at its
        // intrinsic size.
        Button actionButton = new Button(mActivity, null, style);
        actionButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return actionButton;
    }

    private boolean test(Integer mask, int flag) {
        // True only when every bit of flag is set: a mask of 5 (IF_ROOM plus WITH_TEXT) passes
        // WITH_TEXT (4) but fails ALWAYS (2), and a null mask is false.
        return (mask != null) && ((mask & flag) == flag);
    }

    private class WrappedMenuInflater extends MenuInflater {

        MenuInflater mInflater;

        public WrappedMenuInflater(Context context, MenuInflater inflater) {
            super(context);
            mInflater = inflater;
        }

        @Override
        public void inflate(int menuRes, Menu menu) {
            // The resource is read twice, once here for flags and groups and once by the wrapped
            // inflater to build the items.
            loadActionBarMetadata(menuRes);
            mInflater.inflate(menuRes, menu);
        }

        private void loadActionBarMetadata(int menuResId) {
            XmlResourceParser parser = null;
            try {
                parser = mActivity.getResources().getXml(menuResId);
                int eventType = parser.getEventType();
                int itemId;
                Set<Integer> currentGroup = null;
                boolean eof = false;
                while (!eof) {
                    switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if (tag.equals("item")) {
                            // Items without an android:id are skipped entirely.
                            itemId = parser.getAttributeResourceValue(MENU_RES_NAMESPACE, MENU_ATTR_ID, 0);
                            if (itemId != 0) {
                                // A missing attribute reads as 0, which has neither the ALWAYS nor
                                // the IF_ROOM bit and so marks overflow as needed.
                                int showAsAction = parser.getAttributeIntValue(MENU_RES_NAMESPACE, MENU_ATTR_SHOW_AS_ACTION, 0);

                                mActionItemFlags.put(itemId, showAsAction);

                                // ALWAYS is checked first, so an id with both bits lands only in
                                // the ALWAYS set.
                                if (test(showAsAction, MenuItem.SHOW_AS_ACTION_ALWAYS)) {
                                    mActionItemIdsAlways.add(itemId);
                                } else if (test(showAsAction, MenuItem.SHOW_AS_ACTION_IF_ROOM)) {
                                    mActionItemIdsIfRoom.add(itemId);
                                } else {
                                    overflowRequired = true;
                                }
                                // Items nested inside a group are recorded under it until the
                                // group's end tag.
                                if (currentGroup != null) {
                                    currentGroup.add(itemId);
                                }
                            }
                            break;
                        } else if (tag.equals("group")) {
                            // A group without an id is stored under key 0, and a later group with
                            // the same id replaces the earlier set.
                            int groupId = parser.getAttributeResourceValue(MENU_RES_NAMESPACE, MENU_ATTR_ID, 0);
                            currentGroup = new HashSet<Integer>();
                            groups.put(groupId, currentGroup);
                            break;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("group")) {
                            currentGroup = null;
                        }
                        break;
                    case XmlPullParser.END_DOCUMENT:
                        eof = true;
                        break;
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                // Parse and I/O failures both surface as InflateException, and the parser is
                // closed in every case.
                throw new InflateException("Error inflating menu XML", e);
            } catch (IOException e) {
                throw new InflateException("Error inflating menu XML", e);
            } finally {
                if (parser != null)
                    parser.close();
            }
        }
    }

    @Override
    public void hideIcon() {
        // Takes effect on the next initActionBar; a home button already in the bar stays until
        // then.
        this.hideHome = true;
    }
};
