/*
 * Checks the Home page of MainActivity: course rows, search, taps on courses and banners, rebuilt
 * views, courses opened from launch extras, and failures with CourseServer stopped. openedCourse
 * reads the PaidCourseData that a started intent carries under "data".
 */
package com.jalrivo.appv1

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.jalrivo.appv1.activities.CourseDetailsActivity
import com.jalrivo.appv1.activities.CourseOptionsActivity
import com.jalrivo.appv1.activities.MainActivity
import com.jalrivo.appv1.fragments.HomeFragment
import com.jalrivo.appv1.model.PaidCourseData
import com.jalrivo.stub.CourseServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {
    private fun openedCourse(intent: Intent) = (intent.getSerializableExtra("data") as PaidCourseData).title

    @Test
    fun coursesShowTitlePriceAndLabel() {
        val list = home(loggedIn()).binding.paidCoursesRV
        // Row 0 is a priced course, showing its title, the bare price and Buy Now with the price
        // visible. Row 2 is free, so it reads Open and its price is hidden.
        assertEquals(listOf("Java Basics", "499", "Buy Now"), listOf(R.id.titleTxt, R.id.priceTxt, R.id.buyNowBtn).map { text(row(list, 0), it) })
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.priceContainer)!!.visibility)
        assertEquals("Open", text(row(list, 2), R.id.buyNowBtn))
        assertEquals(View.GONE, row(list, 2).findViewById<View>(R.id.priceContainer)!!.visibility)
    }

    @Test
    fun searchFiltersTrimmedTitlesAnyCaseAndClearRestores() {
        val home = home(loggedIn())
        // The query has padding and upper case, yet exactly one course must match. The list
        // updates after the text changes, hence waitUntil, and Clear must bring back all four
        // courses.
        home.binding.searchET.setText("  KOTLIN ")
        waitUntil { home.getAdapter()!!.itemCount == 1 }
        assertEquals("Kotlin for Android", text(row(home.binding.paidCoursesRV, 0), R.id.titleTxt))
        home.binding.clearBtn.performClick()
        waitUntil { home.getAdapter()!!.itemCount == 4 }
    }

    @Test
    fun paidCourseOpensDetailsAndFreeCourseItsContent() {
        val main = loggedIn()
        val list = home(main).binding.paidCoursesRV
        // A priced course starts CourseDetailsActivity with the whole course under "data". A free
        // one starts CourseOptionsActivity with only its id under course_id.
        row(list, 0).findViewById<View>(R.id.buyNowBtn)!!.performClick()
        assertEquals("Java Basics", openedCourse(next(main)))
        row(list, 2).findViewById<View>(R.id.buyNowBtn)!!.performClick()
        val content = next(main)
        assertEquals(CourseOptionsActivity::class.java.name, content.component!!.className)
        assertEquals("3", content.getSerializableExtra("course_id"))
    }

    @Test
    fun bannersFillTheSliderAndTapsFollowTheirType() {
        val main = loggedIn()
        val home = home(main)
        // The slider's ViewPager2 keeps its pages in its first child, an inner RecyclerView, so
        // row() can reach page 0 there.
        val pages = home.binding.imageSlider.findViewById<ViewPager2>(R.id.viewPager)!!.getChildAt(0) as ViewGroup
        row(pages, 0).performClick()
        assertEquals("Java Basics", openedCourse(next(main)))
        // onClick takes a banner position: banner 1 is a web link opened by its URL, and banner 2
        // is expected to start nothing.
        home.onClick(1)
        assertEquals("https://example.org/offer", next(main).dataString)
        home.onClick(2)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun aRecreatedHomeViewListsItsCoursesAndEachBannerOnce() {
        val main = loggedIn()
        val home = home(main)
        fun slides() = home.binding.imageSlider.findViewById<ViewPager2>(R.id.viewPager)!!.adapter?.itemCount
        waitUntil { slides() == 3 }
        // Detaching and attaching rebuilds the fragment's view. The new list must reuse the kept
        // adapter, and the slider must still hold three banners rather than a doubled set.
        main.supportFragmentManager.beginTransaction().detach(home).commitNow()
        main.supportFragmentManager.beginTransaction().attach(home).commitNow()
        waitUntil { home.binding.paidCoursesRV.adapter === home.getAdapter() && slides() == 3 }
    }

    @Test
    fun aRecreatedMainScreenRestoresItsHomePage() {
        loggedIn()
        // recreate destroys and rebuilds the activity, and the restored fragments must still
        // include a Home page that gets its adapter.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        waitUntil { main.supportFragmentManager.fragments.any { it is HomeFragment && it.getAdapter() != null } }
    }

    @Test
    fun aCourseThatArrivesAfterTheMainScreenIsGoneOpensNothing() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // onClick(0) starts loading a course behind a loading dialog. The activity is destroyed
        // before the reply arrives, so once the dialog closes no activity may have been started.
        home(controller.get()).onClick(0)
        controller.destroy()
        waitUntil { !ShadowDialog.getLatestDialog()!!.isShowing }
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun launchExtrasOpenACourseByIdOrToastTheServersAnswer() {
        // The openCourse and courseId extras make MainActivity fetch that course: id 2 opens its
        // details, while an unknown id toasts the server's message.
        fun start(id: String) = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("openCourse", true).putExtra("courseId", id)).setup().get()
        val main = start("2")
        val details = next(main)
        assertEquals(CourseDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("Kotlin for Android", openedCourse(details))
        start("99")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Course Not Found" }
    }

    @Test
    fun failedCallsHideBannersShowNothingFoundAndToast() {
        // With the server stopped every call fails: the course lookup toasts, the top banner is
        // hidden, and the course list gives way to the nothing-found text.
        CourseServer.stop()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("openCourse", true).putExtra("courseId", "1")).setup().get()
        val home = main.fragmentsList!![0] as HomeFragment
        waitUntil { ShadowToast.getTextOfLatestToast() == "Unable To Open This Course" }
        waitUntil { home.binding.topBanner.visibility == View.GONE && home.binding.nothingFoundTxt.visibility == View.VISIBLE }
        assertEquals(View.GONE, home.binding.paidCoursesRV.visibility)
    }
}
