/* Stand-in for the MapLibre GL Native Android 9.x map SDK (package com.mapbox.mapboxsdk; its
 * native renderer cannot run here): CameraMode, how the camera follows the user location.
 */
package com.mapbox.mapboxsdk.location.modes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class CameraMode {
    public static final int NONE = 8;
    public static final int NONE_COMPASS = 16;
    public static final int TRACKING = 24;
    public static final int TRACKING_COMPASS = 32;

    private CameraMode() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }
}
