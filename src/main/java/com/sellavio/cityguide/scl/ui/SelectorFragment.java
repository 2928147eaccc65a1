/*
 * Shows the children of the CatConfig from categories() as rows with icon and label, and runs a
 * row's action when it is tapped. Only leaf children act: a tap runs the child's own runnable, and
 * a child that has children does nothing. After makeCheckeable each row shows a checkbox in place
 * of its arrow and icon, and checks keeps the checked row positions. They are saved under "checks"
 * and restored in onCreate. onCreateView builds the rows before onStart attaches the tap listener,
 * whose positions index runnables.
 */
package com.sellavio.cityguide.scl.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.config.CatConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectorFragment extends ListFragment {
	private boolean checkeable;
	/**
	 * Row positions, not category ids; null until makeCheckeable runs.
	 */
	protected ArrayList<Integer> checks;

	List<SelectorRunnable> runnables;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null && savedInstanceState.containsKey("checks")) {
			System.out.println("checks savedInstanceState");
			makeCheckeable(savedInstanceState.getIntegerArrayList("checks"));
		}
	}

	/**
	 * Copies the given positions into a new list, so later ticks do not change the caller's list;
	 * null starts with no rows checked.
	 */
	public void makeCheckeable(ArrayList<Integer> initialChecks) {
		checkeable = true;
		checks = new ArrayList<Integer>();
		if (initialChecks != null) {
			checks.addAll(initialChecks);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View res = inflateView(inflater, container);

		final CatConfig cat = categories();

		runnables = new ArrayList<SelectorFragment.SelectorRunnable>();

		for (int i = 0; i < cat.getChilds().size(); i++) {
			final CatConfig child = cat.getChilds().get(i);
			// Stays 0 when the child names no icon; getIdentifier also returns 0 for a name it
			// cannot find.
			int iconResId = 0;
			if (child.getIconResource() != null) {
				iconResId = getResources().getIdentifier(child.getIconResource(), "drawable",
						getActivity().getPackageName());
			}

			runnables.add(new SelectorRunnable(iconResId, child.getName()) {

				@Override
				public void run() {
					// Children with their own children are ignored here.
					if (child.getChilds().isEmpty()) {
						System.out.println("explore content: " + child.getName());
						child.getRunnable().run();
					}
				}
			});
		}
		ArrayAdapter<SelectorRunnable> adapter = new ArrayAdapter<SelectorRunnable>(getActivity(), R.layout.selector_item, runnables) {

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// A new row is inflated every time and convertView is ignored, so each row gets
				// fresh listeners.
				View res = View.inflate(getActivity(), R.layout.selector_item, null);
				ImageView icon = (ImageView) res.findViewById(R.id.icon);
				TextView label = (TextView) res.findViewById(R.id.label);
				SelectorRunnable r = runnables.get(position);

				if (r != null) {
					icon.setImageResource(r.getDrawable());
					label.setText(r.getText());
				}

				if (checkeable) {
					final CheckBox checkbox = (CheckBox) res.findViewById(R.id.check);
					// Shows the tick from checks, so a rebuilt row keeps its state.
					checkbox.setChecked(checks.contains(position));
					checkbox.setVisibility(View.VISIBLE);
					res.findViewById(R.id.flechita).setVisibility(View.GONE);
					res.findViewById(R.id.icon).setVisibility(View.GONE);
					checkbox.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Checked and not yet stored adds the position. Any other click
							// removes it.
							if (checkbox.isChecked() && !checks.contains(position)) {
								checks.add(position);
							} else {
								// The Integer cast selects remove(Object), so position 3 removes
								// the value 3, not the element at index 3.
								checks.remove((Integer) position);
							}
						}
					});
				}
				return res;
			}

		};

		setListAdapter(adapter);

		return res;
	}

	protected View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.selector_list, container, false);
	}

	private ArrayList<String> getPath() {
		ArrayList<String> path;
		if (getArguments() != null && getArguments().containsKey("path")) {
			path = getArguments().getStringArrayList("path");
		} else {
			path = new ArrayList<String>();
		}
		return path;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Set here because the list view exists only after onCreateView; the position indexes
		// runnables, built in the same order as the rows.
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				runnables.get(position).run();
				System.out.println("-");
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved only in checkable mode, which is what lets onCreate restore that mode.
		if (checks != null) {
			outState.putIntegerArrayList("checks", checks);
		}
	}

	/**
	 * Root whose direct children become the rows.
	 */
	protected abstract CatConfig categories();

	/**
	 * Row action that carries the row's drawable resource id and label text for the adapter.
	 */
	public static abstract class SelectorRunnable implements Runnable {
		int drawable;
		String text;

		public SelectorRunnable(int drawable, String text) {
			super();
			this.drawable = drawable;
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public int getDrawable() {
			return drawable;
		}
	}

}
