/*
 * Runs purchases end to end: a buy button starts the next screen, and pay builds PaymentActivity
 * from that intent, waits for it to finish and hands its result back to the opener, as the system
 * would for activities that Robolectric builds one by one. The checkout stub answers unpaid until
 * a test calls answerPaidForTest, and that call has to come before the checkout opens. Each test
 * then reads the toasts and the buy-button labels.
 */
package com.jalrivo.appv1

import android.app.Activity
import android.view.View
import com.google.android.material.navigation.NavigationView
import com.jalrivo.appv1.activities.CourseDetailsActivity
import com.jalrivo.appv1.activities.MainActivity
import com.jalrivo.appv1.activities.PaymentActivity
import com.jalrivo.appv1.activities.SplashActivity
import com.jalrivo.appv1.utils.Variables
import com.razorpay.Checkout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PaymentTest : AppTest() {
    /** Runs the payment that `from` asked for and hands its result back to `from`. */
    private fun pay(from: Activity): Boolean {
        val request = next(from)
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, request).setup().get()
        waitUntil { payment.isFinishing }
        val result = shadowOf(payment).resultIntent
        // Robolectric does not pass a result between activities built separately, so receiveResult
        // delivers it to the opener's onActivityResult.
        shadowOf(from).receiveResult(request, shadowOf(payment).resultCode, result)
        // A result without the status extra counts as unpaid.
        return result.getBooleanExtra("status", false)
    }

    private fun buyJavaBasics(main: MainActivity): Boolean {
        row(home(main).binding.paidCoursesRV, 0).findViewById<View>(R.id.buyNowBtn)!!.performClick()
        val opened = next(main)
        val details = Robolectric.buildActivity(CourseDetailsActivity::class.java, opened).setup().get()
        details.binding.buyNowBtn.performClick()
        val paid = pay(details)
        // The details screen's result goes back to main, which reacts to the purchase; in the paid
        // case main finishes and starts a fresh MainActivity.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(details).resultIntent)
        return paid
    }

    private fun label(main: MainActivity, i: Int) = text(row(home(main).binding.paidCoursesRV, i), R.id.buyNowBtn)

    @Test
    fun checkoutAnswersUnpaidAndNothingIsRecorded() {
        val main = loggedIn()
        assertFalse(buyJavaBasics(main))
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // A MainActivity built anew loads the list again, so Buy Now on row 0 shows that no
        // purchase was stored.
        assertEquals("Buy Now", label(Robolectric.buildActivity(MainActivity::class.java).setup().get(), 0))
    }

    @Test
    fun paidCourseIsRecordedAndThenOpens() {
        val main = loggedIn()
        Checkout.answerPaidForTest("pay_test_1")
        assertTrue(buyJavaBasics(main))
        assertTrue(main.isFinishing)
        assertEquals("Open", label(follow(main, MainActivity::class.java), 0))
    }

    @Test
    fun paidSubscriptionRestartsTheAppWithEveryCourseOpen() {
        val main = loggedIn()
        val drawer = main.findViewById<NavigationView>(R.id.navView)!!.menu
        Checkout.answerPaidForTest("pay_test_2")
        drawer.performIdentifierAction(R.id.nav_subscribe, 0)
        // Type 3 is the value that the stub server's purchase call treats as a subscription.
        assertEquals(3, shadowOf(main).peekNextStartedActivity().getIntExtra("type", 0))
        assertTrue(pay(main))
        val restarted = follow(follow(main, SplashActivity::class.java), MainActivity::class.java)
        assertTrue(Variables.is_subscribed())
        assertEquals(listOf("Open", "Open", "Open", "Open"), (0..3).map { label(restarted, it) })
        restarted.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(R.id.nav_subscribe, 0)
        assertEquals("You Have Already Subscribed", ShadowToast.getTextOfLatestToast())
    }
}
