package com.razorpay;

/**
 * Callback for vjDash responses that reads the result and produces no output.
 */
final class VjDashResponseLogger implements Callback {
    @Override
    public void run(ResponseObject responseObject) {
        // The message is built but never emitted
        new StringBuilder("Response from vjDash: ").append(responseObject.getResponseResult());
    }
}
