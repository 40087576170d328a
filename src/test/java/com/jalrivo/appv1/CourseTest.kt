/*
 * Runs the course screens after loggedIn(): the details page reached from the first Home course,
 * the preview list, the content list and sharing. ready() gives each player view a recording
 * YouTubePlayer, so the tests compare method names and first arguments, in order, with expected
 * lists.
 */
package com.jalrivo.appv1

import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import com.jalrivo.appv1.activities.CourseDetailsActivity
import com.jalrivo.appv1.activities.CourseOptionsActivity
import com.jalrivo.appv1.activities.VideosPreviewActivity
import com.jalrivo.appv1.model.PaidCourseData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class CourseTest : AppTest() {
    /** The details of Java Basics, opened from the Home page. */
    private fun details(): CourseDetailsActivity {
        val main = loggedIn()
        row(home(main).binding.paidCoursesRV, 0).findViewById<View>(R.id.buyNowBtn)!!.performClick()
        return Robolectric.buildActivity(CourseDetailsActivity::class.java, next(main)).setup().get()
    }

    @Test
    fun detailsShowTheCourseAndStepThroughItsVideosWithinBounds() {
        val details = details()
        val b = details.binding
        assertEquals(listOf("Java Basics", "499 INR", "Buy Now"), listOf(b.titleTxt, b.priceTxt, b.buyNowBtn).map { it.text.toString() })
        assertEquals(View.VISIBLE, b.priceContainer.visibility)
        assertEquals("https://example.org/java", (b.descriptionTxt.text as Spanned).getSpans(0, 99, URLSpan::class.java)[0].url)
        // ready runs before any tap, so the first recorded call is the cue of the first video.
        val calls = ready(b.youtubePlayerView)
        // Switching to the video tab loads the current first video, which becomes the second
        // recorded call.
        b.videoTxt.performClick()
        // Three next taps over two videos reach 2/2 with a single loadVideo, since taps past the
        // end record nothing. The three back taps mirror this.
        repeat(3) { b.nextVidImg.performClick() }
        assertEquals("2/2", b.pageNumTxt.text.toString())
        repeat(3) { b.prevVidImg.performClick() }
        assertEquals("1/2", b.pageNumTxt.text.toString())
        // Switching to the image tab pauses the player, hides it behind the banner and shows 1/1
        // for the single image.
        b.imageTxt.performClick()
        assertEquals(listOf("cueVideo aaaaaaaaaa1", "loadVideo aaaaaaaaaa1", "loadVideo aaaaaaaaaa2", "loadVideo aaaaaaaaaa1", "pause null"), calls)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.courseBanner.visibility, b.youtubePlayerView.visibility))
        assertEquals("1/1", b.pageNumTxt.text.toString())
    }

    @Test
    fun nextBeforeThePlayerIsReadyMovesOnAndTheReadyPlayerCuesThatVideo() {
        val b = details().binding
        b.videoTxt.performClick()
        b.nextVidImg.performClick()
        assertEquals("2/2", b.pageNumTxt.text.toString())
        assertEquals(listOf("cueVideo aaaaaaaaaa2"), ready(b.youtubePlayerView))
    }

    @Test
    fun freeCourseWithoutVideosHidesTabsAndPrice() {
        // With price 0 and intro_videos holding no usable link, the page is expected to hide the
        // tabs and the price and to label the button Open.
        val course = PaidCourseData().apply { id = "3"; title = "Free"; price = 0; intro_videos = "x,"; description = "" }
        val b = Robolectric.buildActivity(CourseDetailsActivity::class.java, Intent().putExtra("data", course)).setup().get().binding
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.tabsContainer.visibility, b.priceContainer.visibility))
        assertEquals("Open", b.buyNowBtn.text.toString())
    }

    @Test
    fun previewListsVideosAndPlaysOnlyThoseOpenToPreview() {
        val details = details()
        details.binding.previewBtn.performClick()
        val intent = next(details)
        // The course id travels as a Serializable extra and the title as a string.
        assertEquals(listOf("1", "Java Basics"), listOf(intent.getSerializableExtra("course_id"), intent.getStringExtra("title")))
        val preview = Robolectric.buildActivity(VideosPreviewActivity::class.java, intent).setup().get()
        val calls = ready(preview.binding.youtubePlayerView)
        // Row 0 is open to preview and row 1 is locked. Tapping the locked row only shows a toast,
        // so exactly one loadVideo is recorded.
        assertEquals(View.GONE, row(preview.binding.videosRV, 0).findViewById<View>(R.id.lockImg)!!.visibility)
        assertEquals(View.VISIBLE, row(preview.binding.videosRV, 1).findViewById<View>(R.id.lockImg)!!.visibility)
        row(preview.binding.videosRV, 1).performClick()
        assertEquals("Buy This Course To Watch This Video", ShadowToast.getTextOfLatestToast())
        row(preview.binding.videosRV, 0).performClick()
        assertEquals(listOf("loadVideo aaaaaaaaaa3"), calls)
    }

    @Test
    fun courseContentPlaysTheChosenVideo() {
        val content = Robolectric.buildActivity(CourseOptionsActivity::class.java, Intent().putExtra("course_id", "1")).setup().get()
        val calls = ready(content.binding.youtubePlayerView)
        // The play button on row 2 loads that row's video, not the first one.
        assertEquals("Loops", text(row(content.binding.videosRV, 2), R.id.titleTxt))
        row(content.binding.videosRV, 2).findViewById<View>(R.id.playVideoBtn)!!.performClick()
        assertEquals(listOf("loadVideo aaaaaaaaaa5"), calls)
    }

    @Test
    fun shareSendsTitleAndAppLinkAndBackCloses() {
        val details = details()
        details.binding.shareBtn.performClick()
        // Sharing goes through a chooser, so the text is read from the chooser's EXTRA_INTENT.
        val share = next(details).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Java Basics App Link : https://example.org/app", share.getStringExtra(Intent.EXTRA_TEXT))
        details.binding.backBtn.performClick()
        assertTrue(details.isFinishing)
    }
}
