/*
 * Supplies one full-size, centre-cropped ImageView page per URL to the slider's ViewPager2. Each
 * image loads when its page is bound, and a tap reports the page position to listener.
 */
package com.jalrivo.appv1.imageslider

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalrivo.appv1.utils.MyOnClickListener
import com.jalrivo.appv1.utils.Utils

/**
 * Keeps a reference to urls rather than a copy, so the reported positions match its indices.
 */
class ImageSliderAdapter(
    var context: Context,
    var urls: List<String>,
    var listener: MyOnClickListener
) : RecyclerView.Adapter<ImageSliderAdapter.SliderViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        val image = ImageView(context)
        // ViewPager2 needs pages that fill it.
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // CENTER_CROP fills the page while keeping the aspect ratio, cutting off whatever
        // overflows.
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return SliderViewHolder(image)
    }

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        Utils.loadImage(holder.image, urls[position])
        // The position is captured at bind time, so a tap reports the index into urls of that
        // page.
        holder.image.setOnClickListener { listener.onClick(position) }
    }

    override fun getItemCount(): Int = urls.size

    /**
     * The page's root view is the ImageView itself, with no wrapping layout.
     */
    class SliderViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
