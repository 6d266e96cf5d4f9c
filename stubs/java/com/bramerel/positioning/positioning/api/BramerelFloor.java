/* Stand-in for the indoor positioning SDK (package com.bramerel.positioning; it reads the device's
 * radios and sensors, which are not here): BramerelFloor, the floor of a fix.
 */
package com.bramerel.positioning.positioning.api;

public class BramerelFloor {
    private final String code;

    public BramerelFloor(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
