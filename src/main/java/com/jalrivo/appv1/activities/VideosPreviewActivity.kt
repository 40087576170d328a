/*
 * Reuses CourseOptionsActivity's fetch and player and swaps only the adapter. A tapped video plays
 * when its allow_preview is 1, and otherwise a toast asks the user to buy the course.
 */
package com.jalrivo.appv1.activities

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.jalrivo.appv1.adapter.PreviewVideosAdapter
import com.jalrivo.appv1.utils.MyOnClickListener

/** The videos of a course not bought yet ("course_id", "title"): only those open to preview play. */
class VideosPreviewActivity : CourseOptionsActivity() {
    override fun videosAdapter(): RecyclerView.Adapter<*> =
        PreviewVideosAdapter(this, videosList, object : MyOnClickListener {
            override fun onClick(data: Any) {
                val position = data as Int
                // Any value other than 1 is treated as locked.
                if (videosList[position].allow_preview == 1) {
                    playVideo(position)
                } else {
                    Toast.makeText(this@VideosPreviewActivity, "Buy This Course To Watch This Video", Toast.LENGTH_SHORT).show()
                }
            }
        })
}
