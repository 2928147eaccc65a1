/*
 * A map view that holds zoom between 11 and 15 and, when a touch ends, pulls the map back if the
 * visible area has moved wholly outside a 30 km box around the current city. On ACTION_UP it
 * converts screen corners to latitude and longitude, reads the city center from PlacesService and
 * builds the box with bbox. If the screen lies entirely past any side of the box, it recenters on
 * that side's edge and keeps the screen's middle on the other axis. The touch is then passed on
 * for normal handling.
 */
package com.sellavio.cityguide.scl.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sellavio.cityguide.scl.model.CityArea;
import com.sellavio.cityguide.scl.service.PlacesService;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Limits scroll and zoom in the map, based on the current city value
 *
 */
public class ZoomLimitMapView extends MapView {

	
	/**
	 * Mean earth radius in kilometres, matching the distance unit bbox takes.
	 */
	double earthRadius = 6371.01;
	// In radians, as bbox compares them.
	private static final double MIN_LAT = Math.toRadians(-90);
	private static final double MAX_LAT = Math.toRadians(90);
	private static final double MIN_LON = Math.toRadians(-180);
	private static final double MAX_LON = Math.toRadians(180);
	public ZoomLimitMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getMaxZoomLevel(){
		return 15;
	}
	@Override
	public int getMinZoomLevel(){
		return 11;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("ZoomLimitMapView.onTouchEvent()");
		// Checked only when the finger lifts, so the drag itself is not interrupted.
		if (event.getAction()==MotionEvent.ACTION_UP){
			//check if the map view bounds are out of the "allowed visible area"
			MapView.Projection pj = this.getProjection();
			// Three corners suffice: top-left gives top and left, top-right the right edge and
			// bottom-left the bottom.
			IGeoPoint topLeft = pj.fromPixels(0, 0);
			IGeoPoint topRight = pj.fromPixels(this.getWidth(), 0);
			IGeoPoint bottomLeft = pj.fromPixels(0, this.getHeight());
			
			double screenTopLat = topLeft.getLatitudeE6()/1E6;
			double screenBottomLat = bottomLeft.getLatitudeE6()/1E6;
			double screenLeftlong = topLeft.getLongitudeE6()/1E6;
			double screenRightlong = topRight.getLongitudeE6()/1E6;
			
			PlacesService ps = new PlacesService(this.getContext());
			CityArea area = ps.getArea();
			
			// 30 is the radius in kilometres around the city center.
			Area mapBounds = bbox(30, area.getCenterLat(), area.getCenterLon());
			double mapTopLat = mapBounds.top;
			double mapBottomLat = mapBounds.bottom;
			double mapLeftlong = mapBounds.left;
			double mapRightlong = mapBounds.right;
			
			boolean movedRight=false, movedLeft=false, movedUp=false,movedDown=false;
			boolean outsideAllowed = false;
			// Each test asks whether the screen lies wholly past one side, e.g. its bottom edge is
			// north of the box top; a screen that still overlaps the box is left alone.
			if (screenBottomLat>mapTopLat){
				movedUp=true;
				outsideAllowed = true;
			}
			if (screenTopLat<mapBottomLat){
				movedDown=true;
				outsideAllowed = true;
			}
			if (screenRightlong<mapLeftlong){
				movedLeft= true;
				outsideAllowed = true;
			}
			if (screenLeftlong>mapRightlong){
				movedRight= true;
				outsideAllowed = true;
			}
			if (outsideAllowed){
				// When both axes are out, the setCenter in the latitude branch below runs last and
				// sets the final center.
				if (movedLeft||movedRight){
					double offset = (screenTopLat - screenBottomLat)/2;
					double _centralLat = screenBottomLat+offset;
					if( movedRight ) {
						this.getController().setCenter(
								new GeoPoint(_centralLat, mapRightlong));
					} else {
						this.getController().setCenter(
								new GeoPoint(_centralLat, mapLeftlong));
					}
				}
				if (movedUp||movedDown){
					// Half the signed width added to the right edge gives the middle longitude,
					// e.g. left 2.0 and right 2.4 give 2.2.
					double offset = (screenLeftlong - screenRightlong)/2;
					double _centralLon = screenRightlong+offset;
					if( movedUp ) {
						this.getController().setCenter(
								new GeoPoint(mapTopLat, _centralLon));
					} else {
						this.getController().setCenter(
								new GeoPoint(mapBottomLat, _centralLon));
					}
				}
				
			}
		}
		// The event is still passed on, so the lift finishes the map's own handling after any
		// recentering.
		return super.onTouchEvent(event);
	}
	
	/**
	 * Calculate the coordinates of the bounding box enclosing the "circle"
	 * @param distance in kilometers
	 * @param lat: latitude of the enclosed point in degrees
	 * @param lon: longitude of the enclosed point in degrees
	 * @return bounding box
	 */
	public Area bbox (double distance, double lat, double lon){
		//angular distance
		double radDist = distance/earthRadius;
		
		double radLat = Math.toRadians(lat);
		double radLon = Math.toRadians(lon);
		//min and max latitudes
		double minLat = radLat - radDist;
		double maxLat = radLat + radDist;
		double minLon,maxLon;
		
		// Taken when neither pole lies within the distance; the longitude half-width comes from
		// the circle's extent at the center latitude.
		if( minLat > MIN_LAT && maxLat < MAX_LAT ) {
			
			// E.g. 30 km gives about 0.00471 rad; at 40° latitude cos is about 0.766, so deltaLon
			// is about 0.00615 rad, roughly 0.35°.
			double deltaLon = Math.asin(Math.sin(radDist) / Math.cos(radLat));
			minLon = radLon - deltaLon;
			// Wraps across the antimeridian, so minLon can end up greater than maxLon.
			if (minLon < MIN_LON)
			    minLon += 2 * Math.PI;
			maxLon = radLon + deltaLon;
			if (maxLon > MAX_LON)
			    maxLon -= 2 * Math.PI;
		} else {
			// handle a pole is within the distance
			minLat = Math.max(minLat, MIN_LAT);
			maxLat = Math.min(maxLat, MAX_LAT);
			// A pole falls inside the circle, so every longitude is included.
			minLon = MIN_LON;
			maxLon = MAX_LON;
		}
		
		// Converted back to degrees, the unit the screen bounds in onTouchEvent use.
		Area res = new Area(Math.toDegrees(minLat), Math.toDegrees(minLon),
				Math.toDegrees(maxLat), Math.toDegrees(maxLon));
		return res;
	}
	
	/**
	 * Box edges in degrees: bottom and top are latitudes, left and right are longitudes; the
	 * constructor takes them in south, west, north, east order.
	 */
	class Area{
		double bottom;
		double left;
		double top;
		double right;
		public Area(double s, double w, double n, double e){
			this.bottom = s;
			this.left = w;
			this.top = n;
			this.right = e;
		}
	}
}
