// Stand-in for Android-SimpleLocation (im.delight.android.location.SimpleLocation), which no Maven
// repository here serves. Written from the app's calls only: it reads Android's LocationManager.
package im.delight.android.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

public class SimpleLocation {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager manager;
    private Location position;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            position = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public SimpleLocation(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        position = lastKnown();
    }

    /** True when a provider this class reads from is switched on. */
    public boolean hasLocationEnabled() {
        if (manager == null) {
            return false;
        }
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void beginUpdates() {
        if (manager == null) {
            return;
        }
        // Updates are asked of every enabled provider at once, where the library asks only the
        // single provider it picks from the accuracy it was built with.
        for (String provider : PROVIDERS) {
            try {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, 10000L, 0f, listener, Looper.getMainLooper());
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // No permission or no such provider: the last known position stays.
            }
        }
    }

    public void endUpdates() {
        if (manager != null) {
            manager.removeUpdates(listener);
        }
    }

    /** Degrees of the latest position, 0 while none is known. */
    public double getLatitude() {
        Location location = current();
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = current();
        return location == null ? 0 : location.getLongitude();
    }

    private Location current() {
        if (position == null) {
            position = lastKnown();
        }
        return position;
    }

    private Location lastKnown() {
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException ignored) {
                // No permission or no such provider.
            }
        }
        return best;
    }
}
