package com.razorpay;

/** Stand-in of the payment SDK's listener, implemented by the activity that opens the checkout. */
public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
