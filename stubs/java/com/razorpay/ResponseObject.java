package com.razorpay;

/** Stand-in of the payment SDK's server response. */
class ResponseObject {
    private final String responseResult;

    ResponseObject(String responseResult) {
        this.responseResult = responseResult;
    }

    String getResponseResult() {
        return responseResult;
    }
}
