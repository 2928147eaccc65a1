/*
 * Implements a flat, in-memory Menu that the compat action bar reads back by index or id. Items go
 * into one list in the order they are added. Group operations don't keep a group on each item;
 * they ask groupOf, which scans the group map on every call, so an item's group always follows
 * that map. Submenus and intent options throw, and shortcut, identifier-action and close calls do
 * nothing.
 */
package com.example.android.actionbarcompat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * A menu that only holds items, for the compat bar to read. Group membership comes from the map
 * of group id to item ids that ActionBarHelperBase reads from the menu resources; it may be null.
 */
public class SimpleMenu implements Menu {

    private final Context mContext;
    /**
     * Looked up live on each group call; null means every item reports group 0.
     */
    private final Map<Integer, Set<Integer>> mGroups;
    /**
     * Insertion order; getItem(index) and size() read this list directly, and the order argument
     * of add never re-sorts it.
     */
    private final ArrayList<SimpleMenuItem> mItems = new ArrayList<SimpleMenuItem>();

    public SimpleMenu(Context context, Map<Integer, Set<Integer>> groups) {
        mContext = context;
        mGroups = groups;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The id of the group that holds itemId, or 0 when none does.
     */
    int groupOf(int itemId) {
        // Scans entries in the map's iteration order and returns the first group that contains the
        // id, so an id listed in two groups gets whichever comes first; with groups {5: [7, 8]},
        // groupOf(8) is 5 and groupOf(9) is 0.
        if (mGroups != null) {
            for (Map.Entry<Integer, Set<Integer>> group : mGroups.entrySet()) {
                if (group.getValue().contains(itemId)) {
                    return group.getKey();
                }
            }
        }
        return 0;
    }

    public MenuItem add(CharSequence title) {
        // Title-only adds give the item id 0, so several of them share that id and findItem(0)
        // returns the first.
        return add(0, 0, 0, title);
    }

    public MenuItem add(int titleRes) {
        return add(0, 0, 0, titleRes);
    }

    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return add(groupId, itemId, order, mContext.getResources().getString(titleRes));
    }

    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        // The groupId argument isn't stored; group membership comes only from the map.
        SimpleMenuItem item = new SimpleMenuItem(this, itemId, order, title);
        mItems.add(item);
        return item;
    }

    public SubMenu addSubMenu(CharSequence title) {
        throw new UnsupportedOperationException("This operation is not supported for SimpleMenu");
    }

    public SubMenu addSubMenu(int titleRes) {
        throw new UnsupportedOperationException("This operation is not supported for SimpleMenu");
    }

    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        throw new UnsupportedOperationException("This operation is not supported for SimpleMenu");
    }

    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        throw new UnsupportedOperationException("This operation is not supported for SimpleMenu");
    }

    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
            Intent intent, int flags, MenuItem[] outSpecificItems) {
        throw new UnsupportedOperationException("This operation is not supported for SimpleMenu");
    }

    public void removeItem(int id) {
        // Removes only the first item with this id; an unknown id finds null and leaves the list
        // unchanged.
        mItems.remove(findItem(id));
    }

    public void removeGroup(int groupId) {
        // Walks backwards so that removing index i doesn't shift items still to be visited.
        for (int i = mItems.size() - 1; i >= 0; i--) {
            // Ungrouped items report 0, so removeGroup(0) removes every item the map doesn't list.
            if (groupOf(mItems.get(i).getItemId()) == groupId) {
                mItems.remove(i);
            }
        }
    }

    public void clear() {
        mItems.clear();
    }

    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (SimpleMenuItem item : mItems) {
            if (groupOf(item.getItemId()) == group) {
                item.setCheckable(checkable);
            }
        }
    }

    public void setGroupVisible(int group, boolean visible) {
        for (SimpleMenuItem item : mItems) {
            if (groupOf(item.getItemId()) == group) {
                item.setVisible(visible);
            }
        }
    }

    public void setGroupEnabled(int group, boolean enabled) {
        for (SimpleMenuItem item : mItems) {
            if (groupOf(item.getItemId()) == group) {
                item.setEnabled(enabled);
            }
        }
    }

    public boolean hasVisibleItems() {
        // Disabled items still count; only the visible flag is checked.
        for (SimpleMenuItem item : mItems) {
            if (item.isVisible()) {
                return true;
            }
        }
        return false;
    }

    public MenuItem findItem(int id) {
        for (SimpleMenuItem item : mItems) {
            if (item.getItemId() == id) {
                return item;
            }
        }
        return null;
    }

    public int size() {
        return mItems.size();
    }

    public MenuItem getItem(int index) {
        return mItems.get(index);
    }

    public void close() {
    }

    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return false;
    }

    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean performIdentifierAction(int id, int flags) {
        return false;
    }

    public void setQwertyMode(boolean isQwerty) {
    }
}
