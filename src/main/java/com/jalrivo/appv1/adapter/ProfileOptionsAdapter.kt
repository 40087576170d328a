/*
 * Builds profile option rows. Each row's logo and title are read by key from the item's data_2
 * object, and rows of type 0 get a fixed title instead. A tap on a row reports its position to
 * callbacks.
 */
package com.jalrivo.appv1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jalrivo.appv1.R
import com.jalrivo.appv1.databinding.ItemProfileOptionsBinding
import com.jalrivo.appv1.model.AppOptionsData
import com.jalrivo.appv1.utils.MyOnClickListener

class ProfileOptionsAdapter(
    var context: Context,
    var dataList: ArrayList<AppOptionsData>,
    var callbacks: MyOnClickListener
) :
    RecyclerView.Adapter<ProfileOptionsAdapter.ProfileOptionsViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileOptionsViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val listItem: ItemProfileOptionsBinding =
            ItemProfileOptionsBinding.inflate(layoutInflater, parent, false)
        return ProfileOptionsViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: ProfileOptionsViewHolder, position: Int) {

        // Every row, type 0 included, takes its logo from data_2's "custom_logo" entry, falling
        // back to the dashboard icon as a placeholder while loading.
        Glide.with(context)
            .load(dataList[position].data_2!!.getString("custom_logo"))
            .apply(
                RequestOptions()
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.ic_dashboard)
                    .format(DecodeFormat.PREFER_RGB_565)
            )
            .thumbnail(0.08f)
            .into(holder.binding.logoImg)

        // Type 0 ignores data_2's title and always reads "Centre Profile". Every other type value
        // takes the "title" entry, so data_2 must be present on those items.
        if (dataList[position].type == 0) {
            holder.binding.titleTxt.text = "Centre Profile"
        } else {
            holder.binding.titleTxt.text = dataList[position].data_2!!.getString("title")
        }

        holder.binding.rootContainer.setOnClickListener {
            // Reports the index, so the receiver reads the chosen AppOptionsData and its type from
            // its own list.
            callbacks.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ProfileOptionsViewHolder(binding: ItemProfileOptionsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var binding: ItemProfileOptionsBinding = binding
    }
}
