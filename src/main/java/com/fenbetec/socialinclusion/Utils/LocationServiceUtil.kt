package com.fenbetec.socialinclusion.Utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

import androidx.core.content.ContextCompat

import com.fenbetec.socialinclusion.Services.Model.MtrTtpApi.Station

/**
 * Device location through the platform LocationManager. One pending request at a time: a new
 * getCurrentLocation cancels the previous one, and so does stopLocationServiceUpdate.
 */
class LocationServiceUtil {
    companion object {
        private var locationManager: LocationManager? = null
        private var locationListener: LocationListener? = null

        fun isLocationPermissionEnable(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Calls onSuccess once: with the last known location when there is one, otherwise with
         * the first fix of a location request (on the main thread). Calls onFailure when
         * permission is missing or no location provider is on.
         */
        @SuppressLint("MissingPermission")
        fun getCurrentLocation(context: Context, onSuccess: (Location) -> Unit, onFailure: () -> Unit) {
            if (!isLocationPermissionEnable(context)) {
                onFailure()
                return
            }
            val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            val providers = manager?.getProviders(true)?.filter {
                it == LocationManager.GPS_PROVIDER || it == LocationManager.NETWORK_PROVIDER
            } ?: emptyList()
            if (manager == null || providers.isEmpty()) {
                onFailure()
                return
            }
            stopLocationServiceUpdate()
            // The newest last-known fix of the enabled providers, if any
            val lastKnown = providers.mapNotNull {
                try {
                    manager.getLastKnownLocation(it)
                } catch (e: SecurityException) {
                    null
                }
            }.maxByOrNull { it.time }
            if (lastKnown != null) {
                onSuccess(lastKnown)
                return
            }
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    stopLocationServiceUpdate()
                    onSuccess(location)
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

                override fun onProviderEnabled(provider: String) {}

                override fun onProviderDisabled(provider: String) {}
            }
            try {
                manager.requestLocationUpdates(providers.first(), 1000L, 0f, listener, Looper.getMainLooper())
                locationManager = manager
                locationListener = listener
            } catch (e: SecurityException) {
                onFailure()
            }
        }

        fun stopLocationServiceUpdate() {
            val listener = locationListener ?: return
            locationManager?.removeUpdates(listener)
            locationListener = null
            locationManager = null
        }

        /**
         * The station closest to the point, or null when no station has a readable coordinate.
         * Station.coordinate is "latitude,longitude".
         */
        fun getNearestStation(latitude: Double, longitude: Double, stations: List<Station>): Station? {
            var nearest: Station? = null
            var nearestDistance = Float.MAX_VALUE
            val result = FloatArray(1)
            for (station in stations) {
                val parts = station.coordinate.split(",")
                if (parts.size < 2) continue
                val lat = parts[0].trim().toDoubleOrNull() ?: continue
                val lng = parts[1].trim().toDoubleOrNull() ?: continue
                Location.distanceBetween(latitude, longitude, lat, lng, result)
                if (result[0] < nearestDistance) {
                    nearestDistance = result[0]
                    nearest = station
                }
            }
            return nearest
        }
    }
}
