/*
 * Contract for a startable, stoppable animated float with listeners and type id.
 */
package com.bramerel.map.mapxusmap;

public interface AnimatedValue {
  void start();

  void addListener(CameraChangeListener listener);

  void stop();

  void removeListener(CameraChangeListener listener);

  int getTypeId();

  float getValue();
}
