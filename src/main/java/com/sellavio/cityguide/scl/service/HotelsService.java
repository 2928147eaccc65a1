/*
 * Loads hotel records and their metadata from JSON assets with Jackson, caches both in static
 * fields on first use, and serves them through lookup, sort, filter and picture methods. Hotel
 * lookups, sorts and filters all go through getHotels, so the first such call triggers the asset
 * read. Sorts reorder that shared list in place, so later lookups and filters see the new order.
 * Pictures are searched first in the app assets and then under a city-guides folder on external
 * storage.
 */
package com.sellavio.cityguide.scl.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Environment;

import com.sellavio.cityguide.scl.CityGuideApplication;
import com.sellavio.cityguide.scl.model.hotels.Hotels;
import com.sellavio.cityguide.scl.model.hotels.HotelsMeta;
import com.sellavio.cityguide.scl.model.hotels.Values;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

public class HotelsService {

	/**
	 * This list is shared by every instance. Because the sorts reorder it in place, the positions
	 * returned by indexOf change after each sort.
	 */
	private static List<Hotels> hotels;
	private static HotelsMeta meta;
	Context context;
	/**
	 * sortAlfabetico does not update this value.
	 */
	private static int currentSort=0; //0 - Popularidad, 1 - Proximidad
	
	
	
	public HotelsService(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Builds a short-lived instance only to load the static hotel list, so later instances find it
	 * already cached.
	 */
	public static void init(Context context){
		HotelsService hotelsService = new HotelsService(context);
		hotelsService.getHotels();
	}
	
	
	/**
	 * Reads the whole asset into one buffer and maps it to a list of Hotels. An IOException is
	 * rethrown as a RuntimeException, so a missing or bad asset fails the caller instead of
	 * yielding null.
	 */
	private List<Hotels> readHotels(){
		try {
			InputStream is = context.getAssets().open(ResAccess.jsonFileName("hotels"));
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			
			ObjectMapper mapper = new ObjectMapper();
			TypeFactory t = mapper.getTypeFactory();
			// The collection type tells Jackson to build Hotels elements rather than generic maps.
			List<Hotels> hotels = mapper.readValue(buffer, t.constructCollectionType(List.class, Hotels.class));
			System.out.println("Hotels: " + hotels.size() + " ");
			return hotels;
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public List<Values> getAmenities() {
		return getMeta().getAmenities();
	}
	
	private HotelsMeta readMeta(){
		try {
			InputStream is = context.getAssets().open(ResAccess.jsonFileName("hotels_meta"));
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			ObjectMapper mapper = new ObjectMapper();
			return mapper.readValue(buffer, HotelsMeta.class);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	public void sortPopularidad(){
		Collections.sort(getHotels(), new Comparator<Hotels>(){
			@Override
			public int compare(Hotels o1, Hotels o2) {
				// Hotels lacking a summary or an overall rating sort last, and the rest sort by
				// rating, highest first. For example, with ratings 8.5 and 9.0, rc2.compareTo(rc1)
				// is positive, so the 9.0 hotel comes first.
				int i; 
				if(nullOverAll(o1) && nullOverAll(o2)){
					i=0;
				} else if(nullOverAll(o1)){
					i = 1;
				} else if(nullOverAll(o2)){
					i = -1;
				} else {
					Double rc1 = o1.getReviewSummary().getOverallRating().doubleValue();
					Double rc2 = o2.getReviewSummary().getOverallRating().doubleValue();
					i=rc2.compareTo(rc1);
				}
				return i;
			}

			private boolean nullOverAll(Hotels o1) {
				return o1.getReviewSummary()==null || o1.getReviewSummary().getOverallRating()==null;
			}});
		currentSort=0;
	};

	public void sortProximidad(final Location desde){
		Collections.sort(getHotels(), new Comparator<Hotels>(){

			@Override
			public int compare(Hotels p1, Hotels p2) {
				// Distances are in metres from desde, so a hotel 300 m away sorts before one 1200
				// m away. If desde or any coordinate is missing, the pair compares as equal.
				if(desde != null && p1.getGeoLocation()!=null && p2.getGeoLocation()!=null && p1.getGeoLocation().getLatitude()!=null && p1.getGeoLocation().getLongitude()!=null && p2.getGeoLocation().getLatitude()!=null && p2.getGeoLocation().getLongitude()!=null){
					Location p1Loc = new Location("");
					Location p2Loc = new Location("");
					p1Loc.setLatitude(p1.getGeoLocation().getLatitude().doubleValue());
					p1Loc.setLongitude(p1.getGeoLocation().getLongitude().doubleValue());
					p2Loc.setLatitude(p2.getGeoLocation().getLatitude().doubleValue());
					p2Loc.setLongitude(p2.getGeoLocation().getLongitude().doubleValue());
					float p1distance = desde.distanceTo(p1Loc);
					float p2distance = desde.distanceTo(p2Loc);
					return new Float(p1distance).compareTo(new Float(p2distance));
				}
				return 0;
			}
		});
		currentSort=1;
	};

	public void sortAlfabetico(){
		Collections.sort(getHotels(), new Comparator<Hotels>(){
			@Override
			public int compare(Hotels o1, Hotels o2) {
				// Uses case-sensitive String order, and a null name throws NullPointerException.
				return o1.getName().compareTo(o2.getName());
			}});
	};
	
	/**
	 * Keeps the order of the given ids, and a repeated id yields the same hotel twice.
	 */
	public List<Hotels> filterById(long[] hotelsIds) {
		List<Hotels> res = new ArrayList<Hotels>();
		for(int i = 0; i < hotelsIds.length;i++){
		Long id = hotelsIds[i];
		Hotels hotel = getHotel(id);
		res.add(hotel);
	}
	return res;
	}
	
	public Hotels getHotel(Long id) {
		// For an unknown id, indexOf returns -1, so get throws IndexOutOfBoundsException.
		return getHotels().get(indexOf(id));
	}
	
	public int indexOf(Long id) {
		int res = -1;
		// The res==-1 test ends the loop at the first match. Ids are compared through longValue,
		// so an id stored as any Number subtype still matches.
		for(int i = 0; i < getHotels().size() && res==-1;i++){
			Hotels candidate = getHotels().get(i);
			if(new Long(candidate.getId().longValue()).equals(id)){
				res = i;
			}
		}
		return res;
	}

	public List<Hotels> getHotels() {
		if(hotels == null){
			hotels = readHotels();
			
		}
		return hotels;
	}
	//FIXME: no deberia ser static?
	private HotelsMeta getMeta() {
		if(meta == null){
			meta = readMeta();
		}
		return meta;
	}

	
	public List<Values> getTypes() {
		return getMeta().getTypes();
	}
	public Bitmap readPic(Hotels hotel, String picName) {
		return readPic(hotel.getId(), picName);
	}
	public Bitmap readPic(Number hotelId, String picName) {
		System.out.print("HotelsService.readPic(" + hotelId + "," + picName + ")..");
		Bitmap res = null;
		InputStream is = null;
		// For hotel 42 and picName pic0 this gives hotel_42_pic0.jpg, and the same name is checked
		// both in assets and on external storage.
		String fileName = picFileName(picName, hotelId);
		try {
			is = context.getAssets().open(fileName);
			res = BitmapFactory.decodeStream(is);
			is.close();
			is = null;
		} catch (IOException e) {
			// not bundled in assets: fall back to external storage
			File carpetaSD = Environment.getExternalStorageDirectory();
			// This is the fallback when the asset is absent. If this file is also missing, res
			// stays null and null is returned.
			try {
				is = new FileInputStream(new File(carpetaSD, "/city-guides/" + fileName));
				res = BitmapFactory.decodeStream(is);
			} catch (FileNotFoundException e1) {
				System.err.println(e.toString());
			}
		} finally {
			System.out.println("end");
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				is = null;
			}
		}
		return res;
	}
	private String picFileName(String picName, Number hotelId) {
		String fileName = "hotel_" + hotelId + "_" +  picName + ".jpg";
		return fileName;
	}
	
	/**
	 * Counts pic0, pic1 and so on up to the first missing name. If pic0 and pic1 exist but pic2
	 * does not, the result is 2, and a pic3 would not be counted.
	 */
	public int numPics(Number hotelId){
		int res=0;
		boolean exist = testPic(hotelId, "pic"+res);
		while(exist){
			res++;
			exist = testPic(hotelId, "pic"+res);
		}
		return res;
	}
	private boolean testPic(Number hotelId, String picName) {
		boolean found=true;
		InputStream is = null;
		String fileName = picFileName(picName, hotelId);
		try {
			is = context.getAssets().open(fileName);
			// Reading one byte confirms the file opens and can be read, without loading the whole
			// file.
			is.read();
			is.close();
			is=null;
		} catch (IOException e) {
			File carpetaSD = Environment.getExternalStorageDirectory();
			try {
				is = new FileInputStream(new File(carpetaSD, "/city-guides/" + fileName));
				is.read();
			} catch (IOException e1) {
				found=false;
			}
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				is = null;
			}
		}
		return found;
	}
	
	
	/**
	 * A null or empty criterion lets every hotel through. Stars are matched as text, so a
	 * starRating of 4.0 must appear as "4" in estrellas. A hotel passes amenities only if it has
	 * every listed amenity.
	 */
	public List<Hotels> filter(List estrellas, List amenities, List tipo) {
		List<Hotels> res = new ArrayList<Hotels>();
		for (Iterator<Hotels> iter=getHotels().iterator(); iter.hasNext();){
			Hotels h = iter.next();
			if(   	(estrellas==null || estrellas.isEmpty() || estrellas.contains(new Integer(h.getStarRating().intValue()).toString())) &&
					(amenities==null || amenities.isEmpty() || h.getAmenities().containsAll(amenities))&&
					(tipo==null || tipo.isEmpty() || tipo.contains(h.getType()))
					){
				res.add(h);
			}
		}
		return res;
	}

	public static int getCurrentSort() {
		return currentSort;
	}
	
	public List<Values> getStars() {
		return getMeta().getStars();
	}

	public String getHotelUrl(){
        CityGuideApplication app = (CityGuideApplication)context.getApplicationContext();
        String url;
        // The base URL depends only on the application's isSellavio flag.
        if(app.isSellavio()){
            url = "http://m.travelsite-br.example/hoteis/";
        } else {
            url = "http://m.travelsite-es.example/hoteles/";
        }
        return url;
	}
}
