/*
 * Binds each video's title and thumbnail into a row and forwards play-button taps to callbacks as
 * the row's Int position. Callers use that position to index the same list they passed in.
 */
package com.jalrivo.appv1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrivo.appv1.databinding.LayoutVideoItemBinding
import com.jalrivo.appv1.model.YoutubeVideosModel
import com.jalrivo.appv1.utils.MyOnClickListener
import com.jalrivo.appv1.utils.Utils

/** A course's videos; the play button reports the row's position. */
class CourseVideosAdapter(
    var context: Context,
    var dataList: ArrayList<YoutubeVideosModel.YoutubeVideosData>,
    var callbacks: MyOnClickListener
) : RecyclerView.Adapter<CourseVideosAdapter.VideoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder =
        VideoViewHolder(LayoutVideoItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.binding.titleTxt.text = dataList[position].title
        Utils.loadImage(holder.binding.image, dataList[position].image)
        // Only the play button is clickable, not the whole row, and the position is the one
        // captured when the row was bound.
        holder.binding.playVideoBtn.setOnClickListener { callbacks.onClick(position) }
    }

    /**
     * Reads the live list size, so the count follows the list that was passed in.
     */
    override fun getItemCount(): Int = dataList.size

    class VideoViewHolder(val binding: LayoutVideoItemBinding) : RecyclerView.ViewHolder(binding.root)
}
