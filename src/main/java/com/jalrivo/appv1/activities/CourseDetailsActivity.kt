/*
 * Shows one course passed in through the "data" intent extra: its banner image, optional YouTube
 * intro videos, title, price, HTML description, and a button that either opens the course or
 * starts payment. onCreate reads the PaidCourseData, fills the views, and then wires the click
 * handlers. The video and image tabs switch between the player and the banner, sharing curVid and
 * youTubePlayer with the player's onReady listener. The preview and payment screens are launched
 * through activityResultLauncher; when one returns RESULT_OK with a true "status" extra, this
 * activity passes that result to its own caller and finishes.
 */
package com.jalrivo.appv1.activities

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jalrivo.appv1.R
import com.jalrivo.appv1.databinding.ActivityCourseDetailsBinding
import com.jalrivo.appv1.model.PaidCourseData
import com.jalrivo.appv1.utils.Utils
import com.jalrivo.appv1.utils.Variables
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import java.io.Serializable
import net.nightwhistler.htmlspanner.HtmlSpanner

class CourseDetailsActivity : AppCompatActivity() {

    lateinit var binding: ActivityCourseDetailsBinding
    /**
     * Set in onCreate from the intent; the later handlers read it with !!, so they rely on it
     * being non-null.
     */
    var courseData: PaidCourseData? = null
    /**
     * Index into videoList. The next and previous handlers keep it within 0..size-1, and the video
     * tab resets it to 0.
     */
    var curVid: Int = 0

    /**
     * Stays null until the player's onReady callback runs, so the handlers must check it before
     * loading anything.
     */
    var youTubePlayer: YouTubePlayer? = null
    /**
     * Holds only the entries of intro_videos that pass URLUtil.isValidUrl, in their original
     * order.
     */
    var videoList = ArrayList<String>()

    var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * The launcher is registered in the initializer because AndroidX requires registration before
     * the activity reaches STARTED.
     */
    init {
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            Log.d("MyTag", "activityResultLauncher: $result ")
            val data = result.data
            // A cancelled result, or one without data, is ignored and this screen stays open.
            if (result.resultCode == RESULT_OK && data != null) {
                val status = data.getBooleanExtra("status", false)
                if (status) {
                    // Passes the same data Intent upward, so the caller also receives the "status"
                    // extra.
                    setResult(RESULT_OK, result.data)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCourseDetailsBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        //getting the intent data
        courseData = intent.getSerializableExtra("data") as PaidCourseData

        //checking the intent data
        if (courseData == null) {
            Toast.makeText(this, "Unable To Fetch Details", Toast.LENGTH_SHORT).show()
            finish()
        }


        //setting course image
        if (URLUtil.isValidUrl(courseData?.image)) {
            // Loads an 8% thumbnail first and shows the gradient placeholder until then. RGB_565
            // uses 2 bytes per pixel instead of 4, and RESOURCE caches the decoded, transformed
            // image on disk.
            Glide.with(this).load(courseData?.image)
                .apply(
                    RequestOptions().centerInside()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(
                            R.drawable.btn_gradient_2
                        )
                        .format(DecodeFormat.PREFER_RGB_565)
                ).thumbnail(0.08f).into(binding.courseBanner)
            binding.courseBanner.visibility = View.VISIBLE
        } else {
            binding.courseBanner.visibility = View.GONE
        }


        //setting videos if any
        if (courseData?.intro_videos!!.isNotEmpty()) {
            for (url in courseData?.intro_videos!!.split(",")) {
                if (URLUtil.isValidUrl(url))
                    videoList.add(url)
            }
        }

        //default video-banner item
        binding.pageNumTxt.text = "1/1"


        // With no usable videos the tab row is hidden, and the player is never initialized.
        if (videoList.isEmpty()) {
            binding.tabsContainer.visibility = View.GONE
        } else {
            //player is initialized manually
            binding.youtubePlayerView.enableAutomaticInitialization = false

            val listener: AbstractYouTubePlayerListener = object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    // The player reference exists only after onReady. Until then the handlers skip
                    // loading, and this cues the video that curVid points at.
                    this@CourseDetailsActivity.youTubePlayer = youTubePlayer
                    // cueVideo prepares that video without starting playback. loadVideo, used
                    // in the tab handlers, starts playing immediately.
                    this@CourseDetailsActivity.youTubePlayer!!.cueVideo(
                        Utils.getYouTubeId(videoList[curVid]), 0F
                    )
                }
            }

            // show player controls
            val options: IFramePlayerOptions = IFramePlayerOptions.Builder().controls(1).build()
            // Initializes the player manually with controls(1), which shows the player's controls.
            binding.youtubePlayerView.initialize(listener, options)
            // As a lifecycle observer, the player view reacts to this activity's lifecycle events.
            lifecycle.addObserver(binding.youtubePlayerView)
        }

        // setting the course-details
        binding.titleTxt.text = courseData!!.title
        // The price is shown with a fixed "INR" suffix; for example, 499 becomes "499 INR".
        binding.priceTxt.text = "${courseData!!.price} INR"
        // HtmlSpanner turns the HTML description into styled text, and LinkMovementMethod makes
        // its links tappable.
        binding.descriptionTxt.text =
            HtmlSpanner().fromHtml(courseData!!.description)
        binding.descriptionTxt.movementMethod =
            LinkMovementMethod.getInstance()


        //setting the button-type and price visibility
        if (Variables.is_subscribed()) {
            // A subscription takes precedence over price and purchase state. These three branches
            // match the checks in the buy button handler.
            binding.buyNowBtn.text = "Open"
            binding.priceContainer.visibility = View.GONE
        } else if (courseData!!.price == 0 || courseData!!.is_purchased()) {
            binding.buyNowBtn.text = "Open"
            binding.priceContainer.visibility = View.GONE
        } else {
            //not purchased
            binding.buyNowBtn.text = "Buy Now"
            binding.priceContainer.visibility = View.VISIBLE
        }


        //tab-layout clicks
        binding.videoTxt.setOnClickListener {
            // Disabling the active tab keeps it from being clicked again until the other tab is
            // chosen.
            binding.videoTxt.isEnabled = false
            binding.imageTxt.isEnabled = true
            binding.prevVidImg.visibility = View.VISIBLE
            binding.nextVidImg.visibility = View.VISIBLE

            binding.videoTxt
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorAccent
                    )
                )
            binding.imageTxt
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorAccentLight
                    )
                )
            // Each time this tab opens, playback restarts at the first video. If the player is not
            // ready yet, onReady later cues index 0 instead.
            curVid = 0
            if (youTubePlayer != null) {
                youTubePlayer!!.loadVideo(
                    Utils.getYouTubeId(videoList[curVid]), 0F
                )
            }
            binding.courseBanner.visibility = View.GONE
            binding.youtubePlayerView.visibility = View.VISIBLE
            // With three videos, the counter reads "1/3" at this point.
            binding.pageNumTxt.text = "${(curVid + 1)}/${videoList.size}"
        }
        binding.nextVidImg.setOnClickListener {
            // On the last video (index 2 of 3), the click does nothing.
            if (curVid < videoList.size - 1) {
                curVid++
                youTubePlayer?.loadVideo(
                    Utils.getYouTubeId(videoList[curVid]), 0F
                )
                // After moving from index 0 to index 1 of 3, the counter reads "2/3".
                binding.pageNumTxt.text = "${(curVid + 1)}/${videoList.size}"
            }
        }

        binding.prevVidImg.setOnClickListener {
            // Stops at index 0, so the counter never goes below "1/N".
            if (curVid > 0) {
                curVid--
                youTubePlayer?.loadVideo(
                    Utils.getYouTubeId(videoList[curVid]), 0F
                )
                binding.pageNumTxt.text = "${(curVid + 1)}/${videoList.size}"
            }
        }

        binding.previewBtn.setOnClickListener {
            // Only a paid course that has not been purchased goes to the preview screen. It is
            // launched for a result, so a purchase made there also closes this screen.
            if (!courseData!!.is_purchased() && courseData!!.price != 0) {
                val intent = Intent(this, VideosPreviewActivity::class.java)
                intent.putExtra("course_id", courseData!!.id)
                intent.putExtra("title", courseData!!.title)
                activityResultLauncher.launch(intent)
            } else {
                val intent = Intent(this, CourseOptionsActivity::class.java)
                intent.putExtra("course_id", courseData!!.id)
                startActivity(intent)
            }
        }

        binding.imageTxt.setOnClickListener {
            binding.videoTxt.isEnabled = true
            binding.imageTxt.isEnabled = false
            binding.prevVidImg.visibility = View.GONE
            binding.nextVidImg.visibility = View.GONE
            binding.imageTxt
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorAccent
                    )
                )
            binding.videoTxt
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorAccentLight
                    )
                )

            if (youTubePlayer != null) {
                // Pauses rather than stops the player, so switching back to the video tab reloads
                // from index 0.
                youTubePlayer?.pause()
            }
            binding.youtubePlayerView.visibility = View.GONE
            binding.courseBanner.visibility = View.VISIBLE
            // The banner counts as a single page.
            binding.pageNumTxt.text = "1/1"
        }

        binding.buyNowBtn.setOnClickListener {
            // These are the same three conditions that set the button label to "Open" in onCreate.
            if (Variables.is_subscribed() || courseData!!.price == 0 || courseData!!.is_purchased()) {
                val intent = Intent(this, CourseOptionsActivity::class.java)
                intent.putExtra("course_id", courseData!!.id)
                startActivity(intent)
            } else {
                //not purchased, starting the payment
                val intent = Intent(this, PaymentActivity::class.java)
                intent.putExtra("id", courseData!!.id)
                intent.putExtra("title", courseData!!.title)
                // The cast selects the Serializable overload of putExtra for the price. The "type"
                // value 0 is passed to PaymentActivity unchanged.
                intent.putExtra("price", courseData!!.price as Serializable?)
                intent.putExtra("type", 0)
                // The payment result returns through activityResultLauncher, which closes this
                // screen when the status is true.
                activityResultLauncher.launch(intent)
            }
        }

        binding.shareBtn.setOnClickListener {
            shareCourse()
        }

        //back-btn
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Sends plain text made of the course title, " App Link : " and the share URL from
     * Variables.settingsModel, offered through a chooser.
     */
    fun shareCourse() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            courseData!!.title + " App Link : " + Variables.settingsModel.app_share_url
        )
        startActivity(Intent.createChooser(sharingIntent, "Share Via"))
    }

    override fun onBackPressed() {
        // finish() after super explicitly removes this activity from the back stack.
        super.onBackPressed()

        //removing activity from stack
        finish()
    }
}
