/*
 * The home screen fragment loads banners and a list of paid courses from the server, shows them in
 * an image slider and a searchable list, and sends taps to a course screen or the browser.
 * onCreateView inflates the binding and starts both requests. When built with openCourse true, it
 * also requests that course's details, then wires the search bar. The two course requests send a
 * JSON object holding the uid, encrypted into the "data" query parameter, and read the decrypted
 * fields of the parsed reply. The fragment owns dataList and bannersList: the adapter shows
 * dataList, and slider click positions index bannersList.
 */
package com.jalrivo.appv1.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.jalrivo.appv1.activities.CourseDetailsActivity
import com.jalrivo.appv1.activities.CourseOptionsActivity
import com.jalrivo.appv1.activities.MainActivity
import com.jalrivo.appv1.adapter.PaidCourseAdapter
import com.jalrivo.appv1.databinding.FragmentHomeBinding
import com.jalrivo.appv1.imageslider.AutoScrollViewPager
import com.jalrivo.appv1.imageslider.ImageSliderAdapter
import com.jalrivo.appv1.model.BannerModel
import com.jalrivo.appv1.model.PCourseModel
import com.jalrivo.appv1.model.PaidCourseData
import com.jalrivo.appv1.model.PaidCoursesModel
import com.jalrivo.appv1.utils.ApiConstants.getBanners_api
import com.jalrivo.appv1.utils.ApiConstants.getPaidCourse_api
import com.jalrivo.appv1.utils.ApiConstants.getPaidCoursesData_api
import com.jalrivo.appv1.utils.MyOnClickListener
import com.jalrivo.appv1.utils.SharedPrefsManager.getUid
import com.jalrivo.appv1.utils.Utils.cancelLoading
import com.jalrivo.appv1.utils.Utils.encrypt
import com.jalrivo.appv1.utils.Utils.getRequestHeader
import com.jalrivo.appv1.utils.Utils.showLoading
import com.jalrivo.appv1.utils.Variables
import org.json.JSONException
import org.json.JSONObject

/**
 * When openCourse is true, onCreateView requests the details of courseID as soon as the view is
 * built, alongside the normal home loading.
 */
class HomeFragment(var openCourse: Boolean = false, var courseID: String = ""): Fragment(),MyOnClickListener {

    lateinit var binding: FragmentHomeBinding
    var bannersAdapter: ImageSliderAdapter? = null
    private var autoScrollViewPager: AutoScrollViewPager? = null
    /**
     * Starts as an empty list. The banner response and banner clicks dereference it with !!, so it
     * must be non-null whenever either runs.
     */
    private var bannersList: ArrayList<BannerModel.BannerData>? = ArrayList()

    /**
     * The same instance is handed to PaidCourseAdapter, so responses clear and refill it in place
     * instead of replacing it.
     */
    var dataList: ArrayList<PaidCourseData> = ArrayList()

    private var adapter: PaidCourseAdapter? = null

    companion object {
        fun newInstance(openCourse: Boolean, courseID: String): HomeFragment {
            return HomeFragment(openCourse, courseID)
        }

    }

    fun getAdapter(): PaidCourseAdapter? {
        return adapter
    }

    fun setAdapter(adapter: PaidCourseAdapter?) {
        this.adapter = adapter
    }


    /**
     * Registered as a field initializer, so registration happens before the fragment is created.
     * Only RESULT_OK with non-null data and a true "status" extra acts: it starts MainActivity and
     * finishes the hosting activity. Any other result is only logged.
     */
    public var activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Log.d("MyTag", "activityResultLauncher: "+"Home "+result+" ")
        if (result.resultCode == Activity.RESULT_OK) {
            if(result.data!=null){
                val status = result.data!!.getBooleanExtra("status", false)
                if (status) {
                    requireActivity().startActivity(Intent(requireActivity(),MainActivity::class.java))
                    requireActivity().finish()
                }
            }

        }
    }

    fun getAutoScrollViewPager(): AutoScrollViewPager? {
        return autoScrollViewPager
    }

    fun setAutoScrollViewPager(autoScrollViewPager: AutoScrollViewPager?) {
        this.autoScrollViewPager = autoScrollViewPager
    }


    fun getBannersList(): ArrayList<BannerModel.BannerData>? {
        return bannersList
    }

    fun setBannersList(bannersList: ArrayList<BannerModel.BannerData>?) {
        this.bannersList = bannersList
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(layoutInflater)
        // Both requests run on every view creation, so a recreated view fetches banners and
        // courses again.
        getBanners()
        getData()
        if (openCourse){
            openCourse(courseID)
        }
        setupSearchBar()




        return binding.root
    }

    private fun setupSearchBar() {
        binding.searchET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
                // Filters on each keystroke. Before the first non-empty course response the
                // adapter is null, so typing has no effect.
                adapter?.getFilter()?.filter(charSequence)
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Setting empty text fires onTextChanged with "", which runs the filter with an empty
        // query.
        binding.clearBtn.setOnClickListener { binding.searchET.setText("") }
    }


    private fun getData() {
        // The loading dialog is dismissed in both onResponse and onError.
        showLoading(requireActivity(),false)

        // Resets to the list view before the request, so an earlier empty or failed result does
        // not stay on screen.
        binding.paidCoursesRV.visibility = View.VISIBLE
        binding.nothingFoundTxt.visibility = View.GONE

        // A JSONException from put is only logged, and the request is still sent with whatever the
        // object holds.
        var jsonObject = JSONObject()
        try {
            jsonObject.put("uid",getUid(requireActivity()))

        } catch (e: JSONException) {
            Log.d("MyTag", "getData: " + e.message)
        }
        AndroidNetworking.post(getPaidCoursesData_api)
            .addHeaders(getRequestHeader(requireActivity()))
            .addQueryParameter("data", encrypt(jsonObject.toString()))
            .setTag("getPaidCoursesData")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(PaidCoursesModel::class.java, object : ParsedRequestListener<PaidCoursesModel?> {
                override fun onResponse(response: PaidCoursesModel?) {

                    // Dismissed before the isAdded check, so the dialog closes even if the
                    // fragment was detached while waiting.
                    cancelLoading()
                    if (!isAdded) return

                    if(dataList.isNotEmpty()){
                        dataList.clear()
                    }
                    // The reply and its dataDecrypted must be non-null here, as both are read with
                    // !!.
                    dataList.addAll(response!!.dataDecrypted!!)

                    if (dataList.size>0){
                        binding.paidCoursesRV.visibility = View.VISIBLE
                        binding.nothingFoundTxt.visibility = View.GONE
                        // The adapter is created on the first non-empty response only. Later
                        // responses reuse it, so the search filter and the RecyclerView keep the
                        // same instance; a recreated view's RecyclerView is handed it again.
                        if(adapter == null) {
                            adapter = PaidCourseAdapter(requireActivity(),dataList,object : MyOnClickListener{
                                override fun onClick(data: Any) {
                                    val course = data as PaidCourseData
                                    // Subscribed users, free courses (price 0) and purchased
                                    // courses open CourseOptionsActivity with the id. For example,
                                    // a course with price 0 that is not purchased still goes
                                    // there. Every other course opens CourseDetailsActivity
                                    // through activityResultLauncher, so its result can reach this
                                    // fragment.
                                    if(Variables.is_subscribed() || (course.price == 0  || course.is_purchased())){
                                        var intent= Intent(requireActivity(),CourseOptionsActivity::class.java)
                                        intent.putExtra("course_id",course.id)
                                        startActivity(intent)
                                    }else {
                                        var intent= Intent(requireActivity(),CourseDetailsActivity::class.java)
                                        intent.putExtra("data",course)
                                        activityResultLauncher.launch(intent)
                                    }

                                }

                            })
                        }else{
                            adapter!!.notifyDataSetChanged()
                        }
                        // Set again on every non-empty response, including when the adapter is
                        // reused.
                        binding.paidCoursesRV.adapter = adapter
                    }else{
                        binding.paidCoursesRV.visibility = View.GONE
                        binding.nothingFoundTxt.visibility = View.VISIBLE
                    }
                }

                override fun onError(anError: ANError) {
                    Log.d("MyTag", "onError: " + anError.errorBody)
                    Log.d("MyTag", "onError: " + anError.errorDetail)
                    // A failed request shows the same nothing-found state as an empty reply.
                    binding.paidCoursesRV.visibility = View.GONE
                    binding.nothingFoundTxt.visibility = View.VISIBLE
                    cancelLoading()
                }
            })
    }

    private fun getBanners() {
        // No loading dialog is shown for banners, and the request carries only headers, with no
        // encrypted body.
        AndroidNetworking.post(getBanners_api)
            .addHeaders(getRequestHeader(requireActivity()))
            .setTag("getBanners")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(BannerModel::class.java, object : ParsedRequestListener<BannerModel?> {
                override fun onResponse(response: BannerModel?) {

                    if (!isAdded) return
                    // Replaces the list's contents, so the banner indices passed to onClick match
                    // this list's order.
                    bannersList!!.clear()
                    bannersList!!.addAll(response!!.dataDecrypted!!)
                    setupBanners()

                }

                override fun onError(anError: ANError) {
                    Log.d("MyTag", "onError: " + anError.errorBody)
                    Log.d("MyTag", "onError: " + anError.errorDetail)
                    // On failure the whole banner area is hidden; on success it is left as laid
                    // out.
                    binding.topBanner.visibility = View.GONE
                }
            })
    }

    private fun setupBanners() {
        // With an empty banner list the slider is left unconfigured.
        if (bannersList != null && bannersList!!.isNotEmpty()){
            // Adds the slider as a lifecycle observer so it can react to the lifecycle events of
            // this fragment's view.
            viewLifecycleOwner.lifecycle.addObserver(binding.imageSlider)
            // on below line we are adding the banner images to our image slider.
            val urls: List<String> = ArrayList(
                bannersList!!.map { banner: BannerModel.BannerData -> banner.image ?: "" })
            binding.imageSlider.setImageList(requireActivity(),urls,this,3000)

        }
    }

    /**
     * Receives the slider position as an Int. A banner of type 1 treats its url as a course id and
     * calls openCourse; for example, position 2 with type 1 and url "45" calls openCourse("45").
     * Any other type opens the url in a browser, but only if it is non-null and passes
     * URLUtil.isValidUrl; otherwise the tap does nothing.
     */
    override fun onClick(data: Any) {
        val position = data as Int
        if (bannersList!![position].type == 1){
            // For type 1 the url must be non-null, as it is read with !!.
            openCourse(bannersList!![position].url!!)
        }else{
            if (bannersList!![position].url != null && URLUtil.isValidUrl(bannersList!![position].url)){
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(bannersList!![position].url))
                startActivity(browserIntent)
            }
        }




    }

    /**
     * Called from onCreateView for the constructor's courseID and from banner clicks of type 1.
     * The encrypted body carries both uid and course_id.
     */
    private fun openCourse(course_id: String) {
        showLoading(requireActivity(),false)

        var jsonObject = JSONObject()
        try {
            jsonObject.put("uid",getUid(requireActivity()))
            jsonObject.put("course_id",course_id)

        } catch (e: JSONException) {
            Log.d("MyTag", "openCourse: " + e.message)
        }
        AndroidNetworking.post(getPaidCourse_api)
            .addHeaders(getRequestHeader(requireActivity()))
            .addQueryParameter("data", encrypt(jsonObject.toString()))
            .setTag("getPaidCourse")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(PCourseModel::class.java, object : ParsedRequestListener<PCourseModel?> {
                override fun onResponse(response: PCourseModel?) {

                    cancelLoading()
                    if (!isAdded) return
                    // An empty message, or one containing "success" in any letter case, counts as
                    // success. For example, "Success" opens the course, while "Course not found"
                    // is shown as a toast. The details screen is started directly, not through
                    // activityResultLauncher, so its result is not handled here.
                    if (response!!.messageDecrypted!!.isEmpty() || response.messageDecrypted!!.contains("success",true)) {
                        var intent= Intent(requireActivity(),CourseDetailsActivity::class.java)
                        intent.putExtra("data",response.dataDecrypted!!)
                        startActivity(intent)
                    }else
                        Toast.makeText(requireActivity(), response.messageDecrypted!!, Toast.LENGTH_SHORT).show()
                }

                override fun onError(anError: ANError) {
                    Log.d("MyTag", "onError: " + anError.errorBody)
                    Log.d("MyTag", "onError: " + anError.errorDetail)
                    cancelLoading()
                    // The dialog is dismissed first; the toast is skipped when the fragment is no
                    // longer added, since requireActivity would throw.
                    if (!isAdded) return
                    Toast.makeText(requireActivity(), "Unable To Open This Course", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
