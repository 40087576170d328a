/*
 * Shows paid courses as RecyclerView cards and lets a search box narrow them by title through the
 * Filterable interface. The constructor copies originalDataList into dataList. Binding and the
 * item count read only dataList, while filtering always reads originalDataList and then replaces
 * dataList's contents before a full refresh. Each card's button label and price visibility depend
 * on Variables.is_subscribed(), the course price and is_purchased. A button click hands the whole
 * PaidCourseData item to callbacks.
 */
package com.jalrivo.appv1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jalrivo.appv1.R
import com.jalrivo.appv1.databinding.LayoutPaidCourseBinding
import com.jalrivo.appv1.model.PaidCourseData
import com.jalrivo.appv1.utils.MyOnClickListener
import com.jalrivo.appv1.utils.Variables
import java.util.Locale

class PaidCourseAdapter(
    var context: Context?,
    var originalDataList: ArrayList<PaidCourseData>?,
    var callbacks: MyOnClickListener?
) : RecyclerView.Adapter<PaidCourseAdapter.HomeItemViewHolder>(), Filterable {

    /**
     * The list actually on screen, kept apart from originalDataList so that a narrow search can
     * later be widened again without losing items.
     */
    private var dataList: ArrayList<PaidCourseData>? = ArrayList<PaidCourseData>()


    init {
        // Copies the items once; later changes to originalDataList show up only after the next
        // filter pass rebuilds dataList.
        dataList?.addAll(originalDataList ?: emptyList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeItemViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val listItem = LayoutPaidCourseBinding.inflate(layoutInflater, parent, false)
        return HomeItemViewHolder(listItem)
    }

    override fun getItemCount(): Int {
        // Counts the currently filtered items, not the full original list.
        return dataList!!.size
    }

    override fun onBindViewHolder(holder: HomeItemViewHolder, position: Int) {
        holder.homeView.titleTxt.text = dataList!![position].title
        holder.homeView.priceTxt.text = dataList!![position].price.toString()

        // Subscribers always get "Open" with the price hidden. For everyone else a price of
        // exactly 0 also gives "Open", and any other price gives "Buy Now" with the price shown
        // until is_purchased is true.
        if (!Variables.is_subscribed()) {
            if (dataList!![position].price != null && dataList!![position].price == 0) {
                holder.homeView.priceContainer.visibility = View.GONE
                holder.homeView.buyNowBtn.text = "Open"
            } else {
                // Reached for a non-zero or null price, so is_purchased alone decides between
                // buying and opening.
                if (!dataList!![position].is_purchased!!) {
                    holder.homeView.priceContainer.visibility = View.VISIBLE
                    holder.homeView.buyNowBtn.text = "Buy Now"
                } else {
                    holder.homeView.priceContainer.visibility = View.GONE
                    holder.homeView.buyNowBtn.text = "Open"
                }
            }
        } else {
            holder.homeView.priceContainer.visibility = View.GONE
            holder.homeView.buyNowBtn.text = "Open"
        }

        // Loads the course image into the card, showing the gradient drawable until the image is
        // ready and a reduced-size thumbnail (0.08 of full size) first.
        Glide.with(context!!).load(dataList!![position].image)
            .apply(
                RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(
                        R.drawable.btn_gradient_2
                    ).format(DecodeFormat.PREFER_RGB_565)
            )
            .thumbnail(0.08f).into(holder.homeView.image)

        holder.homeView.buyNowBtn.setOnClickListener {
            // Passes the bound PaidCourseData object itself rather than its index, so the receiver
            // gets the course directly.
            callbacks?.onClick(dataList!![position])
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Matches case-insensitively on any substring of the title; for example, "Math"
             * becomes "math" and keeps "Basic Maths" but not "Physics". Items with a null title
             * never match a non-empty query.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filterResults = FilterResults()
                val filteredList: MutableList<PaidCourseData> = ArrayList<PaidCourseData>()

                //CHECK TO SEE IF CONSTRAINT MATCHES
                if (charSequence.isEmpty()) {
                    //EMPTY SEARCH BOX WILL SHOW ALL THE LIST
                    filteredList.addAll(originalDataList ?: emptyList())
                } else {
                    // Lowercasing happens before trimming, so a query of only spaces becomes ""
                    // and keeps every item with a non-null title.
                    val filterPattern = charSequence.toString().lowercase(Locale.getDefault())
                        .trim()
                    for (item in originalDataList ?: emptyList()) {
                        if (item.title?.lowercase(Locale.getDefault())?.contains(filterPattern) == true
                        ) {
                            filteredList.add(item)
                        }
                    }
                }

                //FILTER RESULTS ARE THE FILTERED LIST TO BE DISPLAYED
                filterResults.values = filteredList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Clears and refills the same list object, then redraws everything, because the
                // filtered set can differ from the old one at any position.
                dataList?.clear()


                dataList?.addAll(filterResults.values as ArrayList<PaidCourseData>)
                notifyDataSetChanged()
            }
        }
    }

    class HomeItemViewHolder(itemView: LayoutPaidCourseBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        var homeView: LayoutPaidCourseBinding = itemView

    }
}
