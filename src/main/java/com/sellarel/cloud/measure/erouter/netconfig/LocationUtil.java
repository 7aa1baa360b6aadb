/*
 * Checks whether a location provider is on and opens the system location settings screen so the
 * user can turn one on.
 */
package com.sellarel.cloud.measure.erouter.netconfig;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationUtil {
	public static boolean isLocationEnabled(Context context) {
	    // A null context or a missing service reads as disabled.
	    if (context == null) {
	      return false;
	    }
	    LocationManager locationManager;
	    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	    if(locationManager != null) {
	      // Either the network or the GPS provider counts, so a device with just GPS on reports true.
	      return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
	          || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	    } else {
	      return false;
	    }
	}

	public static void openLocationSettings(Context context) {
	    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	    // NEW_TASK lets a non-Activity context, such as an application context, start the settings
	    // screen without an exception.
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(intent);
	}
}
