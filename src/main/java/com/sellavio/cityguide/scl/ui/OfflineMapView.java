/*
 * Provides an abstract map fragment using osmdroid. It shows MAPNIK tiles from the local cache
 * only, restricts scrolling to a box of MAX_MAP_RADIUS km around the city area's center, and plots
 * markers that subclasses return from init. onCreateView sets up the controller, center and bbox
 * before calling init, so subclasses may recenter there, call centerFixed or call showDetails.
 * Tapping a marker highlights it and passes its list index to showDetails. Location fixes from
 * LocationMgr go to onLocationChanged, which centers the map on fixes inside the box and otherwise
 * falls back once to the service's fixed center.
 */
package com.sellavio.cityguide.scl.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavio.cityguide.scl.R;
import com.sellavio.cityguide.scl.app.LocationMgr;
import com.sellavio.cityguide.scl.model.CityArea;
import com.sellavio.cityguide.scl.service.PlacesService;
import com.sellavio.cityguide.scl.ui.widget.BoundedMapView;

import java.util.ArrayList;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.SimpleLocationOverlay;

public abstract class OfflineMapView extends Fragment implements LocationListener {

	private LocationMgr locationMgr;

	/**
	 * A one-way latch: once centerFixed has run, later calls do nothing, even if that first call
	 * did not move the map.
	 */
	private boolean centerFixed;
	/**
	 * When this is false, incoming fixes never move the map. Subclasses clear it through
	 * setCenterOnLocation.
	 */
	private boolean centerOnLocation = true;
	private MapView mMapView;
	protected MapController mMapController;
	private ItemizedIconOverlay<OverlayItem> mOverlay;
	private ResourceProxy mResourceProxy;
	private SimpleLocationOverlay mMyLocationOverlay;

	/**
	 * With earthRadius at 6371.01 km, 30 km is an angular distance of about 0.00471 rad, roughly
	 * 0.27 degrees of latitude.
	 */
	private final static double MAX_MAP_RADIUS = 30d; // 30 km. Max distance from allowed center
	private Location center; // Map allowed center
	private BoundingBoxE6 bbox; // Scroll limit around the allowed center
	// In radians, as bbox compares them.
	private static final double MIN_LAT = Math.toRadians(-90d);
	private static final double MAX_LAT = Math.toRadians(90d);
	private static final double MIN_LON = Math.toRadians(-180d);
	private static final double MAX_LON = Math.toRadians(180d);

	// Earth radius
	double earthRadius =  6371.01d; // En km
	/**
	 * The marker highlighted by the last tap. It is put back to the default marker when a
	 * different tap arrives.
	 */
	protected OverlayItem lastFocused;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View res = inflater.inflate(R.layout.offline_map, null);
		mMapView = (MapView) res.findViewById(R.id.mapview);
		mMapView.setTileSource(TileSourceFactory.MAPNIK);
		mMapView.setBuiltInZoomControls(true);
		mMapView.setUseDataConnection(false); // keeps the mapView from loading
												// online tiles using network
												// connection.
		mMapView.setMultiTouchControls(true);
		// The controller is assigned before init runs, because subclass init code calls
		// mMapController.setCenter.
		mMapController = mMapView.getController();
		mMapController.setZoom(15);

		center = new Location("");
		CityArea area = new PlacesService(getActivity()).getArea();

		center.setLatitude(area.getCenterLat());
		center.setLongitude(area.getCenterLon());
		
		// The box is built from the same area center as the initial map center, so the start
		// position is always inside it.
		bbox = bbox(MAX_MAP_RADIUS, area.getCenterLat(), area.getCenterLon());

		mMapController.setCenter(new GeoPoint(center));
		
		((BoundedMapView) mMapView).setScrollableAreaLimit(bbox);
		
		// This fragment is the location listener, and onPause pauses the manager. The first fix
		// may be already available and is read immediately.
		locationMgr = new LocationMgr(getActivity(), this);
		Location currentLocation = locationMgr.getCurrentLocation();

		// This proxy lets osmdroid's own strings and bitmaps be overridden by app resources with
		// matching names.
		mResourceProxy = new ResourceProxyImpl(getActivity().getApplicationContext());
		// The order of the returned list sets the index that the tap handler passes to
		// showDetails.
		ArrayList<OverlayItem> items = init(currentLocation );
		
		mOverlay = new ItemizedIconOverlay<OverlayItem>(items, new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {

			@Override
			public boolean onItemSingleTapUp(int index, OverlayItem item) {
				// Resetting the previous marker first keeps at most one marker highlighted.
				// Tapping the same marker twice leaves it highlighted.
				if(lastFocused != null){
					lastFocused.setMarker(getResources().getDrawable(R.drawable.marker_default));
				}
				item.setMarker(getResources().getDrawable(R.drawable.marker_default_focused_base));
				lastFocused = item;
				mMapView.postInvalidate();
				// detallesNavegables is read at tap time, so a value set by a subclass in init
				// applies to every later tap.
				showDetails(index, detallesNavegables);
				return true;
			}

			@Override
			public boolean onItemLongPress(int index, OverlayItem item) {
				// Returning false leaves long presses unconsumed.
				return false;
			}

		}, mResourceProxy);
		mMyLocationOverlay = new SimpleLocationOverlay(getActivity(), mResourceProxy);
		


		mMapView.getOverlays().add(mOverlay);
		mMapView.getOverlays().add(mMyLocationOverlay);

		// The initial fix is applied only after the overlays and bbox exist, because
		// onLocationChanged reads bbox.
		if (currentLocation != null) {
			onLocationChanged(currentLocation);
		}
		return res;

	}

	/**
	 * Package-private; it is passed as the navegable flag to showDetails on each marker tap.
	 */
	boolean  detallesNavegables = true;
	
	protected abstract ArrayList<OverlayItem> init(Location currentLocation);
	protected abstract void showDetails(int index,  boolean navegable);

	/**
	 * This center comes from PlacesService.getCenterLat/getCenterLong, not from the CityArea used
	 * for the box. If the point lies outside bbox, the map stays where it is, and the latch
	 * prevents any retry.
	 */
	protected void centerFixed() {
		if (!centerFixed) {
			centerFixed = true;
			PlacesService ps = new PlacesService(getActivity());
			GeoPoint gPt = new GeoPoint(ps.getCenterLat(), ps.getCenterLong());
			if(bbox.contains(gPt)){
				mMapController.setCenter(gPt);
			}
		}
	}
	


	/**
	 * Bounding box around a point.
	 * 
	 * @param distance
	 *            (km)
	 * @param latitude
	 *            (degrees)
	 * @param longitude
	 *            (degrees)
	 * @return the bounding box, in degrees
	 */
	public BoundingBoxE6 bbox(double distance, double latitude, double longitude) {
		// Works in radians. dist is the angular distance in radians, and the latitude span is
		// simply ±dist. The longitude span widens as 1/cos(lat): at 60 degrees with 30 km,
		// deltaLon = asin(0.00471/0.5) ≈ 0.00942 rad, about 0.54 degrees, compared with 0.27
		// degrees of latitude.
		double lat = Math.toRadians(latitude);
		double lon = Math.toRadians(longitude);
		double dist = distance / earthRadius;
		double minLat = lat - dist;
		double maxLat = lat + dist;
		double minLon, maxLon;
		// The else branch covers boxes that reach a pole. There the latitude is clamped and every
		// longitude is allowed, because the box wraps around the pole.
		if (minLat > MIN_LAT && maxLat < MAX_LAT) {
			double deltaLon = Math.asin(Math.sin(dist) / Math.cos(lat));
			minLon = lon - deltaLon;
			// Wrapping across ±180 degrees can leave minLon greater than maxLon, which describes a
			// box that spans the antimeridian.
			if (minLon < MIN_LON)
				minLon += 2d * Math.PI;
			maxLon = lon + deltaLon;
			if (maxLon > MAX_LON)
				maxLon -= 2d * Math.PI;
		} else {
			minLat = Math.max(minLat, MIN_LAT);
			maxLat = Math.min(maxLat, MAX_LAT);
			minLon = MIN_LON;
			maxLon = MAX_LON;
		}
		// BoundingBoxE6 takes its arguments in the order north, east, south, west.
		return new BoundingBoxE6(Math.toDegrees(maxLat), Math.toDegrees(maxLon), Math.toDegrees(minLat),
				Math.toDegrees(minLon));

	}

	@Override
	public void onPause() {
		System.out.println("OfflineMapView.onPause()");
		super.onPause();
		// Stops location updates while the fragment is not visible.
		locationMgr.onPause();
	}

	@Override
	public void onLocationChanged(Location location) {
		GeoPoint gp = new GeoPoint(location);
		// A fix inside the box always recenters the map. A fix outside it falls back to
		// centerFixed, which moves the map at most once.
		if(centerOnLocation && bbox.contains(gp)){
			mMapController.setCenter(gp);
		}else if(centerOnLocation){
			centerFixed();
		}
	

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	public void setCenterOnLocation(boolean centerOnLocation) {
		this.centerOnLocation = centerOnLocation;
	}

	/**
	 * Maps each osmdroid resource enum to an app resource whose field in R has the same name. Any
	 * reflection failure, such as a missing field, falls back to osmdroid's default.
	 */
	class ResourceProxyImpl extends DefaultResourceProxyImpl {

		private final Context mContext;

		public ResourceProxyImpl(final Context pContext) {
			super(pContext);
			mContext = pContext;
		}

		@Override
		public String getString(final ResourceProxy.string pResId) {
			try {
				// getInt(null) works because fields of the generated R classes are static.
				int res = R.string.class.getDeclaredField(pResId.name()).getInt(null);
				return mContext.getString(res);
			} catch (Exception e) {
				return super.getString(pResId);
			}
		}

		@Override
		public Bitmap getBitmap(final ResourceProxy.bitmap pResId) {
			try {
				int res = R.drawable.class.getDeclaredField(pResId.name()).getInt(null);
				return BitmapFactory.decodeResource(mContext.getResources(), res);
			} catch (Exception e) {
				return super.getBitmap(pResId);
			}
		}

		@Override
		public Drawable getDrawable(final ResourceProxy.bitmap pResId) {
			try {
				int res = R.drawable.class.getDeclaredField(pResId.name()).getInt(null);
				return mContext.getResources().getDrawable(res);
			} catch (Exception e) {
				return super.getDrawable(pResId);
			}
		}

	}
}
