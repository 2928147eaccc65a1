/*
 * Builds the home screen's tab row and content container at runtime, and switches tabs by
 * detaching and attaching fragments kept under fixed tags. TAGS, LABELS and FRAGMENTS are parallel
 * arrays: index i gives a tab's tag, label and fragment class, and indicator i must be child i of
 * the tab row. Each switch clears the back stack, runs its transaction at once and returns with
 * the chosen fragment in place.
 */
package com.sellavio.cityguide.scl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavio.cityguide.scl.ui.FavListView;
import com.sellavio.cityguide.scl.ui.HotelsListView;
import com.sellavio.cityguide.scl.ui.InfoCiudadSelector;
import com.sellavio.cityguide.scl.ui.QueHacerListView;
import com.example.android.actionbarcompat.ActionBarActivity;

/**
 * Home screen: four tabs, each showing its fragment in the R.id.realtabcontent container under the
 * tab's tag, so other screens find the lists as "quehacer" and "hoteles".
 */
public class HomeView extends ActionBarActivity implements View.OnClickListener {

	/**
	 * Set by Splash once the services are loaded and the map is installed.
	 */
	public static boolean initialized;

	/**
	 * The order here sets both the indicator order and the first tab shown; all three arrays must
	 * keep the same length and order.
	 */
	private static final String[] TAGS = { "informacion", "quehacer", "hoteles", "favoritos" };
	private static final int[] LABELS = { R.string.informacion, R.string.que_hacer, R.string.hoteles,
			R.string.favoritos };
	private static final Class<?>[] FRAGMENTS = { InfoCiudadSelector.class, QueHacerListView.class,
			HotelsListView.class, FavListView.class };

	private ViewGroup mTabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Started before the splash has run (for example after the process was killed).
		if (!initialized) {
			startActivity(new Intent(this, Splash.class));
			finish();
			return;
		}
		setContentView(R.layout.fragment_tabs);
		mTabs = (ViewGroup) findViewById(android.R.id.tabs);
		for (int i = 0; i < TAGS.length; i++) {
			TextView indicator = (TextView) getLayoutInflater().inflate(R.layout.tab_indicator_holo, mTabs, false);
			indicator.setText(LABELS[i]);
			// The tag is how onClick knows which tab was tapped.
			indicator.setTag(TAGS[i]);
			indicator.setOnClickListener(this);
			mTabs.addView(indicator);
		}
		// The container's id lies outside the app's package, so it is set here, not in the layout.
		FrameLayout content = new FrameLayout(this);
		content.setId(R.id.realtabcontent);
		((ViewGroup) mTabs.getParent()).addView(content,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		showTab(TAGS[0]);
	}

	@Override
	public void onClick(View indicator) {
		showTab((String) indicator.getTag());
	}

	/**
	 * Leaves whatever the previous tab had opened, hides the other tabs' fragments and shows the
	 * chosen one, creating it the first time.
	 */
	private void showTab(String tag) {
		FragmentManager fm = getSupportFragmentManager();
		// A null name with the inclusive flag empties the whole back stack, so screens opened
		// inside the old tab don't stay over the new one.
		fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction tx = fm.beginTransaction();
		for (int i = 0; i < TAGS.length; i++) {
			// Exactly one indicator is marked selected: the one whose tag matches.
			mTabs.getChildAt(i).setSelected(TAGS[i].equals(tag));
			Fragment f = fm.findFragmentByTag(TAGS[i]);
			if (!TAGS[i].equals(tag)) {
				// Detaching keeps the fragment in the manager under its tag, so coming back to the
				// tab reattaches it instead of creating a new one; for example, tapping hoteles
				// detaches informacion, quehacer and favoritos if present and adds or reattaches
				// hoteles.
				if (f != null && !f.isDetached()) {
					tx.detach(f);
				}
			} else if (f == null) {
				tx.add(R.id.realtabcontent, Fragment.instantiate(this, FRAGMENTS[i].getName()), TAGS[i]);
			} else {
				tx.attach(f);
				// An attached fragment is not announced through onAttachFragment again.
				setAttachedFragment(f);
			}
		}
		tx.commit();
		// Runs the commit now rather than later on the main thread, so the chosen fragment is
		// attached when showTab returns.
		fm.executePendingTransactions();
	}
}
