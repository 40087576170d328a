package com.razorpay;

/** Stand-in of the payment SDK's bridge between its checkout page and the app. */
class CheckoutBridge {
    boolean isRegistered;
    CheckoutInteractor interactor = new CheckoutInteractor();

    interface WebViewSafeCheckCallback {
        void secure();

        void unSecure();
    }
}
