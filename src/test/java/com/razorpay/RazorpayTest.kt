/*
 * Sits in the SDK's package to reach its package-private classes: unSecure keeps the bridge's
 * registration flag, secure clears it, and the logger takes an empty JSON response.
 */
package com.razorpay

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RazorpayTest {
    @Test
    fun upiCheckTakesTheInteractorsAnswerAndLoggerReadsTheResponse() {
        val bridge = CheckoutBridge()
        bridge.isRegistered = true
        UpiRegistrationCheck(bridge, "user@upi").unSecure()
        assertTrue(bridge.isRegistered)
        UpiRegistrationCheck(bridge, "user@upi").secure()
        assertFalse(bridge.isRegistered)
        VjDashResponseLogger().run(ResponseObject("{}"))
    }
}
