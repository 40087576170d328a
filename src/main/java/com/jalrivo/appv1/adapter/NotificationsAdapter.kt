/*
 * Shows each notification's title and description, and reports taps anywhere on the row to
 * callbacks as the row's Int position.
 */
package com.jalrivo.appv1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrivo.appv1.databinding.LayoutNotificationBinding
import com.jalrivo.appv1.model.NotificationsModel
import com.jalrivo.appv1.utils.MyOnClickListener

/**
 * Keeps a reference to the caller's list rather than a copy, so the reported positions index that
 * same list.
 */
class NotificationsAdapter(
    var context: Context,
    var dataList: ArrayList<NotificationsModel.NotificationData>,
    var callbacks: MyOnClickListener
) : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
        NotificationViewHolder(LayoutNotificationBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.binding.titleTxt.text = dataList[position].title
        holder.binding.descriptionTxt.text = dataList[position].description
        // The listener sits on rootContainer from the row layout, so the whole row is the tap
        // target.
        holder.binding.rootContainer.setOnClickListener { callbacks.onClick(position) }
    }

    override fun getItemCount(): Int = dataList.size

    class NotificationViewHolder(val binding: LayoutNotificationBinding) : RecyclerView.ViewHolder(binding.root)
}
