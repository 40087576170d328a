/*
 * Lists preview videos with a title, an image and a lock icon for each row. A tap reports the
 * row's index, not the video object, to callbacks, so the receiver must look the item up in the
 * same dataList. The adapter shows the list exactly as passed in, with no copying or filtering.
 */
package com.jalrivo.appv1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jalrivo.appv1.R
import com.jalrivo.appv1.databinding.LayoutPreviewVideosBinding
import com.jalrivo.appv1.model.YoutubeVideosModel
import com.jalrivo.appv1.utils.MyOnClickListener

class PreviewVideosAdapter(
    var context: Context?,
    var dataList: ArrayList<YoutubeVideosModel.YoutubeVideosData>?,
    var callbacks: MyOnClickListener?
) :
    RecyclerView.Adapter<PreviewVideosAdapter.PreviewVideoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewVideoViewHolder {

        val layoutInflater = LayoutInflater.from(context)
        val listItem: LayoutPreviewVideosBinding =
            LayoutPreviewVideosBinding.inflate(layoutInflater, parent, false)
        return PreviewVideoViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        return dataList!!.size
    }

    override fun onBindViewHolder(holder: PreviewVideoViewHolder, position: Int) {

        holder.binding.titleTxt.text = dataList!![position].title

        // Same Glide setup as the course cards: a gradient placeholder, cached decoded resources,
        // RGB_565 decoding and a small thumbnail shown first.
        Glide.with(context!!).load(dataList!![position].image)
            .apply(
                RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(
                        R.drawable.btn_gradient_2
                    ).format(DecodeFormat.PREFER_RGB_565)
            )
            .thumbnail(0.08f).into(holder.binding.image)

        // Only an allow_preview value of exactly 1 hides the lock. Any other value, including 0 or
        // null, keeps the lock visible.
        if (dataList!![position].allow_preview == 1) {
            holder.binding.lockImg.visibility = View.GONE
        } else {
            holder.binding.lockImg.visibility = View.VISIBLE
        }

        holder.binding.container.setOnClickListener {
            // Sends the int position captured at bind time; the receiver resolves it against its
            // own copy of the list.
            callbacks?.onClick(position)
        }
    }


    class PreviewVideoViewHolder(itemView: LayoutPreviewVideosBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        var binding: LayoutPreviewVideosBinding = itemView
    }
}
