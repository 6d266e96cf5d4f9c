package com.bramerel.map.mapxusmap;

import android.animation.TypeEvaluator;

import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;

/**
 * Evaluator of latitude and longitude in indoor map; floor and building are taken from the end value.
 *
 */
public class LatLngEvaluator implements TypeEvaluator<IndoorLatLng> {

  /**
   * One shared instance is overwritten and returned on every call. Callers that keep a value
   * across frames must copy it.
   */
  private final IndoorLatLng result = new IndoorLatLng();

  @Override
  public IndoorLatLng evaluate(float fraction, IndoorLatLng startValue, IndoorLatLng endValue) {
    // Linear interpolation, e.g. lat 10 to 20 at fraction 0.25 gives 12.5.
    result.setLat(startValue.getLat()
        + (endValue.getLat() - startValue.getLat()) * fraction);
    result.setLon(startValue.getLon()
        + (endValue.getLon() - startValue.getLon()) * fraction);
    result.setFloor(endValue.getFloor());
    result.setBuildingId(endValue.getBuildingId());
    return result;
  }
}
