/*
 * Category picker with checkboxes that applies the chosen categories to the place list. On first
 * creation it starts checkable with the positions in "lastChecked"; after recreation the base
 * class restores its saved checks instead. The OK menu item maps each checked position to the id
 * of the category at that position, hands the ids to the "quehacer" list's filter, then removes
 * this picker and pops the back stack.
 */
package com.sellavio.cityguide.scl.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.config.CatConfig;

import java.util.ArrayList;
import java.util.List;

public class QueHacerFilterListView extends SelectorFragment {
	private List<CatConfig> categories;

	@Override
	protected CatConfig categories() {
		CatConfig catConfig = new CatConfig();
		// Wraps the list as children of a new root, which SelectorFragment turns into rows.
		catConfig.setChilds(categories);
		
		return catConfig;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		if(savedInstanceState == null){
			ArrayList<Integer> checksArg = getArguments().getIntegerArrayList("lastChecked");
			makeCheckeable(checksArg);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res;
		if (item.getItemId() == R.id.cmOk) {
			doFilter();
			res = true;
		} else {
			res = super.onOptionsItemSelected(item);
		}
		return res;
	}

	private void doFilter() {
		ArrayList<Object> catsIds = new ArrayList<Object>();
		
		for (Integer pos : checks) {
			catsIds.add(categories.get(pos).getId());
		}
		
		Fragment fragment = getFragmentManager().findFragmentByTag("quehacer");
		// A fragment of another type under that tag fails this cast; if none is found, the next
		// call gets null.
		QueHacerListView view = (QueHacerListView) fragment;
		view.filter(catsIds);
		
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		tx.remove(this);
		tx.commit();
		getFragmentManager().popBackStack();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.quehacer_check_menu, menu);
	}

}
