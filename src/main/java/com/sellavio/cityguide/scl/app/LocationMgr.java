package com.sellavio.cityguide.scl.app;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.sellavio.cityguide.scl.R;

/**
 * Requests updates from the GPS and network providers and keeps the latest fix in
 * mCurrentLocation.
 */
public class LocationMgr  {

    Context c;
    private LocationManager locationManager;
    private  LocationListener listener;
    // The minimum distance to change Updates in meters
    private static final int TEN_METERS = 10; // 10 meters
    
    // The minimum time beetwen updates in milliseconds
    private static final int TEN_SECONDS = 10000; // 10 seconds

    // A fix has been acquired.
    protected Location mCurrentLocation;

    public LocationMgr(Context c, final LocationListener subListener) {
        super();

        this.c = c;

        // Get a reference to the LocationManager object.
        locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);

       

        // Define a listener that responds to location updates
        listener = new LocationListener() {
            // Every update replaces the current fix without going through getBetterLocation, then
            // is forwarded to subListener when one was given.
            public void onLocationChanged(Location location) {
                // Called when a new location is found by the network location provider.
                System.out.println("onLocationChanged(" + location + ")");
                mCurrentLocation = location;
                if( subListener != null){
                	subListener.onLocationChanged(location);
                }
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            	System.out.println("onStatusChanged()");
            }

            public void onProviderEnabled(String provider) {  
            	System.out.println("onProviderEnabled()");
            }

            public void onProviderDisabled(String provider) {
            	System.out.println("onProviderDisabled()");
            }
          };

        // A disabled provider registers no updates and yields null here.
        Location gpsLocation = requestUpdatesFromProvider(LocationManager.GPS_PROVIDER, R.string.not_support_gps);
        Location networkLocation = requestUpdatesFromProvider(LocationManager.NETWORK_PROVIDER, R.string.not_support_network);
        // When both providers give null, mCurrentLocation stays null until the first update
        // arrives.
        if (gpsLocation != null && networkLocation != null) {
        	mCurrentLocation = getBetterLocation(gpsLocation, networkLocation);
        	System.out.println("betterLocation: " + mCurrentLocation);
        	
        } else if (gpsLocation != null) {
        	System.out.println("gpsLocation: " + gpsLocation);
        	mCurrentLocation  = gpsLocation;
        } else if (networkLocation != null) {
        	System.out.println("networkLocation: " + networkLocation);
        	mCurrentLocation  = networkLocation;

        }

        
    }

    /** Determines whether one Location reading is better than the current Location fix
     * @param location  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    protected Location getBetterLocation(Location location, Location currentBestLocation) {
		// Defaults to the new fix, so a null currentBestLocation always yields the new one.
		Location ret = location;

		if ( currentBestLocation != null) {
			// A new location is always better than no location
		
			// Check whether the new location fix is newer or older
			long timeDelta = location.getTime() - currentBestLocation.getTime();
			// TWO_MINUTES is 120000 ms, so a timeDelta of 150000 counts as significantly newer and
			// -150000 as significantly older.
			boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
			boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
			boolean isNewer = timeDelta > 0;

			// If it's been more than two minutes since the current location,
			// use the new location
			// because the user has likely moved
			if (isSignificantlyNewer) {
				// use new location
			} else if (isSignificantlyOlder) {
				ret = currentBestLocation;
			} else {

				// Check whether the new location fix is more or less accurate
				int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation
						.getAccuracy());
				boolean isLessAccurate = accuracyDelta > 0;
				boolean isMoreAccurate = accuracyDelta < 0;
				// More than 200 meters worse counts as significantly less accurate.
				boolean isSignificantlyLessAccurate = accuracyDelta > 200;

				// Check if the old and new location are from the same provider
				boolean isFromSameProvider = isSameProvider(
						location.getProvider(),
						currentBestLocation.getProvider());

				// Determine location quality using a combination of timeliness
				// and accuracy
				
				if (isMoreAccurate) {
					// use new location
				} else if (isNewer && !isLessAccurate) {
					// use new location
				} else if (isNewer && !isSignificantlyLessAccurate
						&& isFromSameProvider) {
					// use new location
				} else {
					ret = currentBestLocation;
				}
			}
		}
		return ret;
	}

    /** Checks whether two providers are the same */
    private boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same.
        if (provider1 == null) {
          return provider2 == null;
        }
        return provider1.equals(provider2);
    }
    /**
     * Updates are requested only in the constructor, so once they are removed here a new instance
     * is needed to receive more.
     */
    public void onPause() {
    	// Remove the listener you previously added
    	locationManager.removeUpdates(listener);
	}


	private Location requestUpdatesFromProvider(final String provider, final int errorResId) {
        Location location = null;
        if (locationManager.isProviderEnabled(provider)) {
            // Updates arrive at most every 10 seconds and only after a move of at least 10 meters.
            locationManager.requestLocationUpdates(provider, TEN_SECONDS, TEN_METERS, listener);
            location = locationManager.getLastKnownLocation(provider);
        }
        return location;
    }

	private static final int TWO_MINUTES = 1000 * 60 * 2;

	public Location getCurrentLocation() {
		return mCurrentLocation ;
	}
}
