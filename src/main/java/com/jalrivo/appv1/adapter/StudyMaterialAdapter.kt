/*
 * Serves one list of study material in one of two row layouts, chosen once for the whole adapter
 * by isSyllabus rather than per item. Both layouts provide a root view, a title and an image.
 * onCreateViewHolder copies those three into a shared MaterialViewHolder, so onBindViewHolder
 * works the same for either layout. Tapping a row reports its position to callbacks.
 */
package com.jalrivo.appv1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrivo.appv1.databinding.LayoutPdfNotesBinding
import com.jalrivo.appv1.databinding.LayoutSyllabusBinding
import com.jalrivo.appv1.model.StudyMaterialModel
import com.jalrivo.appv1.utils.MyOnClickListener
import com.jalrivo.appv1.utils.Utils

/** PDF notes or syllabus rows, each in its own layout; a tap reports the row's position. */
class StudyMaterialAdapter(
    var context: Context,
    var dataList: ArrayList<StudyMaterialModel.MaterialData>,
    var isSyllabus: Boolean,
    var callbacks: MyOnClickListener
) : RecyclerView.Adapter<StudyMaterialAdapter.MaterialViewHolder>() {
    /**
     * viewType is ignored, since every row of one adapter uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return if (isSyllabus) {
            val row = LayoutSyllabusBinding.inflate(layoutInflater, parent, false)
            MaterialViewHolder(row.root, row.titleTxt, row.image)
        } else {
            val row = LayoutPdfNotesBinding.inflate(layoutInflater, parent, false)
            MaterialViewHolder(row.root, row.titleTxt, row.image)
        }
    }

    /**
     * Each row shows its item's title and loads its image field through Utils.loadImage, whichever
     * layout the holder came from.
     */
    override fun onBindViewHolder(holder: MaterialViewHolder, position: Int) {
        holder.titleTxt.text = dataList[position].title
        Utils.loadImage(holder.image, dataList[position].image)
        // itemView is the inflated root passed to the holder, so the whole row is clickable.
        holder.itemView.setOnClickListener { callbacks.onClick(position) }
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Holds only the views it needs and does not record which layout it came from.
     */
    class MaterialViewHolder(root: View, val titleTxt: TextView, val image: ImageView) : RecyclerView.ViewHolder(root)
}
