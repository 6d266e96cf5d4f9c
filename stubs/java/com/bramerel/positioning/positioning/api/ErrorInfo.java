/* Stand-in for the indoor positioning SDK (package com.bramerel.positioning; it reads the device's
 * radios and sensors, which are not here): ErrorInfo, an error the positioning client reports.
 */
package com.bramerel.positioning.positioning.api;

public class ErrorInfo {
    private final int errorCode;
    private final String errorMessage;

    public ErrorInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
