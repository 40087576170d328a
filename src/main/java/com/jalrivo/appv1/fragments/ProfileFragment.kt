/*
 * Fetches the app's option entries for the current uid when the view is created and shows them
 * through ProfileOptionsAdapter. A tapped position indexes dataList, and the whole entry goes to
 * TextOptionsActivity as the data extra. dataList is cleared before each refill, so creating the
 * view again does not duplicate rows.
 */
package com.jalrivo.appv1.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.jalrivo.appv1.activities.TextOptionsActivity
import com.jalrivo.appv1.adapter.ProfileOptionsAdapter
import com.jalrivo.appv1.databinding.FragmentProfileBinding
import com.jalrivo.appv1.model.AppOptionsData
import com.jalrivo.appv1.model.AppOptionsModel
import com.jalrivo.appv1.utils.ApiConstants.getAppOptions_api
import com.jalrivo.appv1.utils.MyOnClickListener
import com.jalrivo.appv1.utils.SharedPrefsManager.getUid
import com.jalrivo.appv1.utils.Utils
import org.json.JSONObject

/** The Profile page: the centre's options; a tap shows that option in TextOptionsActivity. */
class ProfileFragment : Fragment() {
    lateinit var binding: FragmentProfileBinding
    /**
     * Lives on the fragment, not the view, so it survives view recreation; that is why onResponse
     * clears it first.
     */
    var dataList = ArrayList<AppOptionsData>()

    companion object {
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        // Runs each time the view is created, sending a fresh request.
        getAppOptions()
        return binding.root
    }

    private fun getAppOptions() {
        val jsonObject = JSONObject().put("uid", getUid(requireActivity()))
        Utils.post(requireActivity(), getAppOptions_api, jsonObject, AppOptionsModel::class.java,
            object : ParsedRequestListener<AppOptionsModel?> {
                override fun onResponse(response: AppOptionsModel?) {
                    // Clearing before adding keeps only the latest reply, and a null reply leaves
                    // the list empty.
                    dataList.clear()
                    dataList.addAll(response?.dataDecrypted ?: ArrayList())
                    binding.optionsRV.adapter = ProfileOptionsAdapter(binding.root.context, dataList, object : MyOnClickListener {
                        override fun onClick(data: Any) {
                            val intent = Intent(requireActivity(), TextOptionsActivity::class.java)
                            // The entry is passed as a whole object, so AppOptionsData must be
                            // Serializable or Parcelable for this putExtra overload to apply.
                            intent.putExtra("data", dataList[data as Int])
                            startActivity(intent)
                        }
                    })
                }

                override fun onError(anError: ANError) {
                    // A failure is only logged, so the list keeps any earlier rows or stays empty.
                    Log.d("MyTag", "onError: " + anError.errorDetail)
                }
            })
    }
}
