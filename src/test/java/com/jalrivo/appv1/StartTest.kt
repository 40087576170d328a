/*
 * Checks startup: a login stores a uid and loads settings and courses, the next start from the
 * splash goes straight to MainActivity, a blank number stays on the login screen, and bottom-bar
 * taps move the pager.
 */
package com.jalrivo.appv1

import com.jalrivo.appv1.activities.LoginActivity
import com.jalrivo.appv1.activities.MainActivity
import com.jalrivo.appv1.utils.SharedPrefsManager
import com.jalrivo.appv1.utils.Variables
import nl.joery.animatedbottombar.AnimatedBottomBar
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class StartTest : AppTest() {
    @Test
    fun loginStoresTheUserAndTheNextStartSkipsLogin() {
        val main = loggedIn("9000000001")
        assertEquals("https://example.org/app", Variables.settingsModel.app_share_url)
        assertTrue(SharedPrefsManager.getUid(main).isNotEmpty())
        assertEquals("Java Basics", text(row(home(main).binding.paidCoursesRV, 0), R.id.titleTxt))
        // Following a new splash to MainActivity is the check that login is skipped.
        follow(splash(), MainActivity::class.java)
    }

    @Test
    fun emptyPhoneNumberToastsAndStays() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A number of only spaces has to count as empty.
        login.binding.phoneET.setText("  ")
        login.binding.loginBtn.performClick()
        assertEquals("Please Enter Phone Number", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun bottomBarTabsSwitchPages() {
        val main = loggedIn()
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)!!
        // The tabs go out of order, so each tab must move the pager straight to its own page, not
        // one step along.
        for (tab in listOf(3, 1, 0)) {
            main.findViewById<AnimatedBottomBar>(R.id.bottomBar)!!.selectTabAt(tab, false)
            assertEquals(tab, pager.currentItem)
        }
    }
}
