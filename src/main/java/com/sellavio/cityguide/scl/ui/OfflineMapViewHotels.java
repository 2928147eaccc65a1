/*
 * Shows hotels on the offline map. init chooses the hotels from the fragment arguments: a filter
 * by "estrellas", "amenities" and "tipo", a single "hotelId", or all hotels. It then turns the
 * hotels that have coordinates into markers. hotelsToRender is narrowed to exactly those hotels in
 * marker order, so showDetails can map a tapped index to a hotel id. showDetails puts a
 * DetailsFragment card into R.id.details; when the card is navigable, tapping it opens
 * HotelsListView's full details.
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
import com.sellavio.cityguide.scl.model.hotels.GeoLocation;
import com.sellavio.cityguide.scl.model.hotels.Hotels;
import com.sellavio.cityguide.scl.service.HotelsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class OfflineMapViewHotels extends OfflineMapView {

	private HotelsService hotelsService;
	/**
	 * After init it holds exactly the hotels that have markers, in the same order as the overlay
	 * items.
	 */
	List<Hotels> hotelsToRender;	
	
	@Override
	protected ArrayList<OverlayItem> init(Location currentLocation) {
		ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
		hotelsService = new HotelsService(getActivity());
		
		// The "estrellas" key selects filter mode. "amenities" and "tipo" are then read without
		// any check, so all three arrays must be present together.
		if (getArguments() != null && getArguments().containsKey("estrellas")) {
			List<Object> estrellas = Arrays.asList((Object[])getArguments().getSerializable("estrellas"));
			List<Object>amenities = Arrays.asList((Object[])getArguments().getSerializable("amenities"));
			List<Object>tipo = Arrays.asList((Object[])getArguments().getSerializable("tipo"));
			hotelsToRender = hotelsService.filter(estrellas, amenities, tipo);
			
		}else if(getArguments() != null && getArguments().containsKey("hotelId")){
			hotelsToRender = new ArrayList<Hotels>();
			long hotelId = getArguments().getLong("hotelId");
			Hotels theOnlyHotel = hotelsService.getHotel(hotelId);
			hotelsToRender.add(theOnlyHotel);
			// Single-hotel mode centers on that hotel when it has coordinates and opens
			// non-navigable details at index 0, its only entry. Location tracking is disabled so
			// fixes don't pull the map away.
			if (theOnlyHotel.getGeoLocation().getLatitude() != null && theOnlyHotel.getGeoLocation().getLongitude() != null) {
				mMapController.setCenter(buildGeoPoint(theOnlyHotel.getGeoLocation()));
			}
			detallesNavegables = false;
			showDetails(0, detallesNavegables);
			setCenterOnLocation(false);
		} else {
			hotelsToRender = hotelsService.getHotels();
		}
		// Only applies when more than one hotel remains. A single-hotel result keeps whatever
		// center init set, or the area center.
		if(hotelsToRender.size() > 1){
			if(currentLocation != null){
				onLocationChanged(currentLocation);
			} else {
				centerFixed();
			}
		}
			
		// Only the hotels that get a marker stay, so a marker's index is its hotel's index.
		List<Hotels> withMarker = new ArrayList<Hotels>();
		for(Hotels hotel : hotelsToRender){
			
			GeoLocation geo = hotel.getGeoLocation();
			if(geo.getLatitude() != null && geo.getLongitude() != null){
				GeoPoint geoPoint = buildGeoPoint(geo);
				items.add(new OverlayItem(null, null, geoPoint));
				withMarker.add(hotel);
			} else {
				// Hotels without both coordinates are logged to stderr and get no marker.
				System.err.println(hotel.getName() + " id"+ hotel.getId() +" geo: (" + geo.getLatitude() + "," + geo.getLongitude() + ")");
			}
		}
		// Dropping unmapped hotels keeps marker index i pointing to hotel i in showDetails.
		hotelsToRender = withMarker;
		return items;
	}

	protected GeoPoint buildGeoPoint(GeoLocation geo) {
		// Scales to osmdroid's integer microdegrees and truncates toward zero; for example,
		// 12.3456789 becomes 12345678.
		return new GeoPoint((int)(Double.valueOf(geo.getLatitude()) * 1E6), (int)(Double.valueOf(geo.getLongitude()) * 1E6));
	}

	@Override
	protected void showDetails(int index, boolean navegable) {
		// index must be valid in hotelsToRender, the list already narrowed to hotels with markers.
		long hotelId = hotelsToRender.get(index).getId();
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		Fragment f = new DetailsFragment();
		Bundle args = new Bundle();
		args.putLong("hotelId", hotelId);
		args.putBoolean("navegable", navegable);
		f.setArguments(args);
		// Replaces the previous card, without a back stack entry, so Back does not remove it.
		tx.replace(R.id.details, f );
		tx.commit();
	}
	
	public static class DetailsFragment extends Fragment {
		

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			// The card reuses the hotel list's row layout and its filling code, so it looks like a
			// list row.
			ViewGroup viewGr = (ViewGroup) View.inflate(getActivity(),R.layout.hotels_item, null);
			final HotelsService hotelsService = new HotelsService(getActivity());
			final long hotelId = getArguments().getLong("hotelId");
			Hotels item = hotelsService.getHotel(hotelId);
			HotelsListView.updateRowView(viewGr,item, hotelsService, getActivity());
			// In single-hotel mode navegable is false, so the card does not open full details on
			// tap.
			if(getArguments().getBoolean("navegable")){
				viewGr.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 
						FragmentTransaction tx = getFragmentManager().beginTransaction();
						Fragment f = HotelsListView.DetailsFragment.instance(hotelId);
						tx.replace(R.id.realtabcontent, f);
						// Unlike the card swap, opening full details is added to the back stack,
						// so Back returns to the map.
						tx.addToBackStack(null);
						tx.commit();
						
					}
				});
			}
			// Ocultar estrella de favoritos
			viewGr.findViewById(R.id.fav).setVisibility(View.GONE);
			
			return viewGr;
		}
	}
	

}
