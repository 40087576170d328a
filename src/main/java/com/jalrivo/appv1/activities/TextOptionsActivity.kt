/*
 * Shows the details of one AppOptionsData passed in the launching intent under the "data" extra: a
 * heading, an HTML description with tappable links and, for type 0 entries with a valid logo URL,
 * a Glide-loaded logo plus an auto-scrolling banner slider. onCreate reads the extra, chooses what
 * to show by type, and calls setupBanners only after it has filled bannersList from the
 * comma-separated "images" string.
 */
package com.jalrivo.appv1.activities

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jalrivo.appv1.R
import com.jalrivo.appv1.databinding.ActivityTextOptionsBinding
import com.jalrivo.appv1.imageslider.AutoScrollViewPager
import com.jalrivo.appv1.imageslider.ImageSliderAdapter
import com.jalrivo.appv1.model.AppOptionsData
import com.jalrivo.appv1.model.BannerModel
import com.jalrivo.appv1.utils.MyOnClickListener
import net.nightwhistler.htmlspanner.HtmlSpanner

class TextOptionsActivity: AppCompatActivity() , MyOnClickListener {
    lateinit var binding: ActivityTextOptionsBinding
    var data: AppOptionsData? = null
    var autoScrollViewPager: AutoScrollViewPager? = null
    var bannersAdapter: ImageSliderAdapter? = null
    var bannersList = ArrayList<BannerModel.BannerData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The safe cast yields null when the extra is missing or of another type, and the check
        // below then closes the screen.
        data = intent.getSerializableExtra("data") as? AppOptionsData
        if (data == null){
            Toast.makeText(this,"Unable To Fetch Details", Toast.LENGTH_SHORT).show()
            finish()
            // finish() does not stop onCreate, so this return keeps the !! dereferences below from
            // running on a null data.
            return
        }

        if (data!!.type == 0){
            // Banner images are parsed only when the logo URL is valid. topBanner stays hidden
            // until setupBanners finds at least one image.
            if (URLUtil.isValidUrl(data!!.data_2!!.getString("custom_logo"))){
                binding.logo.visibility = View.VISIBLE
                binding.topBanner.visibility = View.GONE
                Glide.with(this)
                    .load(data!!.data_2!!.getString("custom_logo"))
                    .apply(
                        RequestOptions().centerInside()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.btn_gradient_2)
                            .format(DecodeFormat.PREFER_RGB_565)
                    ).thumbnail(0.08f)
                    .into(binding.logo)
                data?.data_2?.getString("images")?.let { images ->
                    images.split(",").forEach {
                        if (URLUtil.isValidUrl(it)){
                            bannersList.add(BannerModel.BannerData(it,"",0))
                        }
                    }
                    setupBanners()
                }
            }else{
                binding.topBanner.visibility = View.GONE
                binding.logo.visibility = View.GONE
            }
        }else{
            binding.topBanner.visibility = View.GONE
            binding.logo.visibility = View.GONE
        }

        if (data!!.type == 0){
            // Type 0 entries take their heading from "centre_name" and all other types from
            // "title".
            binding.text.setText("${data?.data_2!!.getString("centre_name")}")
        }else{
            binding.text.setText("${data?.data_2!!.getString("title")}")
        }

        // HtmlSpanner turns the description HTML into spans, and the LinkMovementMethod set below
        // makes their link spans respond to taps.
        binding.descriptionTxt.setText( HtmlSpanner().fromHtml(data!!.data_2!!.getString("description")))
        binding.descriptionTxt.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupBanners() {
        if (bannersList.isNotEmpty()) {
            binding.topBanner.visibility = View.VISIBLE
            // Registering the slider as a lifecycle observer lets it react to the activity's
            // lifecycle events.
            lifecycle.addObserver(binding.imageSlider)
            // A null image becomes an empty string, so the list keeps one entry per banner.
            binding.imageSlider.setImageList(
                this,
                ArrayList(bannersList.map { it.image ?: "" }),
                this@TextOptionsActivity,
                3000L
            )
        } else {
            binding.topBanner.visibility = View.GONE
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(data: Any) {

    }


}
