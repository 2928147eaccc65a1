/*
 * Base activity that hands action bar work to an ActionBarHelper made for itself: creation,
 * post-creation, menu inflation, menu creation, menu invalidation and title changes each reach the
 * helper as well as the framework. Before anything is created it sets the application locale to a
 * country code chosen by the application's isSellavio flag. An attached fragment is remembered, so
 * the pre-Honeycomb helper can add that fragment's menu items to the bar and rebuild it.
 */
package com.example.android.actionbarcompat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuInflater;

import com.sellavio.cityguide.scl.CityGuideApplication;

/**
 * A sample activity which demonstrates how to use the action bar helper to
 * support the action bar pattern on older devices.
 */
public abstract class ActionBarActivity extends FragmentActivity {

    private static final String ARGENTINA_COUNTRY_CODE = "AR";

    private static final String BRASIL_COUNTRY_CODE = "BR";

    final ActionBarHelper mActionBarHelper =
            ActionBarHelper.createInstance(this);

    /**
     * When non-null, ActionBarHelperBase uses this as the home button icon instead of the
     * application icon.
     */
    public static Integer defaultIcon;

    public void hideIcon(){
        mActionBarHelper.hideIcon();
    }

    /**
     * Returns the {@link com.example.android.actionbarcompat.ActionBarHelper} for this activity.
     */
    protected ActionBarHelper getActionBarHelper() {
        return mActionBarHelper;
    }

    protected Fragment mAttachedFragment;

    @Override
    public MenuInflater getMenuInflater() {
        return mActionBarHelper.getMenuInflater(super.getMenuInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the helper and super.onCreate, so both work under the chosen locale; the
        // helper must request its window feature before the framework sets up content.
        changeLocale();
        mActionBarHelper.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    public void changeLocale() {
        CityGuideApplication app = (CityGuideApplication)getApplication();
        // Defaults to AR and switches to BR only when the application reports isSellavio.
        String countryCode = ARGENTINA_COUNTRY_CODE;
        if (app.isSellavio()) {
            countryCode = BRASIL_COUNTRY_CODE;
        }

        app.changeLocale(countryCode);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mActionBarHelper.onPostCreate(savedInstanceState);
    }

    @Override
    public void invalidateOptionsMenu() {
        // On platforms where Activity has no invalidateOptionsMenu, the NoSuchMethodError is
        // swallowed so the helper still rebuilds the bar.
        try{
            super.invalidateOptionsMenu();
        }catch(NoSuchMethodError e){
            //force reinitialization
        }
        mActionBarHelper.initActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        boolean retValue = false;
        // The fragment's items go into the same menu first, so the compat bar's SimpleMenu holds
        // them too; the non-short-circuit |= runs both the helper and super, and returns true if
        // either does.
        if (mActionBarHelper instanceof ActionBarHelperBase && mAttachedFragment != null) {
            mAttachedFragment.onCreateOptionsMenu(menu, getMenuInflater());
        }
        retValue |= mActionBarHelper.onCreateOptionsMenu(menu);
        retValue |= super.onCreateOptionsMenu(menu);
        return retValue;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        mActionBarHelper.onTitleChanged(title, color);
        super.onTitleChanged( title,  color);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        this.mAttachedFragment = fragment;
        // Rebuilds the compat bar so the new fragment's items appear.
        forceReinit();
    }

    private void forceReinit() {
        if(mActionBarHelper instanceof ActionBarHelperBase) {
            ((ActionBarHelperBase)mActionBarHelper).initActionBar();
        }
    }

    public void setAttachedFragment(Fragment mAttachedFragment) {
        this.mAttachedFragment = mAttachedFragment;
    }
}
