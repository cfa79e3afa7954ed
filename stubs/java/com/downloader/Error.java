// Stand-in for PRDownloader's Error (com.downloader), not served by any registry.
package com.downloader;

public class Error {
    private final boolean isServerError;
    private final boolean isConnectionError;
    private final String message;

    Error(boolean isServerError, boolean isConnectionError, String message) {
        this.isServerError = isServerError;
        this.isConnectionError = isConnectionError;
        this.message = message;
    }

    public boolean isServerError() {
        return isServerError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }

    @Override
    public String toString() {
        return "Error{server=" + isServerError + ", connection=" + isConnectionError + ", " + message + "}";
    }
}
