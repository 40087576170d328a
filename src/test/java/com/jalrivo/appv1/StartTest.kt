package com.jalrivo.appv1

import android.view.View
import com.jalrivo.appv1.activities.LoginActivity
import com.jalrivo.appv1.activities.MainActivity
import com.jalrivo.appv1.activities.SplashActivity
import com.jalrivo.appv1.utils.Variables
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class StartTest : AppTest() {
    @Test
    fun startLogsInAndShowsHomePage() {
        val main = loggedIn()
        assertEquals("https://example.org/app", Variables.settingsModel.app_share_url)
        waitUntil { main.findViewById<View>(R.id.paidCoursesRV) != null }
    }

    @Test
    fun emptyPhoneNumberToastsAndStays() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.loginBtn.performClick()
        assertEquals("Please Enter Phone Number", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bottomBarSwitchesPages() {
        val main = loggedIn()
        val binding = main.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(main)
            as com.jalrivo.appv1.databinding.ActivityMainBinding
        binding.contentMain.bottomBar.selectTabAt(2, false)
        assertEquals(2, binding.contentMain.viewPager.currentItem)
    }
}
