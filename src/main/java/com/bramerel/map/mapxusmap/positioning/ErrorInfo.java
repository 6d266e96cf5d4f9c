/*
 * Pairs a numeric error code with its message; both are fixed in the constructor and read through
 * getters.
 */
package com.bramerel.map.mapxusmap.positioning;

/**
 * An error reported by an IndoorLocationProvider: a code and a readable message.
 */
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

    @Override
    public String toString() {
        // A null message prints as errorMessage='null', quotes included.
        return "ErrorInfo{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
