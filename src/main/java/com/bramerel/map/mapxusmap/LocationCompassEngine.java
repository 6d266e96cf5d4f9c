package com.bramerel.map.mapxusmap;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Surface;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Retrieve bearing updates from supported sensors.
 * <p>
 * Used to display the direction that the user is facing.
 */
public class LocationCompassEngine implements AnimatedValue, SensorEventListener {

  /**
   * Listeners are notified before the fields are updated, so inside a callback getValue() and
   * getTypeId() still return the previous values.
   */
  private static final String TAG = "LocationLayerCompassEngine";

  /**
   * Sampling period in microseconds as taken by registerListener: 100000 us asks for about one
   * event every 100 ms.
   */
  private static final int SENSOR_DELAY = 100000;

  /**
   * Each smoothed reading moves 45% of the way toward the new raw one, e.g. old 10, new 20 gives
   * 14.5.
   */
  private static final float SMOOTHING_FACTOR = 0.45f;

  private final List<CameraChangeListener> listeners = new ArrayList<>();

  private final WindowManager windowManager;
  private final SensorManager sensorManager;
  private Sensor rotationVectorSensor;
  private Sensor accelerometerSensor;
  private Sensor magnetometerSensor;

  private float[] vectorBuffer = new float[4];
  private float[] rotationMatrix = new float[9];
  private float[] rotationVector;
  private float[] accelerometerValues = new float[3];
  private float[] magnetometerValues = new float[3];
  private float heading;
  private int accuracy;
  private long nextUpdateTime;

  /**
   * Sensor choice, made once here: the rotation vector if present, otherwise the orientation
   * sensor when a gyroscope exists, otherwise accelerometer plus magnetometer.
   * rotationVectorSensor may therefore hold an orientation sensor.
   */
  public LocationCompassEngine(WindowManager windowManager,
                               SensorManager sensorManager) {
    this.windowManager = windowManager;
    this.sensorManager = sensorManager;
    this.rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    if (!hasRotationVectorSensor() && !hasGyroscope()) {
      accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    } else if (!hasRotationVectorSensor() && hasGyroscope()) {
      rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }
  }

  /**
   * Checks if a rotation vector (or orientation) sensor is in use.
   *
   * @return true if rotation sensor is available
   */
  private boolean hasRotationVectorSensor() {
    return rotationVectorSensor != null;
  }

  /**
   * Checks if the current device has a gyroscope sensor.
   *
   * @return true if gyroscope sensor is available
   */
  private boolean hasGyroscope() {
    return sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
  }

  /**
   * Registers sensor listener for bearing- and accuracy changes.
   */
  private void registerSensors() {
    if (hasRotationVectorSensor()) {
      sensorManager.registerListener(this, rotationVectorSensor, SENSOR_DELAY);
    } else {
      sensorManager.registerListener(this, accelerometerSensor, SENSOR_DELAY);
      sensorManager.registerListener(this, magnetometerSensor, SENSOR_DELAY);
    }
  }

  /**
   * Unregisters sensor listener which cancels both bearing- and accuracy changes.
   */
  private void unregisterSensors() {
    if (hasRotationVectorSensor()) {
      sensorManager.unregisterListener(this, rotationVectorSensor);
    } else {
      sensorManager.unregisterListener(this, accelerometerSensor);
      sensorManager.unregisterListener(this, magnetometerSensor);
    }
  }

  /**
   * Rotation vector data wins once any has arrived; accelerometer and magnetometer values are used
   * only while rotationVector is null.
   */
  private void updateOrientation() {
    if (rotationVector != null) {
      SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
    } else {
      // On failure, for example in free fall, getRotationMatrix leaves the matrix unchanged, so
      // the previous orientation is reported again.
      SensorManager.getRotationMatrix(
              rotationMatrix, null, accelerometerValues, magnetometerValues);
    }

    int axisX = SensorManager.AXIS_X;
    int axisY = SensorManager.AXIS_Z;

    // The axis pair follows the display rotation so the heading tracks the screen's orientation
    // rather than the raw sensor frame.
    switch (windowManager.getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_90:
        axisX = SensorManager.AXIS_Z;
        axisY = SensorManager.AXIS_MINUS_X;
        break;
      case Surface.ROTATION_180:
        axisX = SensorManager.AXIS_MINUS_X;
        axisY = SensorManager.AXIS_MINUS_Z;
        break;
      case Surface.ROTATION_270:
        axisX = SensorManager.AXIS_MINUS_Z;
        axisY = SensorManager.AXIS_X;
        break;
      default:
        break;
    }

    float[] remappedR = new float[9];
    SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remappedR);

    float[] orientation = new float[3];
    SensorManager.getOrientation(remappedR, orientation);

    // getOrientation gives azimuth in radians in [-pi, pi], so this bearing is in [-180, 180]:
    // pi/2 gives 90, -pi/2 gives -90.
    float bearing = (float) Math.toDegrees(orientation[0]);
    notifyHeading(bearing);
  }

  /**
   * Adds a {@link CameraChangeListener} that wil be used to inform the bearing- and accuracy
   * change.
   *
   * @param compassListener to be called when a bearing- or accuracy
   *                              change occurs.
   */
  @Override
  public void addListener(CameraChangeListener compassListener) {
    // Adding the first listener turns sensor delivery on through stop(); later listeners share it.
    if (listeners.isEmpty()) {
      stop();
    }
    listeners.add(compassListener);
  }

  /**
   * Removes a {@link CameraChangeListener} to be called when
   * a bearing- or accuracy change occurs.
   *
   * @param compassListener to be removed
   */
  @Override
  public void removeListener(CameraChangeListener compassListener) {
    listeners.remove(compassListener);
    // Removing the last listener turns sensor delivery off through start().
    if (listeners.isEmpty()) {
      start();
    }
  }

  /**
   * Gets the last accuracy change.
   *
   * @return either one of the four valid accuracy values or the default {@code SensorManager.SENSOR_STATUS_UNRELIABLE}.
   */
  @Override
  public int getTypeId() {
    return accuracy;
  }

  /**
   * Gets the last bearing change.
   *
   * @return the current bearing
   */
  @Override
  public float getValue() {
    return heading;
  }

  /**
   * Implemented from interface SensorEventListener.
   * <p>
   * Called when there is a change in the accuracy of the sensor.
   * </p>
   */
  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // Only real changes are forwarded, so listeners never see the same accuracy twice in a row.
    if (this.accuracy != accuracy) {
      for (CameraChangeListener listener : listeners) {
        listener.onIntValue(accuracy);
      }
      this.accuracy = accuracy;
    }
  }

  /**
   * Implemented from interface SensorEventListener.
   * <p>
   * Checks the current heading and then calculates and sets the
   * compasses bearing to either the current heading or the
   * heading value smoothed between the past and current heading.
   * </p>
   */
  @Override
  public void onSensorChanged(SensorEvent event) {
    // Only rotation vector events set nextUpdateTime, so only that path is held to one update per
    // 100 ms; the others run at the sensor rate.
    long currentTime = SystemClock.elapsedRealtime();
    if (currentTime < nextUpdateTime) {
      return;
    }

    // accuracy starts at 0, which is SENSOR_STATUS_UNRELIABLE, so every event is dropped until
    // onAccuracyChanged reports a better status.
    if (accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
      return;
    }

    if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
      rotationVector = extractValues(event);
      updateOrientation();
      nextUpdateTime = currentTime + 100; // 10hz
    } else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
      // azimuth
      float bearing = (event.values[0] + 360) % 360;
      notifyHeading(bearing);
    } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      accelerometerValues = smoothValues(extractValues(event), accelerometerValues);
      updateOrientation();
    } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
      magnetometerValues = smoothValues(extractValues(event), magnetometerValues);
      updateOrientation();
    }
  }

  // Registers the sensors.
  @Override
  public void stop() {
    registerSensors();
  }

  // Unregisters the sensors.
  @Override
  public void start() {
    unregisterSensors();
  }

  /**
   * Notifies {@link CameraChangeListener}s of the new heading.
   *
   * @param heading heading to apply in degrees
   */
  private void notifyHeading(float heading) {
    for (CameraChangeListener listener : listeners) {
      listener.onFloatValue(heading);
    }

    this.heading = heading;
  }

  /**
   * Helper method for smoothing sensor values based on the provided factor
   *
   * @param orientationValues array containing orientation values
   * @param smoothedValues    array containing smoothed orientation values
   * @return smoothed values between the original and smoothed
   */
  private float[] smoothValues(float[] orientationValues, float[] smoothedValues) {
    // A null history passes the raw reading through, so the first reading is not smoothed.
    if (smoothedValues == null) {
      return orientationValues;
    }

    // Updates smoothedValues in place and returns that same array, so the stored reading keeps its
    // identity across events.
    for (int i = 0; i < orientationValues.length; i++) {
      smoothedValues[i] = smoothedValues[i]
              + SMOOTHING_FACTOR * (orientationValues[i] - smoothedValues[i]);
    }

    return smoothedValues;
  }

  /**
   * Helper method for extracting values from a {@link SensorEvent}, keeping
   * only the first four values if the array is larger.
   *
   * @param event the event to extract from
   * @return array of sensor values
   */
  private float[] extractValues(SensorEvent event) {
    // Up to four values the event's own array is returned as is. Longer arrays are copied into the
    // shared vectorBuffer, which the next long event overwrites.
    float[] values = event.values;
    if (values.length > 4) {
      System.arraycopy(values, 0, vectorBuffer, 0, 4);
      values = vectorBuffer;
    }
    return values;
  }
}
