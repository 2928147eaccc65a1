/*
 * Persists favourite hotels and places in an Android preferences file and serves them back as a
 * positional list. Public overloads turn a Hotels or Data item into its key and its service index,
 * then pass them to private string-key methods. Every write commits and then drops the static
 * cache. getFavs rebuilds that cache on demand by resolving each stored key through the two
 * services.
 */
package com.sellavio.cityguide.scl.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellavio.cityguide.scl.model.hotels.Hotels;
import com.sellavio.cityguide.scl.model.places.Data;
import com.sellavio.cityguide.scl.service.HotelsService;
import com.sellavio.cityguide.scl.service.PlacesService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Favourites are keys in the "prefs2" preferences file, "hotel_<id>" or "place_<id>", each holding
 * the item's index from its service. The loaded list is shared by every FavMgr and cached until the
 * next set or clear.
 */
public class FavMgr {
	Context c;
	PlacesService placesService;
	HotelsService hotelsService;
	public static final String PREFS_NAME = "prefs2";
	/**
	 * Static, so a write through one instance invalidates the list seen by every other instance;
	 * null means it must be rebuilt.
	 */
	private static ArrayList favs;

	public FavMgr(Context c) {
		super();
		this.c = c;
		placesService = new PlacesService(c);
		hotelsService = new HotelsService(c);
	}
	

	public void setFav(Hotels h){
		String key = hotelKey(h);
		// Stores the hotel's position in HotelsService as the preference value; only the key's
		// presence decides favourite status.
		setFav(key, hotelsService.indexOf(Long.valueOf(h.getId().longValue())));
		
	}
	public boolean isFav(Hotels h){
		String key = hotelKey(h);
		return isFav(key);
	}

	
	public void setFav(Data p){
		String key = placeKey(p);
		setFav(key, placesService.indexOf(p.getId()));
		
	}
	public boolean isFav(Data p){
		String key = placeKey(p);
		return isFav(key);
	}
	
	
	
	public void clearFav(Hotels h){
		String key = hotelKey(h);
		clearFav(key);
	}
	public void clearFav(Data p){
		String key = placeKey(p);
		clearFav(key);
	}
	

	private boolean isFav(String key) {
		boolean res = false; 
		// With no Context, nothing counts as a favourite and no exception is thrown.
		if (c != null) {
			SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			res = settings.contains(key);
		}
		return res;
	}

	private void setFav(String key, int index) {
		SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putInt(key, index);

		// Commit the edits!
		editor.commit();
		// Runs after commit, so the next getFavs reads the file with this change already written.
		resetCache();
	}
	private void clearFav(String key) {
		SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.remove(key);

		// Commit the edits!
		editor.commit();
		resetCache();
	}


	private void resetCache() {
		favs=null;
	}

	private String hotelKey(Hotels h) {
		return "hotel_" + h.getId().longValue();
	}
	private String placeKey(Data p) {
		return "place_" + p.getId();
	}
	public void toggleFav(Data place) {
		String key = placeKey(place);
		toggleFav(key, placesService.indexOf(place.getId()));
	}


	public void toggleFav(Hotels h) {
		String key = hotelKey(h);
		toggleFav(key, hotelsService.indexOf(Long.valueOf(h.getId().longValue())));
	}

	/**
	 * Tests presence only, so a key stored with any index is cleared, not rewritten.
	 */
	private void toggleFav(String key, int index) {
		if (isFav(key)) {
			clearFav(key);
		} else {
			setFav(key, index);
		}
	}

	/**
	 * Positions follow the iteration order of the preference map; a position outside
	 * 0..numFavs()-1 throws from ArrayList.get.
	 */
	public Object getFav(int position) {
		return getFavs().get(position);
	}

	

	private List getFavs() {
		if (favs == null) {
			initFavs();
		}
		return favs;
	}


	private void initFavs() {
		SharedPreferences settings = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		Map<String, ?> all = settings.getAll();
		favs = new ArrayList();

		// Every key in the file yields one entry, so a key with neither prefix adds a null.
		for (String key : all.keySet()) {
			Object o = null;
			if(key.startsWith("place_")){
				// Both prefixes are six characters, so substring(6) keeps only the id; for example
				// "hotel_42" gives 42. A non-numeric hotel id makes Long.valueOf throw
				// NumberFormatException.
				String id=key.substring(6);
				o=placesService.getPlace(id);
			}else if(key.startsWith("hotel_")){
				Long id=Long.valueOf(key.substring(6));
				o=hotelsService.getHotel(id);
			}
			favs.add(o);
		}
	}


	/**
	 * Builds the cache if needed, so this call can also read through both services.
	 */
	public int numFavs() {
		return getFavs().size();
	}

	
	
}
