/*
 * Shows a course's videos in a list above an embedded YouTube player. onCreate starts the player,
 * and its ready callback stores the player in youTubePlayer. onCreate then posts the uid and the
 * intent's course_id to the course-videos endpoint. The reply fills videosList, and only then does
 * the list get its adapter, through videosAdapter, which subclasses can override. A tapped row
 * reports its position, and playVideo loads that entry's video id from second zero.
 */
package com.jalrivo.appv1.activities

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.jalrivo.appv1.adapter.CourseVideosAdapter
import com.jalrivo.appv1.databinding.ActivityVideosBinding
import com.jalrivo.appv1.model.YoutubeVideosModel
import com.jalrivo.appv1.utils.ApiConstants.getCourseVideos_api
import com.jalrivo.appv1.utils.MyOnClickListener
import com.jalrivo.appv1.utils.SharedPrefsManager.getUid
import com.jalrivo.appv1.utils.Utils
import com.jalrivo.appv1.utils.Utils.cancelLoading
import com.jalrivo.appv1.utils.Utils.showLoading
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import org.json.JSONObject

/** The content of a course ("course_id"): its videos, each played in the screen's player. */
open class CourseOptionsActivity : AppCompatActivity() {
    lateinit var binding: ActivityVideosBinding
    /**
     * Shared with the adapter and with playVideo, because reported positions index this same list;
     * it is only appended to after the reply, never replaced.
     */
    var videosList = ArrayList<YoutubeVideosModel.YoutubeVideosData>()
    /**
     * Null until the player's onReady runs, and playVideo skips the load while it is null.
     */
    var youTubePlayer: YouTubePlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Falls back to a fixed heading when the caller passes no title.
        binding.titleTxt.text = intent.getStringExtra("title") ?: "Course Content"
        val listener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                this@CourseOptionsActivity.youTubePlayer = youTubePlayer
            }
        }
        // controls(1) turns on the player's own on-screen controls.
        binding.youtubePlayerView.initialize(listener, IFramePlayerOptions.Builder().controls(1).build())
        // Registering the view as an observer lets the player view follow this activity's
        // lifecycle events.
        lifecycle.addObserver(binding.youtubePlayerView)

        showLoading(this, false)
        // course_id is read as a Serializable and put into the request unchanged, whatever type
        // the caller stored.
        val jsonObject = JSONObject().put("uid", getUid(this)).put("course_id", intent.getSerializableExtra("course_id"))
        Utils.post(this, getCourseVideos_api, jsonObject, YoutubeVideosModel::class.java,
            object : ParsedRequestListener<YoutubeVideosModel?> {
                override fun onResponse(response: YoutubeVideosModel?) {
                    cancelLoading()
                    // A null reply or null data adds nothing, and the adapter is still set over
                    // the empty list.
                    videosList.addAll(response?.dataDecrypted ?: ArrayList())
                    // The adapter is created only here, after the data has arrived, so no row
                    // exists before videosList is filled.
                    binding.videosRV.adapter = videosAdapter()
                }

                override fun onError(anError: ANError) {
                    cancelLoading()
                    // On failure the list never gets an adapter, so it stays blank apart from this
                    // message.
                    Toast.makeText(this@CourseOptionsActivity, "Unable To Fetch Videos", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Overridable hook: VideosPreviewActivity returns a different adapter over the same
     * videosList.
     */
    open fun videosAdapter(): RecyclerView.Adapter<*> =
        CourseVideosAdapter(this, videosList, object : MyOnClickListener {
            override fun onClick(data: Any) {
                // The adapter reports the row position as an Int, so this cast holds for this
                // listener.
                playVideo(data as Int)
            }
        })

    /** Does nothing until the player is ready. */
    fun playVideo(position: Int) {
        // A null video_url reaches getYouTubeId as an empty string; the position comes from a
        // bound row, so it lies within videosList.
        youTubePlayer?.loadVideo(Utils.getYouTubeId(videosList[position].video_url ?: ""), 0F)
    }
}
