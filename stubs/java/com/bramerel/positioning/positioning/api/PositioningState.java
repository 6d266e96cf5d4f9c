/* Stand-in for the indoor positioning SDK (package com.bramerel.positioning; it reads the device's
 * radios and sensors, which are not here): PositioningState, the positioning client's state.
 */
package com.bramerel.positioning.positioning.api;

public enum PositioningState {
    RUNNING,
    STOPPED
}
