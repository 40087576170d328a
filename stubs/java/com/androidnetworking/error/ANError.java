package com.androidnetworking.error;

/** Stand-in of Fast Android Networking's error: the server's body, if any, and what went wrong. */
public class ANError extends Exception {
    /**
     * Unlike the library's ANError, this one keeps no HTTP status code.
     */
    private final String errorBody;
    private final String errorDetail;

    public ANError(String errorBody, String errorDetail) {
        super(errorDetail);
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
