package com.razorpay;

// Looks up the UPI registration once the WebView has been checked as safe
final class UpiRegistrationCheck implements CheckoutBridge.WebViewSafeCheckCallback {
    private String upiId;
    private CheckoutBridge bridge;

    UpiRegistrationCheck(CheckoutBridge bridge, String upiId) {
        this.bridge = bridge;
        this.upiId = upiId;
    }

    @Override
    public void secure() {
        // Runs only on the safe-check path; the result overwrites the bridge's isRegistered flag
        // for this UPI ID.
        bridge.isRegistered = bridge.interactor.isUserRegisteredOnUPI(upiId);
    }

    @Override
    public void unSecure() {}
}
