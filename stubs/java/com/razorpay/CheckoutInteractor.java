package com.razorpay;

/** Stand-in of the payment SDK's interactor: this device has no UPI app, so no UPI id is registered on it. */
class CheckoutInteractor {
    boolean isUserRegisteredOnUPI(String upiId) {
        return false;
    }
}
