/*
 * Exercises MainActivity's drawer, its bottom-bar pages and the screens they open, starting each
 * test from loggedIn(). tap fires a drawer item by its id, as a selection would. page selects a
 * bottom-bar tab without animation and returns that tab fragment's view, which must already exist.
 */
package com.jalrivo.appv1

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.webkit.WebView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.jalrivo.appv1.activities.LoginActivity
import com.jalrivo.appv1.activities.MainActivity
import com.jalrivo.appv1.activities.NotificationsActivity
import com.jalrivo.appv1.activities.TextOptionsActivity
import com.jalrivo.appv1.activities.WalletActivity
import com.jalrivo.appv1.utils.SharedPrefsManager
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MainTest : AppTest() {
    private fun tap(main: MainActivity, item: Int) = main.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(item, 0)

    private fun page(main: MainActivity, tab: Int): View {
        main.findViewById<AnimatedBottomBar>(R.id.bottomBar)!!.selectTabAt(tab, false)
        return main.fragmentsList!![tab].requireView()
    }

    @Test
    fun menuButtonOpensAndClosesTheDrawer() {
        val main = loggedIn()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)!!
        val nav = main.findViewById<View>(R.id.navView)!!
        // The drawer slides as it is drawn.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // The menu button toggles the drawer: the first tap opens it, the second closes it and the
        // third opens it again. Each wait draws the window so the slide can finish.
        main.findViewById<View>(R.id.menuImg)!!.performClick()
        waitUntil { main.window.decorView.draw(canvas); drawer.isDrawerOpen(nav) }
        main.findViewById<View>(R.id.menuImg)!!.performClick()
        waitUntil { main.window.decorView.draw(canvas); !drawer.isDrawerVisible(nav) && !drawer.isDrawerOpen(nav) }
        main.findViewById<View>(R.id.menuImg)!!.performClick()
        waitUntil { main.window.decorView.draw(canvas); drawer.isDrawerOpen(nav) }
        // Back with the drawer open only closes the drawer and leaves the activity running.
        main.onBackPressed()
        waitUntil { main.window.decorView.draw(canvas); !drawer.isDrawerVisible(nav) }
        assertFalse(main.isFinishing)
    }

    @Test
    fun drawerItemsOpenTheirPages() {
        val main = loggedIn()
        // Wallet starts WalletActivity. Rate and privacy open URL view intents, and share sends
        // its text through a chooser.
        tap(main, R.id.nav_wallet)
        assertEquals(WalletActivity::class.java.name, next(main).component!!.className)
        tap(main, R.id.nav_rate)
        assertEquals("https://example.org/app", next(main).dataString)
        tap(main, R.id.nav_share)
        val share = next(main).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Learn with Jalrivo Academy! App Link : https://example.org/app", share.getStringExtra(Intent.EXTRA_TEXT))
        tap(main, R.id.nav_privacy)
        assertEquals("https://example.org/privacy", next(main).dataString)
        // Home restarts the main screen with no extras and finishes this one. Exit, tried on a
        // fresh instance, only finishes it.
        tap(main, R.id.nav_home)
        assertEquals(null, next(main).extras)
        assertTrue(main.isFinishing)
        val other = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        tap(other, R.id.nav_exit)
        assertTrue(other.isFinishing)
    }

    @Test
    fun logoutClearsTheUserSoTheNextStartAsksToLogIn() {
        val main = loggedIn()
        // Logout starts LoginActivity and clears the stored login flag, so a new splash leads to
        // login again.
        tap(main, R.id.nav_logout)
        assertEquals(LoginActivity::class.java.name, next(main).component!!.className)
        assertFalse(SharedPrefsManager.getLoginStatus(main))
        follow(splash(), LoginActivity::class.java)
    }

    @Test
    fun notificationNamingACourseOpensItOnTheMainScreen() {
        val main = loggedIn()
        main.findViewById<View>(R.id.notificationsImg)!!.performClick()
        val notifications = Robolectric.buildActivity(NotificationsActivity::class.java, next(main)).setup().get()
        // Row 1 names no course and starts nothing. Row 0 names course 2 and reopens the main
        // screen with openCourse and courseId.
        row(notifications.binding.notificationsRV, 1).performClick()
        assertNull(shadowOf(notifications).nextStartedActivity)
        row(notifications.binding.notificationsRV, 0).performClick()
        val opened = next(notifications)
        assertEquals(listOf(true, "2"), listOf(opened.getBooleanExtra("openCourse", false), opened.getStringExtra("courseId")))
    }

    @Test
    fun backWalksTheWebsitesHistoryBeforeClosing() {
        val main = loggedIn()
        // Tab 2 is a WebView that starts on the website's page.
        val web = page(main, 2) as WebView
        assertEquals("https://example.org", web.url)
        // With two history entries, the first back goes back within the page and leaves the
        // activity open. The second back finishes the activity.
        shadowOf(web).pushEntryToHistory("https://example.org")
        shadowOf(web).pushEntryToHistory("https://example.org/courses")
        main.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun profileOptionsOpenTheirTexts() {
        val main = loggedIn()
        // Tab 3 lists the profile options. Row 0 is type 0, the centre profile, whose page shows
        // the logo and banner. Row 1's page shows its title with no logo.
        val options = page(main, 3)
        assertEquals("Centre Profile", text(row(options, 0), R.id.titleTxt))
        row(options, 0).performClick()
        val centre = Robolectric.buildActivity(TextOptionsActivity::class.java, next(main)).setup().get().binding
        assertEquals(listOf("Jalrivo Academy", "Our centre since 2010."), listOf(centre.text, centre.descriptionTxt).map { it.text.toString().trim() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(centre.logo.visibility, centre.topBanner.visibility))
        row(options, 1).performClick()
        val option = Robolectric.buildActivity(TextOptionsActivity::class.java, next(main)).setup().get().binding
        assertEquals("Live Classes", option.text.text.toString())
        assertEquals(View.GONE, option.logo.visibility)
        // Opened with no extras, the page toasts and finishes itself.
        val empty = Robolectric.buildActivity(TextOptionsActivity::class.java).setup().get()
        assertEquals("Unable To Fetch Details", ShadowToast.getTextOfLatestToast())
        assertTrue(empty.isFinishing)
    }

    @Test
    fun morePageListsStudyMaterialAndOpensIt() {
        val main = loggedIn()
        // Tab 1 holds the notes and syllabus lists. Tapping a syllabus row opens its PDF URL in a
        // view intent.
        val more = page(main, 1)
        assertEquals("Java Notes", text(row(more.findViewById(R.id.pdfNotesRV)!!, 0), R.id.titleTxt))
        row(more.findViewById(R.id.syllabusRV)!!, 1).performClick()
        assertEquals("http://localhost:8765/pdf/maths-syl.pdf", next(main).dataString)
    }

    @Test
    fun walletShowsPointsAndRedeemsThemOnce() {
        loggedIn()
        // The wallet loads 150 points, and redeeming them drops the display to 0. A second redeem
        // is then refused because the balance is below the 100-point minimum.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        waitUntil { wallet.binding.points.text.toString() == "150 Points" }
        wallet.binding.redeemBtn.performClick()
        waitUntil { wallet.binding.points.text.toString() == "0 Points" }
        assertEquals("Redeem Request Of 150 Points Sent", ShadowToast.getTextOfLatestToast())
        wallet.binding.redeemBtn.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Minimum 100 Points Required To Redeem" }
    }
}
