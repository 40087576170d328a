package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

/**
 * Stand-in of the payment SDK's checkout. It takes no payment: every checkout answers the opening
 * activity's PaymentResultListener with an error, as a cancelled payment does. Only a test's own
 * call to answerPaidForTest makes it answer paid.
 */
public class Checkout {
    private static String testPaymentId;

    /** For tests only: later checkouts succeed with this payment id, or fail again when it is null. */
    public static void answerPaidForTest(String paymentId) {
        testPaymentId = paymentId;
    }

    /**
     * Ignores the options and shows no screen, unlike the SDK's checkout.
     */
    public void open(Activity activity, JSONObject options) {
        PaymentResultListener listener = (PaymentResultListener) activity;
        String paymentId = testPaymentId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paymentId != null) {
                listener.onPaymentSuccess(paymentId);
            } else {
                listener.onPaymentError(0, "Payment cancelled by user");
            }
        });
    }
}
