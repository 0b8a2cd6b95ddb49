/*
 * Tracks the device location through the platform LocationManager, using a manager and listener
 * shared in static fields. startLocation stores the last known fix from each available provider
 * (GPS first, then network) and registers the single listener on each of them. Every fix goes
 * through save, which tries reverse geocoding and then writes the coordinates and address to
 * SPUtils. stopLocation removes that same listener from every provider.
 */
package com.android.daqsoft.large.line.tube.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.example.tomasyb.baselib.base.BaseApplication;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.SPUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：用系统的 GPS 和网络定位，每次得到位置时保存 SPUtils "lastLat"、"lastLon" 和 "address"
 * （签到、问卷和草稿读取）。没有定位权限时不做任何事
 */
public class LocationUtils {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static LocationManager locationManager;

    /**
     * A single static listener, so that stopLocation can remove exactly the registrations
     * startLocation made.
     */
    private static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            save(location);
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

    public static void init() {
        // Uses the application context, so the manager does not hold on to an activity.
        locationManager = (LocationManager) BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 先用最近一次的位置，再持续接收位置更新
     */
    @SuppressLint("MissingPermission")
    public static void startLocation() {
        Context context = BaseApplication.getContext();
        // Returns only when both fine and coarse location are denied; either one is enough to
        // continue.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Fetches the manager on every start, so callers need not call init first.
        init();
        List<String> providers = locationManager.getAllProviders();
        // GPS is handled before network, and each one's last fix is saved. When both exist, the
        // network fix is saved last and overwrites the GPS values in SPUtils.
        for (String provider : PROVIDERS) {
            if (providers.contains(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    save(last);
                }
                // Asks for updates at most every 10000 ms or 10 m of movement, delivered on the
                // main looper, so startLocation works from any thread.
                locationManager.requestLocationUpdates(provider, 10000, 10, listener, Looper.getMainLooper());
            }
        }
    }

    public static void stopLocation() {
        // The manager is null when startLocation never got past the permission check; in that case
        // there is nothing to remove.
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    private static void save(Location location) {
        String lat = String.valueOf(location.getLatitude());
        String lon = String.valueOf(location.getLongitude());
        // Fallback text is "lat,lon", for example "30.5,104.0". It is kept when no Geocoder is
        // present, the lookup throws, or it returns no first address line.
        String address = lat + "," + lon;
        if (Geocoder.isPresent()) {
            try {
                // Locale.CHINA requests Chinese address text, and only the first result is used.
                List<Address> addresses = new Geocoder(BaseApplication.getContext(), Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                    address = addresses.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                // Only IOException is caught; the coordinate fallback stays in place.
                LogUtils.e("地址解析失败：" + e.getMessage());
            }
        }
        // All three keys are written on each fix, so readers always see a latitude, longitude and
        // address from the same location.
        SPUtils.getInstance().put("lastLat", lat);
        SPUtils.getInstance().put("lastLon", lon);
        SPUtils.getInstance().put("address", address);
    }
}
