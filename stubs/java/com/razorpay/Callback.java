package com.razorpay;

/** Stand-in of the payment SDK's callback for a server response. */
interface Callback {
    void run(ResponseObject responseObject);
}
