/*
 * Builds the map markers for places and shows a card for a chosen place under the map. init picks
 * the places from the fragment arguments: those matching the "cats" category ids, the one place
 * named by "placeId", or all places when neither is given. With more than one place it centres on
 * the current location, or on a fixed point when none is known. A single "placeId" place instead
 * centres the map on itself, shows its card at once without navigation and turns off centring on
 * location. Places lacking latitude or longitude get no marker and are dropped from
 * placesToRender, so showDetails(index) can use a marker's index directly.
 */
package com.sellavio.cityguide.scl.ui;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.app.FavMgr;
import com.sellavio.cityguide.scl.model.places.Data;
import com.sellavio.cityguide.scl.model.places.Geo;
import com.sellavio.cityguide.scl.service.PlacesService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class OfflineMapViewPlaces extends OfflineMapView {
	
	private PlacesService placesService;

	/**
	 * Filled by init; after init it holds exactly the places that got markers, in marker order.
	 */
	List<Data> placesToRender;
	
	@Override
	protected ArrayList<OverlayItem> init(Location currentLocation) {
		ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
		placesService = new PlacesService(getActivity());
		
		
		if (getArguments() != null && getArguments().containsKey("cats")) {
			// The ids arrive as a serialized Object[]; QueHacerListView.onMapMode stores its
			// selected ids this way.
			List<Object> cats = Arrays.asList((Object[]) getArguments().getSerializable("cats"));
			placesToRender = placesService.filter(cats);
		} else if (getArguments() != null && getArguments().containsKey("placeId")) {
			placesToRender = new ArrayList<Data>();
			String placeId = getArguments().getString("placeId");
			Data theOnlyPlace = placesService.getPlace(placeId);
			placesToRender.add(theOnlyPlace);
						
		    //centro el mapa, si el lugar tiene coordenadas
			if (theOnlyPlace.getGeo().getLat() != null && theOnlyPlace.getGeo().getLong() != null) {
				mMapController.setCenter(buildGeoPoint(theOnlyPlace.getGeo()));
			}
			
			//muestro la descripcion del aviso y no lo hago navegable
			detallesNavegables = false;
			// Index 0 is the single place, since placesToRender holds only it at this point.
			showDetails(0, detallesNavegables);
		    
			setCenterOnLocation(false);
	
		}else{
			placesToRender = placesService.getPlaces();
		}
		
		// With one place or none no recentring is done here; the single-place branch has already
		// centred the map itself.
		if (placesToRender.size()>1){
			if (currentLocation != null) {
				onLocationChanged(currentLocation);
			} else {
				centerFixed();
			}
		}
	

		// Only the places that get a marker stay, so a marker's index is its place's index.
		List<Data> withMarker = new ArrayList<Data>();
		for (Data place : placesToRender) {
			
			Geo geo = place.getGeo();
			if (geo.getLat() != null && geo.getLong() != null) {
				GeoPoint geoPoint = buildGeoPoint(geo);
				OverlayItem marker = new OverlayItem(place.getName(), null, geoPoint);
				items.add(marker);
				withMarker.add(place);
			}else{
				// Logs the dropped place with its raw coordinates.
				System.err.println(place.getName()+" id"+place.getId()+" geo: ("+geo.getLat()+","+geo.getLong()+")");
			}
		}
		placesToRender = withMarker;
		
		return items;
	}

	/**
	 * Puts the card for the place at index into R.id.details, in place of the previous one. It
	 * passes the id and whether tapping the card opens the full details.
	 */
	@Override
	protected void showDetails(int index, boolean navegable) {
		String placeId = placesToRender.get(index).getId();
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		Fragment f = new DetailsFragment();
		Bundle args = new Bundle();
		args.putString("placeId", placeId);
		args.putBoolean("navegable", navegable);
		f.setArguments(args);
		tx.replace(R.id.details, f);
		tx.commit();
	}

	private GeoPoint buildGeoPoint(Geo geo) {
		// Turns decimal degrees into integer microdegrees, truncating toward zero: a latitude of
		// 12.5 becomes 12500000.
		return new GeoPoint((int) (Double.valueOf(geo.getLat()) * 1E6), (int) (Double.valueOf(geo.getLong()) * 1E6));
	}
	

	/**
	 * Card for one place, read again through PlacesService from the "placeId" argument and filled
	 * by QueHacerListView.updateRowView. With "navegable" true, tapping it opens
	 * QueHacerListView.DetailsFragment in R.id.realtabcontent with a back-stack entry.
	 */
	public static class DetailsFragment extends Fragment {
		@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
			final View view = View.inflate(getActivity(), R.layout.quehacer_item2, null);
			final PlacesService placesService = new PlacesService(getActivity());
			final Data place = placesService.getPlace(getArguments().getString("placeId"));
			QueHacerListView.updateRowView(view, place, new FavMgr(getActivity()), placesService);
			
			if (getArguments().getBoolean("navegable")){
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FragmentTransaction tx = getFragmentManager().beginTransaction();
						Fragment f = QueHacerListView.DetailsFragment.instance(place.getId());
						tx.replace(R.id.realtabcontent, f);
						tx.addToBackStack(null);
						tx.commit();
					}
				});
			}
			// Must come after updateRowView, which shows this marker for favourites.
			view.findViewById(R.id.fav).setVisibility(View.GONE);
			
			return view;
		}
	}

}
