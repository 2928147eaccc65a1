/*
 * Holds the state of one SimpleMenu entry: id, order, titles, icon, the checked, visible and
 * enabled flags, and an intent. The group id isn't stored but is asked of the owning menu each
 * time. The icon is kept either as a drawable or as a resource id, loaded and cached on the first
 * getIcon, and pushed to the bar view handed over through setView. Shortcuts, click listeners,
 * show-as-action flags, action views and providers are accepted and dropped, and their getters
 * report none.
 */
package com.example.android.actionbarcompat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.TextView;

/**
 * An item of a SimpleMenu. Once the compat bar has made a button for it (setView), a new icon is
 * shown on that button too.
 */
public class SimpleMenuItem implements MenuItem {

    /**
     * Owning menu, used for the group lookup and for the context that resolves title and icon
     * resources.
     */
    private final SimpleMenu mMenu;
    private final int mId;
    private final int mOrder;
    private CharSequence mTitle;
    private CharSequence mTitleCondensed;
    private Drawable mIconDrawable;
    /**
     * Zero means no resource; getIcon loads only when this is nonzero and no drawable is cached.
     */
    private int mIconResId = 0;
    private boolean mEnabled = true;
    private boolean mVisible = true;
    private boolean mCheckable;
    private boolean mChecked;
    private Intent mIntent;
    /**
     * The bar's view for this item, null until setView; updateView acts on it only when it is a
     * TextView.
     */
    private View mView;

    public SimpleMenuItem(SimpleMenu menu, int id, int order, CharSequence title) {
        mMenu = menu;
        mId = id;
        mOrder = order;
        mTitle = title;
    }

    public void setView(View view) {
        mView = view;
    }

    public int getItemId() {
        return mId;
    }

    public int getGroupId() {
        return mMenu.groupOf(mId);
    }

    public int getOrder() {
        return mOrder;
    }

    public MenuItem setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public MenuItem setTitle(int titleRes) {
        return setTitle(mMenu.getContext().getString(titleRes));
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public MenuItem setTitleCondensed(CharSequence title) {
        mTitleCondensed = title;
        return this;
    }

    public CharSequence getTitleCondensed() {
        // Falls back to the full title, so the result is null only when both are unset.
        return mTitleCondensed != null ? mTitleCondensed : mTitle;
    }

    public MenuItem setIcon(Drawable icon) {
        // Clearing the resource id means a null drawable passed here stays null instead of falling
        // back to an earlier resource.
        mIconResId = 0;
        mIconDrawable = icon;
        updateView();
        return this;
    }

    public MenuItem setIcon(int iconResId) {
        // Dropping the cached drawable makes the next getIcon load this resource, for example in
        // the updateView call just below.
        mIconDrawable = null;
        mIconResId = iconResId;
        updateView();
        return this;
    }

    public Drawable getIcon() {
        if (mIconDrawable == null && mIconResId != 0) {
            // Loaded once; later calls return the cached drawable until a setIcon clears it.
            mIconDrawable = mMenu.getContext().getResources().getDrawable(mIconResId);
        }
        return mIconDrawable;
    }

    private void updateView() {
        // The icon goes in the left compound slot at its intrinsic size; a null icon clears that
        // slot, and without a TextView nothing is redrawn.
        if (mView instanceof TextView) {
            ((TextView) mView).setCompoundDrawablesWithIntrinsicBounds(getIcon(), null, null, null);
        }
    }

    public MenuItem setIntent(Intent intent) {
        mIntent = intent;
        return this;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public MenuItem setShortcut(char numericChar, char alphaChar) {
        return this;
    }

    public MenuItem setNumericShortcut(char numericChar) {
        return this;
    }

    public char getNumericShortcut() {
        return 0;
    }

    public MenuItem setAlphabeticShortcut(char alphaChar) {
        return this;
    }

    public char getAlphabeticShortcut() {
        return 0;
    }

    public MenuItem setCheckable(boolean checkable) {
        mCheckable = checkable;
        return this;
    }

    public boolean isCheckable() {
        return mCheckable;
    }

    public MenuItem setChecked(boolean checked) {
        mChecked = checked;
        return this;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public MenuItem setVisible(boolean visible) {
        mVisible = visible;
        return this;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public MenuItem setEnabled(boolean enabled) {
        mEnabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean hasSubMenu() {
        return false;
    }

    public SubMenu getSubMenu() {
        return null;
    }

    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        return this;
    }

    public ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    public void setShowAsAction(int actionEnum) {
    }

    public MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    public MenuItem setActionView(View view) {
        return this;
    }

    public MenuItem setActionView(int resId) {
        return this;
    }

    public View getActionView() {
        return null;
    }

    public MenuItem setActionProvider(ActionProvider actionProvider) {
        return this;
    }

    public ActionProvider getActionProvider() {
        return null;
    }

    public boolean expandActionView() {
        return false;
    }

    public boolean collapseActionView() {
        return false;
    }

    public boolean isActionViewExpanded() {
        return false;
    }

    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        return this;
    }
}
