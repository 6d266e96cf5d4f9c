/*
 * Callback receiving camera changes as either an int or a float.
 */
package com.bramerel.map.mapxusmap;

public interface CameraChangeListener {
  void onIntValue(int value);

  void onFloatValue(float value);
}
