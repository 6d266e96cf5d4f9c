/*
 * Drives the map's animations from location fixes, camera moves, compass headings and accuracy
 * changes, plus explicit tilt and zoom requests. Each input rebuilds one or more animators keyed
 * by the ANIMATOR_ ids and then plays them in an AnimatorSet. A rebuilt animator starts from the
 * value the running one has reached or from the camera's actual state, so motion continues without
 * jumps. The animators map is the shared state: setAnimator cancels and detaches the old entry
 * before storing the new one, and later updates read targets and animated values back out of it.
 * Location-layer animators notify stateListeners and camera animators notify updateListeners.
 */
package com.bramerel.map.mapxusmap;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.bramerel.map.mapxusmap.AnimatorHost.AnimationListener;
import com.bramerel.map.mapxusmap.AnimatorHost.PointUpdateListener;
import com.bramerel.map.mapxusmap.api.map.model.CameraPosition;
import com.bramerel.map.mapxusmap.api.map.model.LatLng;
import com.bramerel.map.mapxusmap.api.services.model.IndoorLatLng;
import com.bramerel.map.mapxusmap.positioning.IndoorLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final public class CameraAnimatorCoordinator {

  /**
   * Keys into animators; the createType values of the animator classes shown agree with them
   * (CameraLatLngAnimator 1, CameraBearingAnimator 4, TiltAnimator 8).
   */
  private static final int ANIMATOR_LOCATION = 0;
  private static final int ANIMATOR_CAMERA_LOCATION = 1;
  private static final int ANIMATOR_DIRECTION = 2;
  private static final int ANIMATOR_LAYER_COMPASS = 3;
  private static final int ANIMATOR_CAMERA_COMPASS = 4;
  private static final int ANIMATOR_CAMERA_COMPASS_BEARING = 5;
  private static final int ANIMATOR_LOCATION_ACCURACY = 6;
  private static final int ANIMATOR_CAMERA_ZOOM = 7;
  private static final int ANIMATOR_CAMERA_TILT = 8;

  public static final String TAG = "PluginAnimatorCoordinator";

  // Map Listeners
  public final List<PointUpdateListener> stateListeners = new ArrayList<>();
  public final List<AnimationListener> updateListeners = new ArrayList<>();

  // Animators based on ANIMATOR_ -IDs
  public final Map<Integer, AnimatorHost> animators = new HashMap<>();

  // Last known values
  private IndoorLocation lastLocation;
  /**
   * Raw compass bearing from the previous onCompassUpdate, without offset; the first reading
   * overwrites the -1.
   */
  private float lastCompassBearing = -1;
  /**
   * Negative means no accuracy seen yet; onAccuracyUpdate then seeds it with the first value.
   */
  private float lastAccuracyRadius = -1;

  /**
   * elapsedRealtime of the previous location update, used to size the next location animation.
   */
  private long lastUpdateTime = -1;

  /**
   * Accumulated multiple of 360 added to raw compass readings, so the animated heading can cross
   * north without sweeping the long way round.
   */
  private float bearingOffset = 0;
  /**
   * Scales the real time between location fixes into animation length; left at Java's default of 0
   * until setDurationMultiplier is called.
   */
  private float durationMultiplier;

  private boolean firstCompassUpdate = true;

  public void addStateListener(PointUpdateListener listener) {
    stateListeners.add(listener);
  }

  public void removeStateListener(PointUpdateListener listener) {
    stateListeners.remove(listener);
  }

  public void addUpdateListener(AnimationListener listener) {
    updateListeners.add(listener);
  }

  public void removeUpdateListener(AnimationListener listener) {
    updateListeners.remove(listener);
  }


  /**
   * A change of 220 degrees or more is taken as a wrap across north: 350 to 10 (difference 340)
   * counts, 100 to 250 (150) does not.
   */
  private boolean isLargeBearingJump(float from, float to) {
    return Math.abs(from - to) >= 220.0F;
  }

  /**
   * With calledFromNotification true the camera bearing target becomes 0 rather than the fix's
   * bearing. On the first call lastLocation is seeded with the fix and lastUpdateTime is backdated
   * 750 ms. This gives getLocation and getBearing a fallback, and the first animation 750 ms
   * scaled by durationMultiplier.
   */
  public void onLocationUpdate(IndoorLocation location,
                               CameraPosition cameraPosition,
                               boolean calledFromNotification) {
    long elapsedMilliseconds;
    if (lastLocation == null) {
      // default duration
      elapsedMilliseconds = 750;
      lastUpdateTime = SystemClock.elapsedRealtime()
              - elapsedMilliseconds;
      lastLocation = location;
    }

    // Starting from the marker's current animated position and bearing, not the last fix, lets a
    // fix that arrives mid-animation continue from where the marker is.
    IndoorLatLng oldLoc = getLocation();
    LatLng init = new LatLng(oldLoc.getLat(), oldLoc.getLon());
    float oldBearing = getBearing();

    // The camera animation starts from the camera's actual target, floor and building.
    IndoorLatLng oldCameraLoc = new IndoorLatLng(
        cameraPosition.target.getLatitude(),
        cameraPosition.target.getLongitude(),
        cameraPosition.floor,cameraPosition.buildingId);
    LatLng oldCameraTargetLoc = cameraPosition.target;
    float oldCameraBearing = (float) cameraPosition.bearing;

    LatLng target = new LatLng(location);

    IndoorLatLng newLatLng = new IndoorLatLng(location.getLatitude(),location.getLongitude(),location.getFloor(),location.getBuilding());
    float newDirection = location.getBearing();
    float newCameraBearing = resolveBearing(calledFromNotification, location.getBearing());

    // location/bearing animators
    animateLocation(oldLoc, newLatLng, oldBearing, newDirection);

    // camera animators
    animateCamera(oldCameraLoc, oldCameraBearing, newLatLng, newCameraBearing);

    // If the camera or the marker would travel a long way, duration 0 makes the animators jump
    // straight to the target. elapsedSinceLastUpdate, which also stamps lastUpdateTime, is not
    // called in that case.
    boolean isLargeCameraTargetChange = isLongDistance(oldCameraTargetLoc, target, cameraPosition.zoom);
    boolean isLargeLocationChange = isLongDistance(init, target, cameraPosition.zoom);
    boolean isLargeChange = isLargeCameraTargetChange || isLargeLocationChange;

    elapsedMilliseconds = isLargeChange ? 0 : elapsedSinceLastUpdate();
    playAllAnimators(elapsedMilliseconds);

    // Stored last so the next call's fallback and first-call check see this fix.
    lastLocation = location;
  }

  /**
   * Calculates how much time elapsed since the last location update.
   * Will return a duration capped at 1000ms to avoid long delays.
   */
  private long elapsedSinceLastUpdate() {
    // Reads and replaces lastUpdateTime together, so each call both measures and restarts the
    // interval. Example: fixes 600 ms apart with multiplier 1.5 give 900 ms; 800 ms apart give
    // 1200, capped to 1000.
    long lastUpdate = lastUpdateTime;
    long updateTime = lastUpdateTime = SystemClock.elapsedRealtime();

    long duration = 0;
    if (lastUpdate != 0) {
      duration = (long) ((updateTime - lastUpdate) * durationMultiplier);
    }
    // cap at 1000ms update
    return Math.min(duration, 1000);
  }

  /**
   * Each animator rebuilt here starts at the camera's present bearing or target and keeps the
   * previous animator's target. Only the camera location and camera bearing animators are played:
   * over 750 ms with fast-out-slow-in, or instantly when the camera target is far from the tracked
   * location.
   */
  public void onCameraUpdate(CameraPosition cameraPosition, boolean calledFromNotification) {

    // compass animator
    animateCompass(cameraPosition);

    // bearing animators
    boolean isLongUpdate = updateBearingAnimators(cameraPosition, calledFromNotification);

    // play animators
    long elapsedMilliseconds = isLongUpdate ? 0 : 750;
    playCameraAnimators(elapsedMilliseconds);
  }

  /**
   * The first reading seeds lastCompassBearing, so it starts without a jump. After a wrap the
   * target uses the new offset while both starts use the previous one, keeping both ends in one
   * continuous range. Example: last 350, new 10, offset 0 gives a decrease, the offset becomes
   * 360, and the layer animates from 350 to 370 over 100 ms.
   */
  public void onCompassUpdate(float bearing, CameraPosition cameraPosition) {
    if (firstCompassUpdate) {
      lastCompassBearing = bearing;
      firstCompassUpdate = false;
    }

    float previousOffset = bearingOffset;
    if (isLargeBearingJump(lastCompassBearing, bearing)) {
      // A drop across the wrap, as in 350 to 10, means turning past north upward, so the offset
      // grows; a rise such as 10 to 350 shrinks it.
      if (isDecreasing(lastCompassBearing, bearing)) {
        bearingOffset += 360.0F;
      } else {
        bearingOffset -= 360.0F;
      }
    }

    float diff = Math.abs(lastCompassBearing - bearing);

    // compass animator
    animateBearings(bearing + bearingOffset, lastCompassBearing + previousOffset, (float) cameraPosition.bearing + previousOffset);

    // play animators
    playCompassAnimators(100);

    lastCompassBearing = bearing;
  }

  /**
   * Animates from the current animated radius, or the last value, over 250 ms, or instantly when
   * isSlow is true. On the first call start and end are both the new accuracy, so nothing visibly
   * grows from -1.
   */
  public void onAccuracyUpdate(float accuracy, boolean isSlow) {
    if (lastAccuracyRadius < 0) {
      // first time
      lastAccuracyRadius = accuracy;
    }

    // accuracy animator
    animateAccuracyRadius(accuracy, getAccuracyRadius());

    // play accuracy animators
    long duration = isSlow ? 0 : 250;
    startAccuracyAnimation(duration);

    lastAccuracyRadius = accuracy;
  }

  private void startAccuracyAnimation(long duration) {
    // Expects the animator just stored by animateAccuracyRadius; without it get returns null.
    AnimatorHost valueAnimator = animators.get(ANIMATOR_LOCATION_ACCURACY);
    valueAnimator.setDuration(duration);
    valueAnimator.start();
  }

  private void animateAccuracyRadius(float tracking, float currentAccuracy) {
    setAnimator(ANIMATOR_LOCATION_ACCURACY, new ScaleAnimator(currentAccuracy, tracking, stateListeners));
  }

  /**
   * Animates the camera tilt from the current camera position to the given tilt.
   */
  public void animateTiltTo(double targetTilt, CameraPosition currentCameraPosition, long animationDuration,
                            MapboxMap.CancelableCallback callback) {
    // Starts from the camera's present tilt, so a running tilt animation is replaced from wherever
    // the camera now is.
    animateTilt((float) targetTilt, (float) currentCameraPosition.tilt, callback);
    startTiltAnimation(animationDuration);
  }

  private void startTiltAnimation(long duration) {
    AnimatorHost valueAnimator = animators.get(ANIMATOR_CAMERA_TILT);
    valueAnimator.setDuration(duration);
    valueAnimator.start();
  }

  private void animateTilt(float tilt, float currentTileValue, MapboxMap.CancelableCallback cancelableCallback) {
    setAnimator(ANIMATOR_CAMERA_TILT, new TiltAnimator(currentTileValue, tilt, updateListeners, cancelableCallback));
  }

  /**
   * Animates the camera zoom from the current camera position to the given zoom level.
   */
  public void animateZoomTo(double targetZoomLevel, CameraPosition currentCameraPosition, long animationDuration,
                            MapboxMap.CancelableCallback callback) {
    // Same pattern as tilt: starts from the camera's present zoom, and the callback goes to the
    // ZoomAnimator.
    animateZoomLevel((float) targetZoomLevel, (float) currentCameraPosition.zoom, callback);
    startZoomAnimation(animationDuration);
  }

  private void startZoomAnimation(long duration) {
    AnimatorHost valueAnimator = animators.get(ANIMATOR_CAMERA_ZOOM);
    valueAnimator.setDuration(duration);
    valueAnimator.start();
  }

  private void animateZoomLevel(float tracking, float currentAccuracy, MapboxMap.CancelableCallback cancelableCallback) {
    setAnimator(ANIMATOR_CAMERA_ZOOM, new ZoomAnimator(currentAccuracy, tracking, updateListeners, cancelableCallback));
  }

  private void animateLocation(IndoorLatLng currentLocation, IndoorLatLng tracking, float currentDirection,
                               float tracedDirection) {
    // The location and direction animators both feed stateListeners and are played later by
    // playAllAnimators.
    setAnimator(ANIMATOR_LOCATION, new IndoorLatLngAnimatorUpdate(currentLocation, tracking, stateListeners));
    setAnimator(ANIMATOR_DIRECTION, new FloatAnimatorUpdate(currentDirection, tracedDirection, stateListeners));
  }

  private void animateCamera(IndoorLatLng currentLocation, float currentBearing, IndoorLatLng tracking,
                             float tracedBearing) {
    // The camera location animator carries floor and building along with latitude and longitude.
    setAnimator(ANIMATOR_CAMERA_LOCATION, new CameraLatLngAnimator(currentLocation, tracking, updateListeners));
    setAnimator(ANIMATOR_CAMERA_COMPASS, new CameraBearingAnimator(currentBearing, tracedBearing, updateListeners));
  }

  /**
   * Does nothing until onCompassUpdate has created this animator. Otherwise it restarts from the
   * camera's present bearing toward the previous target, so a camera move does not lose the
   * compass goal.
   */
  private void animateCompass(CameraPosition cameraPosition) {
    FloatAnimator animator = (FloatAnimator) animators.get(ANIMATOR_CAMERA_COMPASS_BEARING);
    if (animator == null) {
      return;
    }
    Float currentTracedBearing = (Float) animator.getTarget();
    float bearing = (float) cameraPosition.bearing;
    setAnimator(ANIMATOR_CAMERA_COMPASS_BEARING, new FloatAnimator(bearing, currentTracedBearing, updateListeners));
  }

  /**
   * Keeps the previous camera bearing target, or 0 when isGpsNorth is true, and starts from the
   * camera's actual bearing. Does nothing before the first location update.
   */
  private void animateCameraBearing(CameraPosition cameraPosition, boolean isGpsNorth) {
    CameraBearingAnimator animator = (CameraBearingAnimator) animators.get(ANIMATOR_CAMERA_COMPASS);
    if (animator == null) {
      return;
    }

    Float currentTracedCameraBearing = (Float) animator.getTarget();
    float tracing = resolveBearing(isGpsNorth, currentTracedCameraBearing);
    float currentCameraBearing = (float) cameraPosition.bearing;
    setAnimator(ANIMATOR_CAMERA_COMPASS, new CameraBearingAnimator(currentCameraBearing, tracing, updateListeners));
  }

  /**
   * compass is the shared end value; direction is the layer animator's start and cameraBearing the
   * camera animator's start.
   */
  private void animateBearings(float compass, float direction, float cameraBearing) {
    setAnimator(ANIMATOR_LAYER_COMPASS, new AlphaAnimator(direction, compass, stateListeners));
    setAnimator(ANIMATOR_CAMERA_COMPASS_BEARING, new FloatAnimator(cameraBearing, compass, updateListeners));
  }

  /**
   * Cancels previous animator if needed and updates with a new instance.
   */
  private void setAnimator(int type, AnimatorHost animator) {
    // Cancelling first stops the replaced animator from pushing more frames to the listener lists.
    cancelAnimator(type);
    animators.put(type, animator);
  }

  public void cancelAllAnimators() {
    // cancelAnimator only overwrites the values of existing keys, which leaves the HashMap's key
    // set unchanged, so this loop does not raise ConcurrentModificationException.
    for (int animator : animators.keySet()) {
      cancelAnimator(animator);
    }
  }

  public void cancelTiltAnimation() {
    cancelAnimator(ANIMATOR_CAMERA_TILT);
  }

  public void cancelZoomAnimation() {
    cancelAnimator(ANIMATOR_CAMERA_ZOOM);
  }

  /**
   * The key stays in the map with a null value; getLocation, animateCompass and similar readers
   * treat null as no animator and fall back.
   */
  private void cancelAnimator(int toBeReplaced) {
    AnimatorHost current = animators.get(toBeReplaced);
    if (current != null) {
      current.cancel();
      current.removeAllUpdateListeners();
      current.removeAllListeners();
      animators.put(toBeReplaced, null);
    }
  }

  private boolean updateBearingAnimators(CameraPosition cameraPosition, boolean isGpsNorth) {
    animateCameraBearing(cameraPosition, isGpsNorth);
    // Returns true when the camera target is far enough from the tracked location for
    // onCameraUpdate to skip the animation.
    return animateCameraLatLng(cameraPosition);
  }

  private void playCameraAnimators(long duration) {
    // The local list shadows the field, hence this.animators; the set's duration is applied to
    // each child.
    List<Animator> animators = new ArrayList<>();
    animators.add(this.animators.get(ANIMATOR_CAMERA_LOCATION));
    animators.add(this.animators.get(ANIMATOR_CAMERA_COMPASS));

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animators);
    animatorSet.setInterpolator(new FastOutSlowInInterpolator());
    animatorSet.setDuration(duration);
    animatorSet.start();
  }

  private void playCompassAnimators(long duration) {
    List<Animator> animators = new ArrayList<>();
    animators.add(this.animators.get(ANIMATOR_LAYER_COMPASS));
    animators.add(this.animators.get(ANIMATOR_CAMERA_COMPASS_BEARING));

    // Unlike the other two sets, no interpolator is set here, so the AnimatorSet default applies.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animators);
    animatorSet.setDuration(duration);
    animatorSet.start();
  }

  private void playAllAnimators(long duration) {
    List<Animator> animators = new ArrayList<>();
    animators.add(this.animators.get(ANIMATOR_LOCATION));
    animators.add(this.animators.get(ANIMATOR_DIRECTION));
    animators.add(this.animators.get(ANIMATOR_CAMERA_LOCATION));
    animators.add(this.animators.get(ANIMATOR_CAMERA_COMPASS));

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animators);
    // Linear pacing for fix-driven motion, unlike the fast-out-slow-in used by camera-only
    // updates.
    animatorSet.setInterpolator(new LinearInterpolator());
    animatorSet.setDuration(duration);
    animatorSet.start();
  }

  public void setDurationMultiplier(float multiplier) {
    this.durationMultiplier = multiplier;
  }

  private float resolveBearing(boolean isGpsNorth, float bearing) {
    // A true flag pins the bearing to 0, north up; otherwise the given bearing passes through.
    return isGpsNorth ? 0 : bearing;
  }

  /**
   * Rebuilds the camera location animator from the camera's actual target toward the previous
   * animator's target, and reports whether that gap is long. Before any location update it returns
   * false and rebuilds nothing.
   */
  private boolean animateCameraLatLng(CameraPosition cameraPosition) {
    CameraLatLngAnimator animator = (CameraLatLngAnimator) animators.get(ANIMATOR_CAMERA_LOCATION);
    if (animator == null) {
      return false;
    }
    // current location
    IndoorLatLng t = (IndoorLatLng) animator.getTarget();
    LatLng current = new LatLng(t.getLat(), t.getLon());

    // last camera position
    IndoorLatLng initial = new IndoorLatLng(
        cameraPosition.target.getLatitude(),
        cameraPosition.target.getLongitude(),
        cameraPosition.floor,cameraPosition.buildingId);
    LatLng initialLatLng = cameraPosition.target;

    setAnimator(ANIMATOR_CAMERA_LOCATION, new CameraLatLngAnimator(initial, t, updateListeners));
    return isLongDistance(initialLatLng, current, cameraPosition.zoom);
  }

  /**
   * Above zoom 10 the distanceTo result is multiplied by the zoom, which tightens the threshold as
   * the map zooms in. Example: 30000 at zoom 18 gives 540000, which is long; the same 30000 at
   * zoom 8 stays 30000, which is short.
   */
  private boolean isLongDistance(LatLng first, LatLng second, double zoom) {
    double distance = first.distanceTo(second);
    if (zoom > 10) {
      distance = distance * zoom;
    }
    return distance > 500000;
  }

  private boolean isDecreasing(float bearing1, float bearing2) {
    // Equal bearings count as not decreasing.
    return bearing1 - bearing2 > 0;
  }

  private IndoorLatLng getLocation() {
    AnimatorHost currentAnimator = animators.get(ANIMATOR_LOCATION);
    // Returns the mid-flight value when an animator exists; otherwise it falls back to
    // lastLocation, which onLocationUpdate sets before its first call here.
    return currentAnimator != null ? (IndoorLatLng) currentAnimator.getAnimatedValue() :
            new IndoorLatLng(lastLocation.getLatitude(),lastLocation.getLongitude(),lastLocation.getFloor(),lastLocation.getBuilding());
  }

  private float getBearing() {
    FloatAnimatorUpdate currentAnimator = (FloatAnimatorUpdate) animators.get(ANIMATOR_DIRECTION);
    return currentAnimator != null ? (Float) currentAnimator.getAnimatedValue() : lastLocation.getBearing();
  }

  private float getCompassBearing() {
    AlphaAnimator currentAnimator = (AlphaAnimator) animators.get(ANIMATOR_LAYER_COMPASS);
    return currentAnimator != null ? (Float) currentAnimator.getAnimatedValue() : lastCompassBearing;
  }

  private float getAccuracyRadius() {
    ScaleAnimator currentAnimator = (ScaleAnimator) animators.get(ANIMATOR_LOCATION_ACCURACY);
    // Falls back to lastAccuracyRadius, which onAccuracyUpdate seeds on its first call.
    return currentAnimator != null ? (Float) currentAnimator.getAnimatedValue() : lastAccuracyRadius;
  }
}
