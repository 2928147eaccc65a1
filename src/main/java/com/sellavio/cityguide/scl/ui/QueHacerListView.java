/*
 * Lists places filtered by the selected category ids and opens a details screen for a tapped
 * place. The adapter calls PlacesService.filter(selectedCatIds) again on every count and item
 * lookup, so a new filter or sort order shows as soon as notifyDataSetChanged runs. The options
 * menu opens the category dialog, the sort dialog or a map of the filtered places, and the filter
 * icon is lit while any category is selected. DetailsFragment shows one place in full, toggles it
 * as a favourite and can open a map of just that place.
 */
package com.sellavio.cityguide.scl.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.app.FavMgr;
import com.sellavio.cityguide.scl.app.LocationMgr;
import com.sellavio.cityguide.scl.model.places.Data;
import com.sellavio.cityguide.scl.service.PlacesService;
import com.sellavio.cityguide.scl.ui.widget.MultiChoiceDialog;
import com.sellavio.cityguide.scl.ui.widget.ResizableImageView;
import com.example.android.actionbarcompat.ActionBarActivity;

import java.util.List;
import java.util.Vector;

public class QueHacerListView extends ListFragment implements Filtrable {

	private FavMgr favMgr;
	private LocationMgr locationMgr;

	private BaseAdapter mAdapter;

	/**
	 * Empty means no filter; filter() replaces this list with the caller's own list.
	 */
	private List<Object> selectedCatIds = new Vector<Object>();

	PlacesService placesService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		
		placesService = new PlacesService(getActivity());
		
		locationMgr = new LocationMgr(getActivity(), null);
		favMgr = new FavMgr(getActivity());
	}

	@Override
	public void onPause() {
		System.out.println("QueHacerListView.onPause()");
		super.onPause();
		locationMgr.onPause();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.selector_list, container, false);
		return root;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.quehacerlist_menu, menu);
		// Also run from onPrepareOptionsMenu, so each invalidateOptionsMenu redraws the icon for
		// the current filter.
		updateFilterIcon(menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	private void updateFilterIcon(Menu menu) {
		MenuItem item = menu.findItem(R.id.cmFiltrar);
		if (!selectedCatIds.isEmpty()) {
			item.setIcon(R.drawable.ico_filter_on);
		} else {
			item.setIcon(R.drawable.ico_filter);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		updateFilterIcon(menu);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.cmFiltrar) {
			onFilter();
		} else if (item.getItemId() == R.id.cmMap) {
			onMapMode();
		} else if (item.getItemId() == R.id.cmSort) {
			onSort();
		}

		// Handled items still fall through to the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	private void onSort() {
		new SortCriteriaDialogFragment().show(getFragmentManager(), "dialog");
	}

	private void onMapMode() {
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		Fragment f = new OfflineMapViewPlaces();
		Bundle args = new Bundle();
		// Read back by OfflineMapViewPlaces under "cats" and passed to the same filter, so the map
		// shows the same places as the list.
		args.putSerializable("cats", selectedCatIds.toArray());
		f.setArguments(args);
		tx.replace(R.id.realtabcontent, f);
		tx.addToBackStack(null);
		tx.commit();
	}

	private void onFilter() {
		// Hands over all categories, the current selection, the title and this fragment's tag; the
		// choice comes back through onChoiceAccepted.
		MultiChoiceDialog d = MultiChoiceDialog.instance(placesService.getCategories(), selectedCatIds,
				getActivity().getString(R.string.categor_as), getTag());
		d.show(getFragmentManager(), null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// mAdapter stays null until this runs, so filter and refresh need the activity to be
		// created first.
		mAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Data place = (Data) getItem(position);
				ViewGroup view = (ViewGroup) convertView;
				// Recycled rows are reused, and a new row is inflated only when there is none to
				// reuse.
				if (convertView == null) {
					view = (ViewGroup) View.inflate(getActivity(), R.layout.quehacer_item2, null);
				}

				return updateRowView(view, place, favMgr, placesService);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				// Filters again on each call; a position is valid only while the filtered list
				// keeps the size that getCount gave.
				Data res = getPlaces().get(position);
				return res;
			}

			@Override
			public int getCount() {
				return getPlaces().size();
			}
		};
		
		getListView().setAdapter(mAdapter);

	}

	private List<Data> getPlaces() {
		return placesService.filter(selectedCatIds);
	}

	/**
	 * Called from onChoiceAccepted and from QueHacerFilterListView. It redraws the rows, then
	 * invalidates the menu so the filter icon matches the new selection.
	 */
	public void filter(List<Object> catsIds) {
		selectedCatIds = catsIds;
		mAdapter.notifyDataSetChanged();

		((ActionBarActivity) getActivity()).invalidateOptionsMenu();
	}

	@Override
	public void onStart() {
		super.onStart();
		FragmentActivity activity = getActivity();
		System.out.println(activity.getClass());
		((ActionBarActivity) activity).invalidateOptionsMenu();
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {

		FragmentTransaction tx = getFragmentManager().beginTransaction();
		// Taken from the adapter, so the position maps into the currently filtered list.
		Data quehacer = (Data) mAdapter.getItem(position);
		String quehacerId = quehacer.getId();
		Fragment f = DetailsFragment.instance(quehacerId);
		tx.replace(R.id.realtabcontent, f);
		tx.addToBackStack(null);
		tx.commit();
	}

	/**
	 * Shared with the map's place card. A null favMgr hides the favourite marker; the second and
	 * third titles are set only when the place has a category or a description.
	 */
	public static View updateRowView(View view, Data place, FavMgr favMgr, PlacesService placesService) {
		ImageView imgIcon = (ImageView) view.findViewById(R.id.icon);

		TextView txTitle1 = (TextView) view.findViewById(R.id.title1);
		TextView txTitle2 = (TextView) view.findViewById(R.id.title2);
		TextView txTitle3 = (TextView) view.findViewById(R.id.title3);

		View favMarker = view.findViewById(R.id.fav);

		if (favMgr != null && favMgr.isFav(place)) {
			favMarker.setVisibility(View.VISIBLE);
		} else {
			favMarker.setVisibility(View.GONE);
		}

		txTitle1.setText(place.getName());

		if (place.getCategory() != null) {
			txTitle2.setText(place.getCategory().getName());
		}
		if (place.getDescription() != null) {
			txTitle3.setText(Html.fromHtml(place.getDescription()));
		}

		// Loads the "thumb" picture, and a null result shows the stock placeholder.
		Bitmap res = placesService.readPic(place,"thumb");
		if (res != null) {
			imgIcon.setImageBitmap(res);
		} else {
			imgIcon.setImageResource(R.drawable.sin_imagen);
		}

		return view;
	}

	protected void refresh() {
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Lets the user pick popularity, proximity or alphabetical order. The preselected row is the
	 * index PlacesService.getCurrentSort() returns, so that index must follow the order of items.
	 */
	public static class SortCriteriaDialogFragment extends DialogFragment {
		LocationMgr locationMgr;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			final String[] items = new String[] { getResources().getString(R.string.popularidad),
					getResources().getString(R.string.proximidad), getResources().getString(R.string.alfab_tico) };

			final PlacesService placesService = new PlacesService(getActivity());

			// Use the Builder class for convenient dialog construction
			AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.ordernar_por)
					.setSingleChoiceItems(items, placesService.getCurrentSort(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Matches the tapped label against the resource strings instead of
							// using which directly.
							if (items[which].equals(getResources().getString(R.string.popularidad))) {
								placesService.sortPopularidad();
							} else if (items[which].equals(getResources().getString(R.string.proximidad))) {
								// Created only for proximity and kept in the field so onPause can
								// pause it.
								locationMgr = new LocationMgr(getActivity(), null);
								placesService.sortProximidad(locationMgr.getCurrentLocation());
							} else if (items[which].equals(getResources().getString(R.string.alfab_tico))) {
								placesService.sortAlfabetico();
							}

							// The list is looked up under the "quehacer" tag and refreshed after
							// the dialog is dismissed.
							QueHacerListView f = (QueHacerListView) getFragmentManager().findFragmentByTag("quehacer");
							SortCriteriaDialogFragment.this.dismiss();
							f.refresh();

						}
					}).create();
			// Finally, create the alert dialog object and return it
			return dialog;
		}

		@Override
		public void onPause() {
			super.onPause();
			// Null unless proximity was chosen.
			if (locationMgr != null) {
				locationMgr.onPause();
			}
		}
	}

	@Override
	public void onChoiceAccepted(MultiChoiceDialog dialog) {
		filter(dialog.getSelectedCodes());
	}

	/**
	 * Full details of the place whose id arrives under "id". Its menu toggles the favourite and
	 * opens a map of the place.
	 */
	public static class DetailsFragment extends Fragment {
		Data place;
		private FavMgr favMgr;
		Integer restoreHeight;

		public static Fragment instance(String quehacerId) {
			Fragment f = new DetailsFragment();
			Bundle args = new Bundle();
			args.putString("id", quehacerId);
			f.setArguments(args);
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			favMgr = new FavMgr(getActivity());
			super.onCreate(savedInstanceState);
			setHasOptionsMenu(true);
		}

		@Override
		public void onStart() {
			super.onStart();
			FragmentActivity activity = getActivity();
			((ActionBarActivity) activity).invalidateOptionsMenu();

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.quehacer_detail, container, false);

			final ResizableImageView pic = (ResizableImageView) view.findViewById(R.id.pic);

			pic.setManija((ImageView) view.findViewById(R.id.manija));

			TextView tit = (TextView) view.findViewById(R.id.tit);
			TextView cat = (TextView) view.findViewById(R.id.cat);
			TextView dir = (TextView) view.findViewById(R.id.dir);
			TextView desc = (TextView) view.findViewById(R.id.desc);

			// place is null until this runs, which is why updateFavMenu checks it.
			place = new PlacesService(getActivity()).getPlace(getArguments().getString("id"));

			// Without a "pic0" picture the whole picture frame is hidden, not just the image.
			Bitmap res = new PlacesService(getActivity()).readPic(place,"pic0");
			if (res != null) {
				pic.setImageBitmap(res);
			} else {
				view.findViewById(R.id.picFrame).setVisibility(View.GONE);
			}
			tit.setText(place.getName());
			cat.setText(place.getCategory().getName());
			dir.setText(place.getAddress());
			if (place.getDescription() != null) {
				desc.setText(Html.fromHtml(place.getDescription()));
			}
			return view;
		}

		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
			menu.clear();
			inflater.inflate(R.menu.quehacer_details_menu, menu);
			updateFavMenu(menu);
			super.onCreateOptionsMenu(menu, inflater);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {

			if (item.getItemId() == R.id.cmMap) {
				onMapMode();
			} else if (item.getItemId() == R.id.cmFav) {
				onFav();
			}

			return super.onOptionsItemSelected(item);
		}

		private void onFav() {
			// Invalidating the menu makes onPrepareOptionsMenu redraw the favourite icon with the
			// new state.
			favMgr.toggleFav(place);

			FragmentActivity activity = getActivity();
			((ActionBarActivity) activity).invalidateOptionsMenu();
		}

		@Override
		public void onPrepareOptionsMenu(Menu menu) {
			updateFavMenu(menu);
			super.onPrepareOptionsMenu(menu);
		}

		private void updateFavMenu(Menu menu) {
			MenuItem item = menu.findItem(R.id.cmFav);
			// The menu can be built before onCreateView loads place, and then the icon is left as
			// inflated.
			if (favMgr != null && place != null) {
				if (favMgr.isFav(place)) {
					item.setIcon(R.drawable.ico_fav_on);
				} else {
					item.setIcon(R.drawable.ico_fav);
				}
			}
		}

		private void onMapMode() {
			FragmentTransaction tx = getFragmentManager().beginTransaction();
			Fragment f = new OfflineMapViewPlaces();
			Bundle args = new Bundle();
			tx.replace(R.id.realtabcontent, f);
			// The "placeId" argument sends OfflineMapViewPlaces down its single-place branch.
			// Setting arguments here, before commit, is still in time.
			args.putString("placeId", place.getId());
			f.setArguments(args);
			tx.addToBackStack(null);
			tx.commit();
		}
	}
}
