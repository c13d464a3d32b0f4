// Stand-in for the Baidu location SDK's LocationClient (the SDK is not served here): reports the
// phone's location as Android's LocationManager gives it, from GPS when the option opens it.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;

    private final LocationManager locationManager;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationListener androidListener = this::report;
    private LocationClientOption option = new LocationClientOption();

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("privacy terms not agreed");
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    private String provider() {
        return option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    /**
     * This starts Android location updates only when locationNotify is set, while the Baidu SDK
     * starts locating on every start(). Without the location permission it returns silently, with
     * no callback.
     */
    public void start() {
        try {
            if (option.locationNotify) {
                locationManager.requestLocationUpdates(provider(), 0, 0, androidListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            return;
        }
        requestLocation();
    }

    public void stop() {
        locationManager.removeUpdates(androidListener);
    }

    public void requestLocation() {
        try {
            Location last = locationManager.getLastKnownLocation(provider());
            if (last != null) {
                report(last);
            }
        } catch (SecurityException ignored) {
            // without the location permissions there is no fix to report
        }
    }

    private void report(Location location) {
        int type = option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // The coordinates are passed on exactly as Android reports them. The coordinate type set
        // in the option is ignored, whereas the Baidu SDK converts to that type.
        BDLocation bdLocation = new BDLocation(type, location.getLatitude(), location.getLongitude());
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}
